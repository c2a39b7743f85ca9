/*
 * Static helpers that write to the Android log under the tag "Ads", each first checking whether
 * its level is enabled. Plain message methods split text longer than 4000 characters into chunks
 * with a shared splitter. The first chunk goes under "Ads" and the rest under "Ads-cont". The
 * throwable variants pass the throwable straight to the log call and do not split. logException
 * adds a line number taken from the stack, then hands off to the warning helpers.
 */
package app.ads.util;

import android.util.Log;

import com.google.android.gms.internal.ads.FixedLengthStrategy;
import com.google.android.gms.internal.ads.SplitIterable;
import com.google.android.gms.internal.ads.Splitter;

public abstract class AdLog {
    /**
     * One splitter shared by every long-message log call.
     */
    public static final Splitter splitter = new Splitter(new FixedLengthStrategy());
    public static String appendLineNumber(String msg) {
        StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
        // Index 3 is taken as the calling frame, so a " @" suffix with that frame's line number is
        // added. A shorter trace returns the message unchanged.
        if (arrayOfStackTraceElement.length >= 4)
            msg = msg + " @" + arrayOfStackTraceElement[3].getLineNumber();
        return msg;
    } public static boolean isLoggable(int level) {
        // Levels 5 and up (Android WARN and ERROR) are always logged; lower levels such as DEBUG 3
        // and INFO 4 depend on the platform setting for the "Ads" tag.
        if (level >= 5) {
            return true;
        }
        return Log.isLoggable("Ads", level);
    }

    public static void logWarningThrowable(String msg, Throwable th) {
        if (isLoggable(5)) {
            Log.w("Ads", msg, th);
        }
    }

    public static void logDebugThrowable(String msg, Throwable th) {
        if (isLoggable(3)) {
            Log.d("Ads", msg, th);
        }
    }

    // Messages longer than 4000 characters are split into parts; later parts use the "Ads-cont" tag.
    public static void logDebug(String msg) {
        if (isLoggable(3)) {
            // A null message or one of up to 4000 characters goes out in a single call; a
            // 4001-character message takes the split path.
            if (msg == null || msg.length() <= 4000) {
                Log.d("Ads", msg);
                return;
            }

            // Tracks whether the current chunk is the first, so only that one keeps the main tag.
            boolean primary = true;
            for (String tagMes : new SplitIterable(splitter, msg)) {
                if (primary) {
                    Log.d("Ads", tagMes);
                    primary = false;
                } else
                    Log.d("Ads-cont", tagMes);
            }
        }
    }

    public static void logError(String msg) {
        if (isLoggable(6)) {
            if (msg == null || msg.length() <= 4000) {
                Log.e("Ads", msg);
                return;
            }

            boolean primary = true;
            for (String tagMes : new SplitIterable(splitter, msg)) {
                if (primary) {
                    Log.e("Ads", tagMes);
                    primary = false;
                } else
                    Log.e("Ads-cont", tagMes);
            }
        }
    }

    public static void logErrorThrowable(String msg, Throwable th) {
        if (isLoggable(6)) {
            Log.e("Ads", msg, th);
        }
    }

    public static void logInfo(String msg) {
        if (isLoggable(4)) {
            if (msg == null || msg.length() <= 4000) {
                Log.i("Ads", msg);
                return;
            }

            boolean primary = true;
            for (String tagMes : new SplitIterable(splitter, msg)) {
                if (primary) {
                    Log.i("Ads", tagMes);
                    primary = false;
                } else
                    Log.i("Ads-cont", tagMes);
            }
        }
    }

    public static void logWarning(String msg) {
        if (isLoggable(5)) {
            if (msg == null || msg.length() <= 4000) {
                Log.w("Ads", msg);
                return;
            }

            boolean primary = true;
            for (String tagMes : new SplitIterable(splitter, msg)) {
                if (primary) {
                    Log.w("Ads", tagMes);
                    primary = false;
                } else
                    Log.w("Ads-cont", tagMes);
            }
        }
    }


    /**
     * isLoggable(5) always returns true, so the stack walk and line-number suffix happen on every
     * call. A null exception falls back to the plain, splittable warning.
     */
    public static void logException(String msg, Exception ex) {
        if (AdLog.isLoggable(5)) {
            msg = AdLog.appendLineNumber(msg);
            if (ex != null) {
                AdLog.logWarningThrowable(msg, ex);
            } else {
                AdLog.logWarning(msg);
            }
        }
    }


}
