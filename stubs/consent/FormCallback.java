// Stands for the consent SDK's form-load callback: a failure goes to the error callback.
package consent;

import dispatch.ValueListener;

public final class FormCallback {
    public final FormSession listener;
    public final ValueListener errorCallback;

    public FormCallback(FormSession listener, ValueListener errorCallback) {
        this.listener = listener;
        this.errorCallback = errorCallback;
    }

    public void onFailure(FormError error) {
        errorCallback.deliver(error);
    }
}
