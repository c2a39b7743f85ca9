// Stands for the ads SDK's query-info generator: built with a format and request, generate reports to
// the callback.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import adsapi.AdFormat;
import query.QueryInfoCallback;

public final class QueryInfoGenerator {
    public final Context context;
    public final AdFormat format;
    public final Bundle request;
    public final int kind;

    public QueryInfoGenerator(Context context, AdFormat format, Bundle request, Object extras, int kind) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.kind = kind;
    }

    /** Query info comes from the ads SDK's signal collection, which is not here: the callback hears a failure. */
    public final void generate(QueryInfoCallback callback) {
        callback.onFailure("Internal Error: query info for " + format + " is not available without the ads SDK");
    }
}
