// Stands for the ads SDK's flag holder for ad pings: PING_URL is the base URL pings are sent to.
package com.google.android.gms.internal.ads;

public final class PingFlags {
    public static final StaticFlag PING_URL = new StaticFlag("gads:ping_url", "https://pagead2.googlesyndication.com/pagead/gen_204");

    private PingFlags() {
    }
}
