// Stands for the ads SDK's provider of the app context it was created with.
package com.google.android.gms.internal.ads;

import javax.inject.Provider;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return context;
    }
}
