// Stands for the measurement library's dynamite service; host is its measurement host, null until the
// service is set up.
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost host;
}
