// Stands for Guava's Supplier under the name the code uses (no member is called here).
package suppliers;

public interface ValueSupplier {
}
