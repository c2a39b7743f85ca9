// Stands for the realtime database's SyncTree.ListenProvider, which starts listens at paths (none is
// asked for here).
package sync;

public interface ListenProvider {
}
