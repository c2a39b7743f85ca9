// Stands for the ads SDK's dependency provider (javax.inject.Provider): c() yields the value.
package com.google.android.gms.internal.ads;

public interface Provider {
    Object c();
}
