package app.factory;

import com.google.android.gms.internal.ads.lk1;

import app.ads.util.AdRequestParams;

/**
 * Returns a fresh AdRequestParams on every call, and nothing is cached.
 */
public final class DefaultServiceFactory implements lk1 {
    @Override
    public final Object c() {
        return new AdRequestParams();
    }
}
