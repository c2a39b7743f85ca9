// Stands for two realtime database classes in one: made with a context and an app it is the Android
// platform; made with a class id it is the .info snapshot holder (nothing here reads the values put
// in it, so it keeps none).
package binding;

import android.content.Context;

import apps.AppHandle;

public final class PlatformInfo {
    public final int kind;
    public final Context context;
    public final AppHandle app;

    public PlatformInfo(int kind) {
        this.kind = kind;
        this.context = null;
        this.app = null;
    }

    public PlatformInfo(Context context, AppHandle app) {
        this.kind = 0;
        this.context = context;
        this.app = app;
    }

    public void put(String key, Object value) {
    }
}
