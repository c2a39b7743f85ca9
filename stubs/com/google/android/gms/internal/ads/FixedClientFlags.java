// Stands for the ads SDK's list of fixed (not overridable) client flags.
package com.google.android.gms.internal.ads;

public final class FixedClientFlags {
    // Whether query info may be generated on the SDK's single background executor.
    public static final StaticFlag QUERY_INFO_BACKGROUND = new StaticFlag("gads:query_info_background:enabled", Boolean.TRUE);

    private FixedClientFlags() {
    }
}
