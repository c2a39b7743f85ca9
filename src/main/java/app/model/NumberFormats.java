/*
 * Holds two shared DecimalFormats that use root-locale symbols, so the decimal mark is always '.'.
 * FULL_FORMAT always prints six decimals, so 0.5 becomes ".500000".
 */
package app.model;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class NumberFormats {
    public static final DecimalFormat FULL_FORMAT;
    public static final DecimalFormat SHORT_FORMAT;

    static {
        final Locale root = Locale.ROOT;
        FULL_FORMAT = new DecimalFormat(".000000", DecimalFormatSymbols.getInstance(root));
        final DecimalFormat shortFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(root));
        SHORT_FORMAT = shortFormat;
        // Truncates instead of rounding: 1.239 prints as "1.23".
        shortFormat.setRoundingMode(RoundingMode.DOWN);
    }
}
