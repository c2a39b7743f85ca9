// Stands for the consent SDK's form session: as a load listener it holds the
// activity and the failure handler; as a builder it holds the form and the components that load it.
package consent;

import android.app.Activity;

import app.update.ConsentFailureHandler;

public final class FormSession {
    public final Activity activity;
    public final ConsentFailureHandler handler;
    private final ConsentComponents components;
    public ConsentForm form;

    public FormSession(Activity activity, ConsentFailureHandler handler) {
        this.activity = activity;
        this.handler = handler;
        this.components = null;
    }

    public FormSession(ConsentComponents components) {
        this.activity = null;
        this.handler = null;
        this.components = components;
    }

    public ConsentComponents components() {
        return components;
    }
}
