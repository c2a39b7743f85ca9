// Stands for Play Core's InstallState: installStatus is the install status
// (2 downloading, 6 canceled, 11 downloaded, ...).
package com.google.android.play.core.install;

public final class InstallState {
    public final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }
}
