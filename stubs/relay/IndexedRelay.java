// Stands for a merged library callback that relays a value by index: 3 hands a consent form error to
// the consent failure handler; 14 hands a new app check token to the database repo's connection.
package relay;

import app.update.ConsentFailureHandler;

import consent.FormError;

import dispatch.ValueListener;
import sync.SyncRepo;

public final class IndexedRelay implements ValueListener {
    public final int index;
    public final Object target;

    public IndexedRelay(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void deliver(Object value) {
        switch (index) {
            case 3 -> ((ConsentFailureHandler) target).onConsentFailed((FormError) value);
            case 14 -> ((SyncRepo) target).connection.refreshAppCheckToken((String) value);
            default -> throw new IllegalStateException("No relay for index " + index);
        }
    }
}
