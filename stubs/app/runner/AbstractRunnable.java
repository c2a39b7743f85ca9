// Stands for the ads SDK's abstract runnable: run() does the work in a().
package app.runner;

public abstract class AbstractRunnable implements Runnable {
    public abstract void a();

    @Override
    public final void run() {
        a();
    }
}
