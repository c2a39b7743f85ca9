/*
 * Clears the "changed" flag of the current ad settings whenever a watched preference key changes.
 * Each listener watches one preference file. On a change, it checks every snapshot held by its
 * registry, under the registry's lock, for that file and key.
 */
package app.runner;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefListenerRegistry registry;
    public final String prefName;

    public PrefChangeListener(final PrefListenerRegistry registry, final String prefName) {
        this.registry = registry;
        this.prefName = prefName;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // Locks the same monitor that PrefListenerRegistry's addSnapshot and registerListeners
        // use, so the snapshot list cannot grow during this loop.
        synchronized (this.registry) {
            for (final PrefSnapshot snapshot : (ArrayList<PrefSnapshot>) this.registry.snapshots) {
                final String name = this.prefName;
                final Map entries = snapshot.keysByFile;
                if (entries.containsKey(name) && ((Set<String>) entries.get(name)).contains(key)) {
                    adruntime.AdRuntime.instance.settingsStore.current().setChanged(false);
                }
            }
        }
    }
}
