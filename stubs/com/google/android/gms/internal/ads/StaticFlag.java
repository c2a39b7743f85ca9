// Stands for the ads SDK's static client flag: get() gives its value, which here (no Play services to
// push overrides) is the default it was declared with.
package com.google.android.gms.internal.ads;

public final class StaticFlag {
    public final String name;
    public final Object defaultValue;

    public StaticFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final Object get() {
        return defaultValue;
    }
}
