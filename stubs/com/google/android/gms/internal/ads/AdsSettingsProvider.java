// Stands for the ads SDK's provider of the ads client settings it was created with.
package com.google.android.gms.internal.ads;

import app.ads.util.AdsSettings;

public final class AdsSettingsProvider implements Provider {
    public final AdsSettings a;

    public AdsSettingsProvider(AdsSettings settings) {
        this.a = settings;
    }

    @Override
    public final Object c() {
        return a;
    }
}
