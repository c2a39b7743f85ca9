// Stands for the realtime database's app-deleted listener, which would shut the persistent connection
// down (the app is never deleted here).
package providers;

import apps.DeleteListener;
import connection.PersistentConnection;

public final class CleanupListener implements DeleteListener {
    public CleanupListener(PersistentConnection connection) {
    }
}
