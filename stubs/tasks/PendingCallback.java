// Stands for Play services' cancellable pending callback: it runs its action unless cancelled first.
package tasks;

public final class PendingCallback implements Runnable {
    private final Runnable action;
    private volatile boolean cancelled;

    public PendingCallback(Runnable action) {
        this.action = action;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (!cancelled) {
            action.run();
        }
    }
}
