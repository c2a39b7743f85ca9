// Stands for the ads SDK's CSI reporter configuration: the app context and the SDK version.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class CsiConfig {
    public final Context context;
    public final String version;

    public CsiConfig(Context context, String version) {
        this.context = context;
        this.version = version;
    }
}
