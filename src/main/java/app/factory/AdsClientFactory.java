package app.factory;

import android.content.Context;

import app.ads.util.AdsClient;
import app.ads.util.AdsSettings;

import com.google.android.gms.internal.ads.AdsSettingsProvider;
import com.google.android.gms.internal.ads.ContextProvider;
import com.google.android.gms.internal.ads.Factory;
import javax.inject.Provider;

/**
 * Builds a new AdsClient on each call from the two stored providers. The first must yield
 * a Context and the second AdsSettings, or the casts throw.
 */
public final class AdsClientFactory implements Factory {
    public final Provider contextProvider;
    public final Provider clientProvider;

    public AdsClientFactory(ContextProvider contextProvider, AdsSettingsProvider clientProvider) {
        super();
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        final Context c = (Context) this.contextProvider.get();
        final AdsSettings adsSettings = (AdsSettings) this.clientProvider.get();
        return new AdsClient(c, adsSettings);
    }
}
