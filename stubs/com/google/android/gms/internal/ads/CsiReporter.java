// Stands for the ads SDK's CSI (timing) reporter: p takes the configuration for a reporter name and
// refuses a configuration without a context or SDK version (nothing here reads one back).
package com.google.android.gms.internal.ads;

public final class CsiReporter {
    public final synchronized void p(String name, xr config) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("CSI reporter name is empty");
        }
        if (config == null || config.a == null || config.b == null || config.b.isEmpty()) {
            throw new IllegalArgumentException("CSI config needs a context and an SDK version");
        }
    }
}
