// Stands for the ads SDK's listener type that a ListenerSource hands on to its target (no member is called here).
package com.google.android.gms.internal.ads;

public interface SdkListener {
}
