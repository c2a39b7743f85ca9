// Stands for the ads SDK's crash reporter: reports a caught exception with where it happened (to Logcat).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    private static CrashReporter instance;

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void report(String where, Throwable error) {
        Log.w("Ads", "Exception in " + where, error);
    }
}
