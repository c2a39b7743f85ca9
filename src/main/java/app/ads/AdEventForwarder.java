package app.ads;

import com.google.android.gms.internal.ads.AdWebView;
import com.google.android.gms.internal.ads.WebViewEventListener;

public final class AdEventForwarder implements WebViewEventListener {

    public final AdOverlay host;

    public AdEventForwarder(AdOverlay host) {
        this.host = host;
    }

    /**
     * All arguments are ignored. Every event only calls notifyAdEvent on the host's view, if it is set.
     */
    @Override
    public final void onEvent(String event, int code, String message, boolean flag) {
        AdWebView view = this.host.webView;
        if (view != null) {
            view.notifyAdEvent();
        }
    }
}
