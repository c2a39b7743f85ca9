// Stands for the ads SDK's dependency factory (Dagger's Factory): a provider that builds its value.
package com.google.android.gms.internal.ads;

public interface Factory extends Provider {
}
