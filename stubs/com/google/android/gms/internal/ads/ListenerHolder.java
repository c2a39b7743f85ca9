// Stands for the ads SDK's listener holder: add adds a listener once.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder {
    public final List<SdkListener> listeners = new CopyOnWriteArrayList<>();

    public final void add(SdkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
