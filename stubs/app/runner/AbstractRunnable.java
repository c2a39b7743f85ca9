// Stands for the ads SDK's abstract runnable: run() does the work in execute().
package app.runner;

public abstract class AbstractRunnable implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
