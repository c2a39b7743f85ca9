// Stands for the realtime database repo's listen provider for its server tree, whose listens would go
// to the repo's persistent connection (none is asked for here).
package sync;

public final class ServerListener implements ListenProvider {
    public ServerListener(SyncRepo repo) {
    }
}
