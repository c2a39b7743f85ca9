package app.factory;

import android.content.Context;

import app.ads.util.AdsClient;
import app.ads.util.AdsSettings;

import com.google.android.gms.internal.ads.hz;
import com.google.android.gms.internal.ads.lk1;
import com.google.android.gms.internal.ads.nz;
import com.google.android.gms.internal.ads.tk1;

/**
 * Builds a new AdsClient on each call from the two stored providers. The first must yield
 * a Context and the second AdsSettings, or the casts throw.
 */
public final class AdsClientFactory implements lk1 {
    public final tk1 contextProvider;
    public final tk1 clientProvider;

    public AdsClientFactory(hz hz, nz nz) {
        super();
        this.contextProvider = hz;
        this.clientProvider = nz;
    }

    @Override
    public final Object c() {
        final Context c = (Context) this.contextProvider.c();
        final AdsSettings adsSettings = (AdsSettings) this.clientProvider.c();
        return new AdsClient(c, adsSettings);
    }
}
