// Stands for the ads SDK's client logger; each call goes to the app's ads logger (app.ads.util.AdLog).
package com.google.android.gms.ads.internal.util.client;

import app.ads.util.AdLog;

public final class ClientLogger {
    private ClientLogger() {
    }

    public static void error(String message, Throwable error) {
        AdLog.logErrorThrowable(message, error);
    }

    public static void info(String message) {
        AdLog.logInfo(message);
    }

    public static void warning(String message, Throwable error) {
        AdLog.logWarningThrowable(message, error);
    }
}
