// Stands for the ads SDK's task that generates query info off the caller's thread; it runs the same
// generation as the direct path.
package query;

import android.content.Context;

import adsapi.AdFormat;
import adsapi.AdRequest;

import com.google.android.gms.internal.ads.QueryInfoGenerator;

public final class QueryRunnable implements Runnable {
    public final Context context;
    public final AdFormat format;
    public final AdRequest request;
    public final Object extras;
    public final QueryInfoCallback callback;
    public final int kind;

    public QueryRunnable(Context context, AdFormat format, AdRequest request, Object extras, QueryInfoCallback callback, int kind) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.extras = extras;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new QueryInfoGenerator(context, format, request == null ? null : request.internalRequest, extras, 0).generate(callback);
    }
}
