// Stands for the ads SDK's provider of the ads client settings it was created with.
package com.google.android.gms.internal.ads;

import javax.inject.Provider;

import app.ads.util.AdsSettings;

public final class AdsSettingsProvider implements Provider {
    public final AdsSettings settings;

    public AdsSettingsProvider(AdsSettings settings) {
        this.settings = settings;
    }

    @Override
    public final Object get() {
        return settings;
    }
}
