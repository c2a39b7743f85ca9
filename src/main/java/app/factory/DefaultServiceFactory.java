/*
 * Returns a new AdRequestParams on every get call and keeps no state.
 */
package app.factory;

import com.google.android.gms.internal.ads.Factory;

import app.ads.util.AdRequestParams;

public final class DefaultServiceFactory implements Factory {
    @Override
    public final Object get() {
        return new AdRequestParams();
    }
}
