// Stands for a Play services internal helper; isMainThread() tells whether the caller runs on the main thread;
// an instance carries the kind it was made with.
package com.google.android.gms.internal.ads;

import android.os.Looper;

public class ThreadHelper {
    public final int kind;

    public ThreadHelper(int kind) {
        this.kind = kind;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
