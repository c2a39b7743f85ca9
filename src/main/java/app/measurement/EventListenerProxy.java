/*
 * Forwards each measurement event to a remote event handler. When that remote call throws
 * RemoteException, a warning is logged through the service host's logger. If the service has no
 * host, the failure is dropped without any log.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.IEventHandlerProxy;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerProxy implements MeasurementEventListener {
    public final IEventHandlerProxy listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerProxy(AppMeasurementDynamiteService appMeasurementDynamiteService, IEventHandlerProxy listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        try {
            this.listener.onEvent(timestamp, bundle, origin, name);
        } catch (RemoteException e) {
            MeasurementHost measurementHost = this.service.host;
            if (measurementHost != null) {
                MeasurementLogger measurementLogger = measurementHost.logger;
                // The logger is checked for initialization before its warning log is used.
                MeasurementHost.requireInitialized(measurementLogger);
                measurementLogger.warnLog.log(e, "Event listener threw exception");
            }
        }
    }
}
