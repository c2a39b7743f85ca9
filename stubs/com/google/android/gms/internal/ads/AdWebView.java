// Stands for the ads SDK's ad web view as the overlay sees it: notifyAdEvent is its notice of an ad event.
package com.google.android.gms.internal.ads;

public interface AdWebView {
    void notifyAdEvent();
}
