// Stands for the ads SDK's holder of the handler on the main thread.
package app.runner;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
