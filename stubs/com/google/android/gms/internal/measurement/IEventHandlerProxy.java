// Stands for the measurement library's remote event-listener interface (a binder call that may throw
// RemoteException).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface IEventHandlerProxy {
    void onEvent(long timestamp, Bundle bundle, String origin, String name) throws RemoteException;
}
