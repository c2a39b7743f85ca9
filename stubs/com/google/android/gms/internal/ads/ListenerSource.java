// Stands for the ads SDK's listener source: addListener passes a listener on to the object that serves it.
package com.google.android.gms.internal.ads;

public interface ListenerSource {
    void addListener(SdkListener listener);
}
