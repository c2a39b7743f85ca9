/*
 * Checked exception that only wraps another throwable as its cause.
 */
package app.ads.util;

public final class AdException extends Exception {
    public AdException(Throwable cause) {
        super(cause);
    }
}
