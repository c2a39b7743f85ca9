// Stands for the ads SDK's initialization state: its lock, the app context, the SDK version info
// and the name the CSI reporter is configured under.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class InitializationState {
    public final Object lock = new Object();
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final String reporterName;

    public InitializationState(Context context, VersionInfoParcel versionInfo, String reporterName) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.reporterName = reporterName;
    }
}
