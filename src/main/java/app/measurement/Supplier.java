/*
 * Produces a value on demand; Flag calls it to refresh its cached values.
 */
package app.measurement;

public interface Supplier {
    Object get();
}
