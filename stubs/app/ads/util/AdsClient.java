// Stands for the ads SDK client object that app.factory.AdsClientFactory builds from the app
// context and the ads settings.
package app.ads.util;

import android.content.Context;

public final class AdsClient {
    public final Context context;
    public final AdsSettings settings;

    public AdsClient(Context context, AdsSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
