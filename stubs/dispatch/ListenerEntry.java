// Stands for the realtime database's token-listener registration (kind 0 auth, 2 app check). No token
// ever becomes available here (see DeferredProxy), so no member is called.
package dispatch;

import java.util.concurrent.Executor;

public final class ListenerEntry {
    public ListenerEntry(Executor executor, ValueListener listener, int kind) {
    }
}
