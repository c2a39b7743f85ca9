// Stands for the realtime database repo's write callback (kind 4 restores a
// write). No server answers here, so no member is called.
package sync;

public final class WriteCompletion {
    public WriteCompletion(SyncRepo repo, int kind, UserWrite write) {
    }
}
