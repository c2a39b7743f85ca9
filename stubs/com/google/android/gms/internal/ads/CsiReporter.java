// Stands for the ads SDK's CSI (timing) reporter: configure takes the configuration for a reporter name and
// refuses a configuration without a context or SDK version (nothing here reads one back).
package com.google.android.gms.internal.ads;

public final class CsiReporter {
    public final synchronized void configure(String name, CsiConfig config) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("CSI reporter name is empty");
        }
        if (config == null || config.context == null || config.version == null || config.version.isEmpty()) {
            throw new IllegalArgumentException("CSI config needs a context and an SDK version");
        }
    }
}
