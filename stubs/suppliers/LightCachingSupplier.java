// Stands for Guava's non-serializable memoizing supplier: the delegate the app gives it (no other
// member is called here).
package suppliers;

public final class LightCachingSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;
}
