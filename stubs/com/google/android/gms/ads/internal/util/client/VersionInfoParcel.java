// Stands for the ads SDK's version info (VersionInfoParcel): X is the SDK version string.
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {
    public final String X;

    public VersionInfoParcel(String version) {
        this.X = version;
    }
}
