// Stands for Dagger's Factory (the ads SDK's dependency factory): a javax.inject Provider that builds its value.
package com.google.android.gms.internal.ads;

import javax.inject.Provider;

public interface Factory extends Provider {
}
