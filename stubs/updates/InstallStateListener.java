// Stands for Play Core's InstallStateUpdatedListener: told each install state of an update.
package updates;

import com.google.android.play.core.install.InstallState;

public interface InstallStateListener {
    void onUpdateResult(InstallState state);
}
