/*
 * Tests the measurement runtime under Robolectric in three areas. The first is a scheduler thread
 * that drains a priority queue of tasks. The second is flag values that come from an argument, a
 * default, a cache or a refresh lambda. The third covers service handler setup, session timeout
 * runnables and error logging. Each test builds its own MeasurementHost and reads results from
 * ShadowLog entries tagged "FA", so the assertions depend on the exact log text.
 */
package app.measurement

import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.RemoteException
import android.util.Log
import appcontext.ContextHolder
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MeasurementTest {
    private val host = MeasurementHost()
    private fun logs() = ShadowLog.getLogsForTag("FA").map { it.msg }
    /**
     * Polls the condition every 5 ms and fails the test once 5000 ms have passed, so a hung worker
     * fails instead of blocking the run.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(5)
        }
    }

    @Test
    fun schedulerThreadRunsTasksInOrderThenShutsDownOnce() {
        val runtime = MeasurementRuntime(host)
        val queue = PriorityBlockingQueue<MeasurementTask>()
        val ran = CopyOnWriteArrayList<String>()
        // Each task records its name followed by the thread priority it ran at, so the list
        // captures both order and priority: high tasks are expected at 0 and the others at 10.
        fun task(name: String, high: Boolean) = MeasurementTask(runtime, { ran.add("$name${Process.getThreadPriority(Process.myTid())}") }, high, name)
        queue.addAll(listOf(task("a", false), task("b", true), task("c", false)))
        // Taking the only permit holds the worker back before its first task, and the 100 ms sleep
        // shows that nothing runs until the permit is released.
        runtime.startSignal.acquire()
        val worker = SchedulerThread(runtime, "Measurement Worker", queue)
        runtime.worker = worker
        worker.start()
        Thread.sleep(100)
        assertTrue(ran.isEmpty())
        runtime.startSignal.release()
        // TIMED_WAITING means the worker has drained the queue and is parked. The expected order
        // b, a, c shows the high task jumping ahead while the two low tasks keep insertion order.
        until { worker.state == Thread.State.TIMED_WAITING }
        assertEquals(listOf("b0", "a10", "c10"), ran)
        queue.add(task("d", true))
        worker.wake()
        until { ran.size == 4 }
        assertEquals("d0", ran[3])
        until { worker.state == Thread.State.TIMED_WAITING }
        // Waking the worker while the queue is empty makes it exit, after which runtime.worker is
        // cleared and the start permit is back (one available).
        worker.wake()
        worker.join(5000)
        assertFalse(worker.isAlive)
        assertNull(runtime.worker)
        assertEquals(1, runtime.startSignal.availablePermits())
        // This thread is neither the registered worker nor the network thread, yet each shutdown
        // still adds a permit (two calls give two) and logs the mismatch.
        val stray = SchedulerThread(runtime, "other", queue)
        stray.shutdown()
        stray.shutdown()
        assertEquals(2, runtime.startSignal.availablePermits())
        assertTrue(logs().contains("Current scheduler thread is neither worker nor network"))
    }

    @Test
    fun flagValueFromArgumentDefaultCacheOrRefresh() {
        val fresh = Flag("t.fresh", "d1") { "v1" }
        val failing = Flag("t.failing", "d2") { throw IllegalStateException() }
        val denied = Flag("t.denied", "d3") { throw SecurityException() }
        FlagRegistry.flags.addAll(listOf(fresh, failing))
        try {
            // With no context, getValue returns the argument if one is given and the default
            // otherwise; once a context is set, a read on the test thread still yields the
            // default.
            ContextHolder.context = null
            assertEquals("given", fresh.getValue("given"))
            assertEquals("d1", fresh.getValue(null))
            ContextHolder.context = RuntimeEnvironment.getApplication()
            assertEquals("d1", fresh.getValue(null))
            failing.cachedValue = "stale"
            val read = arrayOfNulls<Any>(3)
            // On a separate thread, failing falls back to its default rather than its "stale"
            // cache, fresh yields its refreshed value, and denied, whose lambda throws
            // SecurityException, yields its default.
            Thread {
                read[0] = failing.getValue(null)
                read[1] = fresh.getValue(null)
                read[2] = denied.getValue(null)
            }.apply {
                start()
                join()
            }
            assertArrayEquals(arrayOf<Any>("d2", "v1", "d3"), read)
            // Back on the test thread, fresh now returns v1 and failing still returns d2, so the
            // background read kept those results.
            assertEquals("v1", fresh.getValue(null))
            assertEquals("d2", failing.getValue(null))
        } finally {
            // FlagRegistry and ContextHolder are static state shared across tests, so they are
            // restored even when an assertion fails.
            FlagRegistry.flags.removeAll(listOf(fresh, failing))
            ContextHolder.context = null
        }
    }

    @Test
    fun serviceHandlerTimeoutModesAndErrorLogs() {
        val service = MeasurementService(host)
        assertFalse(service.isAnalyticsEnabled)
        // Calling initHandler before initialize throws and leaves the handler null; after
        // initialize it binds to the main looper, and a second call keeps the same instance.
        assertThrows(IllegalStateException::class.java) { service.initHandler() }
        assertNull(service.handler)
        service.initialize()
        service.initHandler()
        val handler = service.handler
        assertSame(Looper.getMainLooper(), handler.looper)
        service.initHandler()
        assertSame(handler, service.handler)

        val tracker = SessionTracker(host)
        // Mode 0 stores the duration and logs it. Mode 1 with 7000 gives session id 7, marks the
        // tracker active and swaps currentEvent for a new, empty reference.
        TimeoutRunnable(tracker, 5000L, 0).run()
        assertEquals(5000L, host.sessionConfig.timeoutConfig.timeoutDuration)
        assertTrue(logs().contains("Session timeout duration set, 5000"))
        val old = AtomicReference<Any>("event")
        host.workQueue.currentEvent = old
        TimeoutRunnable(tracker, 7000L, 1).run()
        assertEquals(7L, tracker.sessionId)
        assertTrue(tracker.active)
        assertNotSame(old, host.workQueue.currentEvent)
        assertNull(host.workQueue.currentEvent.get())

        UncaughtExceptionLogger(MeasurementRuntime(host), "Task exception").uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        val ams = AppMeasurementDynamiteService()
        // The listener always throws RemoteException. The first call, made before the service has
        // a host, logs nothing; the second logs the warning, which is why it is counted exactly
        // once.
        val proxy = EventListenerProxy(ams) { _, _, _, _ -> throw RemoteException("gone") }
        proxy.onEvent(1L, Bundle(), "app", "e")
        ams.host = host
        proxy.onEvent(1L, Bundle(), "app", "e")
        // Only the first line of each warning-or-higher message is compared, so any further lines
        // in a message do not affect the match.
        val errors = ShadowLog.getLogsForTag("FA").filter { it.type >= Log.WARN }.map { it.msg.lineSequence().first() }
        assertTrue(errors.containsAll(listOf("Task exception", "Event listener threw exception")))
        assertEquals(1, errors.count { it == "Event listener threw exception" })
    }
}
