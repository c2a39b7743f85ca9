// Stands for the ads SDK's provider of the app context it was created with.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final Context a;

    public ContextProvider(Context context) {
        this.a = context;
    }

    @Override
    public final Object c() {
        return a;
    }
}
