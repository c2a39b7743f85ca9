// Stands for the ads SDK's process-wide components (zzu): the one instance, with the bitmap store
// and the CSI reporter.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.CsiReporter;

public final class AdsComponents {
    public static final AdsComponents INSTANCE = new AdsComponents();
    public final BitmapStore bitmapStore = new BitmapStore();
    public final CsiReporter csiReporter = new CsiReporter();

    private AdsComponents() {
    }
}
