/*
 * Caches the first result of a wrapped provider so the delegate runs at most once, using
 * double-checked locking: get reads the volatile instance without a lock, and only while it still
 * holds the UNINITIALIZED sentinel does it lock and check again. Instances come from of, which
 * sets that sentinel and the delegate before returning.
 */
package app.di;

import javax.inject.Provider;

public final class DoubleCheckProvider implements ScopedProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object instance;

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.delegate.get();
                    Object obj3 = this.instance;
                    // Another get on this thread, made from inside delegate.get, can store a value
                    // first because the lock is reentrant; the same object is accepted, and a
                    // different one throws.
                    if (obj3 != obj2) {
                        if (obj3 != obj) {
                            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                        }
                    }
                    this.instance = obj;
                    this.delegate = null;
                }
            }
        }
        return obj;
    }

    public static Provider of(final ScopedProvider provider) {
        if ((Object) provider instanceof DoubleCheckProvider) {
            return provider;
        }
        final DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider();
        doubleCheckProvider.instance = DoubleCheckProvider.UNINITIALIZED;
        doubleCheckProvider.delegate = provider;
        return doubleCheckProvider;
    }
}
