// Stands for Play Core's registry of install-state listeners: each registered listener is told
// every install state that is reported.
package appupdate;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.List;

import updates.InstallStateListener;

public final class InstallListenerRegistry {
    private final List<InstallStateListener> listeners = new ArrayList<>();

    public synchronized void register(InstallStateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void report(InstallState state) {
        List<InstallStateListener> toCall;
        synchronized (this) {
            toCall = new ArrayList<>(listeners);
        }
        for (InstallStateListener listener : toCall) listener.onUpdateResult(state);
    }
}
