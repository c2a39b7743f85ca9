/*
 * Single-method callback that runs a piece of work with no arguments and no result.
 */
package app.callback;

public interface Task {
    void run();
}
