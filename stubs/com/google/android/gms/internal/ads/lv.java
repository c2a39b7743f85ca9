// Stands for the ads SDK's initialization state: a is its lock, e the app context, f the SDK
// version info and h the name the CSI reporter is configured under.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class lv {
    public final Object a = new Object();
    public final Context e;
    public final VersionInfoParcel f;
    public final String h;

    public lv(Context context, VersionInfoParcel versionInfo, String reporterName) {
        this.e = context;
        this.f = versionInfo;
        this.h = reporterName;
    }
}
