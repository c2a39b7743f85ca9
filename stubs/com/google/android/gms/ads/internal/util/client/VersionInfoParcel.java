// Stands for the ads SDK's version info (VersionInfoParcel): afmaVersion is the SDK version string.
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {
    public final String afmaVersion;

    public VersionInfoParcel(String version) {
        this.afmaVersion = version;
    }
}
