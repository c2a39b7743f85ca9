// Stands for the ads SDK's list of client flags (names and defaults).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ClientFlags {
    // Whether the app's preference files are watched for changes.
    public static final StaticFlag PREFS_WATCH_ENABLED = new StaticFlag("prefs_watch:enabled", Boolean.TRUE);
    // JSON map of preference files to the keys watched in each.
    public static final StaticFlag PREFS_WATCH_KEYS = new StaticFlag("prefs_watch:keys", "{}");

    // Whether banner query info is generated on the single background executor.
    public static final StaticFlag QUERY_INFO_SINGLE_EXECUTOR = new StaticFlag("gads:query_info_single_executor:enabled", Boolean.TRUE);
    // Whether a failed signal-collection webview initialisation is retried.
    public static final StaticFlag SIGNALS_WEBVIEW_RETRY = new StaticFlag("gads:signals_webview_retry:enabled", Boolean.TRUE);
    // How many times that initialisation is retried.
    public static final StaticFlag SIGNALS_WEBVIEW_RETRY_LIMIT = new StaticFlag("gads:signals_webview_retry:limit", 3);

    private ClientFlags() {
    }

    /**
     * Loads the flag values for this context. With no Play services to push overrides, the declared
     * defaults and the values set in FlagRegistry's store are all there is, so nothing is read.
     */
    public static void load(Context context) {
    }
}
