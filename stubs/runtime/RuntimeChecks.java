// Stands for the platform-version check the library code calls.
package runtime;

import android.os.Build;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** True from Android 8.0 (API 26), where background service starts are restricted. */
    public static boolean isModernPlatform() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
