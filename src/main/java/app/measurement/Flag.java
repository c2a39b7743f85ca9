package app.measurement;

import appcontext.ContextHolder;

import com.google.android.gms.internal.ads.ThreadHelper;

import java.util.List;

/**
 * The cachedValue field is volatile, and writes to it take the static lock shared by all flags.
 */
public final class Flag {
    public final Object defaultValue;
    public final String name;
    public final Object refreshLock;
    public final Supplier supplier;
    public volatile Object cachedValue;
    public static final Object lock = new Object();

    public Flag(String name, Object defaultValue, Supplier supplier) {
        this.refreshLock = new Object();
        this.cachedValue = null;
        this.name = name;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    /**
     * A non-null argument always wins. Without a context, the default is returned. When ThreadHelper.isMainThread()
     * holds, the cached value or the default is returned without a refresh. Otherwise every
     * registered flag is refreshed, and this flag's own supplier is read fresh.
     */
    public final Object getValue(Object value) {
        // Waits for any refresh holding this flag's lock to finish.
        synchronized (this.refreshLock) {
        }
        if (value != null) {
            return value;
        }
        if (ContextHolder.context == null) {
            return this.defaultValue;
        }
        synchronized (lock) {
            if (ThreadHelper.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (Flag flag : (List<Flag>) FlagRegistry.flags) {
                if (ThreadHelper.isMainThread()) {
                    // This exception is not caught by the outer handler, so it reaches the caller.
                    // Only a SecurityException ends the refresh loop quietly.
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object refreshed = null;
                try {
                    Supplier flagSupplier = flag.supplier;
                    if (flagSupplier != null) {
                        refreshed = flagSupplier.get();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (lock) {
                    // A null stored here, from a missing or failing supplier, makes later cached
                    // reads fall back to defaultValue.
                    flag.cachedValue = refreshed;
                }
            }
        } catch (SecurityException e) {
        }
        Supplier ownSupplier = this.supplier;
        if (ownSupplier == null) {
            return this.defaultValue;
        }
        try {
            return ownSupplier.get();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }
}
