// Stands for the ads SDK's flag value store: a value set for a flag wins, else the flag's default.
package adsconfig;

import com.google.android.gms.internal.ads.StaticFlag;

import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public Object get(StaticFlag flag) {
        Object value = values.get(flag.name);
        return value != null ? value : flag.get();
    }

    public void set(StaticFlag flag, Object value) {
        values.put(flag.name, value);
    }
}
