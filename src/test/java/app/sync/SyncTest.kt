/*
 * Tests event uploading against a real SQLite store under Robolectric. QueryTask runs store
 * queries for one backend. SyncRunnable uploads that backend's pending events through the
 * EventSender chosen by backend name. Retries appear as pending JobScheduler jobs carrying the
 * next attempt number. The sender closure records each batch and returns accept, so a test can
 * switch between accepted and rejected uploads.
 */
package app.sync

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import events.EventContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.SqlEventStorage
import store.StoredEvent
import uploading.EventSender

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = SqlEventStorage(context, "events.db")
    private val backend = EventContext("cct", 1)
    private val sent = mutableListOf<List<String>>()
    private var accept = true
    private val scheduler = JobUploadScheduler(context, ComponentName(context, "Uploader"))
    /**
     * Only "cct" gets a sender, and every other name gets null. Each batch is recorded as payload
     * strings, and the upload result is the current value of accept.
     */
    private val uploader = EventUploader(context, { name ->
        if (name == "cct") EventSender { _, events ->
            sent.add(events.map { String(it.payload) })
            accept
        } else null
    }, store, scheduler, store)

    /**
     * Inserts rows directly with SQL so that a test can choose each event's timestamp, including
     * ones in the past.
     */
    private fun add(target: EventContext, payload: String, time: Long = System.currentTimeMillis()) =
        store.database.execSQL("INSERT INTO events (backend_name, priority, payload, timestamp_ms) VALUES (?, ?, ?, ?)", arrayOf<Any>(target.backendName, target.priority, payload.toByteArray(), time))

    private fun rows() = store.database.rawQuery("SELECT payload FROM events", null).use { cursor -> generateSequence { if (cursor.moveToNext()) String(cursor.getBlob(0)) else null }.toList() }
    /**
     * Reduces each pending job to its attemptNumber extra, so assertions compare lists of attempt
     * numbers.
     */
    private fun jobs() = context.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.extras.getInt("attemptNumber") }

    @Test
    fun queryTaskRunsItsQueryInATransaction() {
        add(backend, "e1")
        add(backend, "e2")
        add(EventContext("cct", 2), "other")
        // Kind 0 reports whether the backend has events: true for cct at priority 1 and false for
        // an unknown name. Kinds 1 and -1 both return only e1 and e2, leaving out the priority-2
        // row, and no transaction is left open.
        assertEquals(true, QueryTask(uploader, backend, 0).execute())
        assertEquals(false, QueryTask(uploader, EventContext("none", 1), 0).execute())
        for (kind in listOf(1, -1)) {
            @Suppress("UNCHECKED_CAST")
            assertEquals(listOf("e1", "e2"), (QueryTask(uploader, backend, kind).execute() as List<StoredEvent>).map { String(it.payload) })
        }
        assertFalse(store.database.inTransaction())
    }

    @Test
    fun syncUploadsWithNetworkElseSchedulesNextAttempt() {
        var calls = 0
        // The event older than MAX_EVENT_AGE_MS is dropped unsent, so only "new" goes out, both
        // rows disappear and no retry job is scheduled.
        add(backend, "old", System.currentTimeMillis() - SqlEventStorage.MAX_EVENT_AGE_MS - 1000)
        add(backend, "new")
        SyncRunnable(uploader, backend, 3) { calls++ }.run()
        assertEquals(listOf(listOf("new")), sent)
        assertEquals(emptyList<String>(), rows())
        assertEquals(emptyList<Int>(), jobs())

        add(backend, "later")
        // A rejected upload on attempt 3 schedules attempt 4. With no network, attempt 5 schedules
        // attempt 6 and nothing is sent.
        accept = false
        SyncRunnable(uploader, backend, 3) { calls++ }.run()
        assertEquals(listOf(4), jobs())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        SyncRunnable(uploader, backend, 5) { calls++ }.run()
        assertEquals(listOf(6), jobs())
        assertEquals(listOf("later"), rows())
        assertFalse(store.database.inTransaction())

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Another connection holds a transaction, and busy_timeout 0 makes the store's access fail
        // immediately. Attempt 7 then schedules 8 and keeps the row. Across all four attempts the
        // callback ran every time, but only the first two sent batches.
        val lock = SQLiteDatabase.openDatabase(context.getDatabasePath("events.db").path, null, 0)
        lock.beginTransaction()
        store.database.rawQuery("PRAGMA busy_timeout = 0", null).use { it.moveToFirst() }
        SyncRunnable(uploader, backend, 7) { calls++ }.run()
        lock.endTransaction()
        lock.close()
        assertEquals(listOf(8), jobs())
        assertEquals(listOf("later"), rows())
        assertEquals(2, sent.size)
        assertEquals(4, calls)
    }
}
