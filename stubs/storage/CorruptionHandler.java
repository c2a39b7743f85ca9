// Stands for a preferences store's corruption handler (no member is called here).
package storage;

public interface CorruptionHandler {
}
