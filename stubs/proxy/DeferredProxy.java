// Stands for Firebase's OptionalProvider of a token source. Nothing here provides the value, so it
// never becomes available: waiting entries are never called and get() answers null.
package proxy;

import deferred.DeferredValue;
import dispatch.ListenerEntry;

public final class DeferredProxy implements DeferredValue {
    public void whenAvailable(ListenerEntry entry) {
    }

    public Object get() {
        return null;
    }
}
