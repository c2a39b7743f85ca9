package app.ads;

import com.google.android.gms.internal.ads.dy;
import com.google.android.gms.internal.ads.wy;

public final class AdEventForwarder implements wy {

    public final j_2 host;

    public AdEventForwarder(j_2 host) {
        this.host = host;
    }

    /**
     * All arguments are ignored. Every event only calls m0 on the host's view, if it is set.
     */
    @Override
    public final void m(String event, int code, String message, boolean flag) {
        dy view = this.host.j0;
        if (view != null) {
            view.m0();
        }
    }
}
