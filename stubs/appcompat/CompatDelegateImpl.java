// Stands for appcompat's AppCompatDelegateImpl (package-private there) as its action-menu callback uses it:
// the window, and closing the action menu by telling the window callback the panel closed.
package appcompat;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class CompatDelegateImpl {
    // Window.FEATURE_ACTION_BAR as appcompat passes it for its own action bar panel.
    static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Window window;
    public boolean destroyed;
    private boolean closingActionMenu;

    public CompatDelegateImpl(Window window) {
        this.window = window;
    }

    public void checkCloseActionMenu(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = window.getCallback();
        if (callback != null && !destroyed) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        closingActionMenu = false;
    }
}
