/*
 * Two shared executors created once when the class loads, each naming its threads through
 * NamedThreadFactory.
 */
package app.ads.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

public abstract class AdThreadPools {
    public static final ThreadPoolExecutor defaultExecutor;
    public static final ExecutorService singleExecutor;

    static {
        // A SynchronousQueue holds no tasks, so each submit goes to an idle thread or starts a new
        // one. The maximum is unbounded, and threads above the two core ones end after 10 seconds
        // idle.
        defaultExecutor =
                new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L,
                        TimeUnit.SECONDS, new SynchronousQueue<>(),
                        new NamedThreadFactory("ClientDefault", 2));

        // Runs submitted tasks one at a time, in submission order, on a single thread.
        singleExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", 2));
    }
}
