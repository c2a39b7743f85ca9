/*
 * Holds two shared static instances, each built once with argument 0 when the class is first
 * initialized.
 */
package app.ads.util;

import com.google.android.gms.internal.ads.ThreadHelper;

public abstract class SharedDefaults {
    public static final DefaultInstance defaultFirst;
    public static final ThreadHelper defaultSecond;

    static {
        defaultFirst = new DefaultInstance(0);
        defaultSecond = new ThreadHelper(0);
    }
}
