// Stands for Play Core's InstallState: a = the install status
// (2 downloading, 6 canceled, 11 downloaded, ...).
package com.google.android.play.core.install;

public final class InstallState {
    public final int a;

    public InstallState(int installStatus) {
        this.a = installStatus;
    }
}
