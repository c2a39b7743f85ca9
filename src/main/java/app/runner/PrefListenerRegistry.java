/*
 * Registers preference change listeners for the files and keys named in a remote flag, and keeps
 * the parsed key maps as snapshots. PrefChangeListener later walks those snapshots under this
 * object's lock. registerListeners adds at most one listener per file name across calls, but each
 * call appends a new snapshot.
 */
package app.runner;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.ClientFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class PrefListenerRegistry {
    /**
     * Maps each watched file name to its listener. Android's SharedPreferences holds registered
     * listeners only weakly, so this map keeps each one from being collected.
     */
    public final HashMap listeners;
    /**
     * Maps of file name to watched keys, one per registerListeners call. Guarded by this object's
     * monitor.
     */
    public final ArrayList snapshots;
    public final Context context;

    public PrefListenerRegistry(final Context context) {
        this.listeners = new HashMap();
        this.snapshots = new ArrayList();
        this.context = context;
    }

    public final void registerListeners() {
        // Does nothing unless the ClientFlags.PREFS_WATCH_ENABLED flag is true.
        if (!((Boolean) adsconfig.FlagRegistry.instance.store.get(ClientFlags.PREFS_WATCH_ENABLED)).booleanValue()) {
            return;
        }
        final AdUtils adUtils = adruntime.AdRuntime.instance.utils;
        // The parsed map has file names as keys and sets of preference keys as values.
        // PrefChangeListener casts each value to Set<String>.
        final HashMap prefKeys = AdUtils.parseKeyMap((String) adsconfig.FlagRegistry.instance.store.get(ClientFlags.PREFS_WATCH_KEYS));
        for (final String fileName : (Set<String>) prefKeys.keySet()) {
            synchronized (this) {
                // Skips a file that already has a listener, so calling this method again never
                // registers a duplicate.
                if (!this.listeners.containsKey(fileName)) {
                    // The file name "__default__" selects the app's default shared preferences.
                    // Any other name opens that private preferences file.
                    final SharedPreferences sharedPreferences = Objects.equals(fileName, "__default__") ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                    final PrefChangeListener value = new PrefChangeListener(this, fileName);
                    this.listeners.put(fileName, value);
                    sharedPreferences.registerOnSharedPreferenceChangeListener(value);
                }
            }
        }
        // The snapshot is added after the listener loop. A change that arrives before it is added
        // is checked only against earlier snapshots.
        this.addSnapshot(new PrefSnapshot(prefKeys));
    }

    public final synchronized void addSnapshot(final PrefSnapshot prefSnapshot) {
        this.snapshots.add(prefSnapshot);
    }
}
