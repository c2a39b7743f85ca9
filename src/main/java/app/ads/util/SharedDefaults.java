package app.ads.util;

import com.google.android.gms.internal.ads.do1;

/**
 * Holds two shared instances, each created once at class load with 0.
 */
public abstract class SharedDefaults {
    public static final DefaultInstance defaultFirst;
    public static final do1 defaultSecond;

    static {
        defaultFirst = new DefaultInstance(0);
        defaultSecond = new do1(0);
    }
}
