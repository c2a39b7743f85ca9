// Stands for the ads SDK's debug-logging state: checked and adIdFakeForDebugLogging are written
// together while holding lock.
package com.google.android.gms.ads.internal.util.client;

public final class DebugLoggingState {
    public static final Object lock = new Object();
    public static boolean checked;
    public static boolean adIdFakeForDebugLogging;

    private DebugLoggingState() {
    }
}
