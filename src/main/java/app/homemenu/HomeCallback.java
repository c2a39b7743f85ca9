/*
 * Flow callback that closes the home screen through AppFlow when a flow completes or fails, and
 * leaves it open when the flow is cancelled. In both completion and error, every mode value takes
 * the same close path.
 */
package app.homemenu;

import com.quarerel.tasbeeh_counter.homeScreen.ui.Home;

import flow.AppFlow;

import listeners.FlowCallback;

public final class HomeCallback implements FlowCallback {
    public final int mode;
    public final Home home;

    /**
     * HomeMenuListener builds this with mode 1 from the drawer's exit item.
     */
    public HomeCallback(Home home, int i) {
        this.mode = i;
        this.home = home;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onComplete() {
        int i = this.mode;
        Home home = this.home;
        switch (i) {
            case 0:
                AppFlow.close(home);
                return;
            default:
                AppFlow.close(home);
                return;
        }
    }

    @Override
    public final void onError() {
        int i = this.mode;
        Home home = this.home;
        switch (i) {
            case 0:
                AppFlow.close(home);
                return;
            default:
                AppFlow.close(home);
                return;
        }
    }
}
