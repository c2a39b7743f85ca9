/*
 * Drives TaskRunner, which picks its behaviour from an integer selector and the object it wraps,
 * through one Robolectric scenario per selector. The scenarios cover pending work, RPC timeouts,
 * config refresh backoff, app set ID expiry, consent gathering, background events, trigger
 * registration, wake locks, bottom sheet settling, text field end icons, repo setup and a
 * WebSocket client. Most tests run a TaskRunner synchronously and then inspect state or ShadowLog
 * output. The WebSocket tests instead serve one scripted response from a loopback socket and poll
 * ConnectionManager flags, failing after five seconds.
 */
package app.runner

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.text.InputType
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.measurement.*
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.SheetDragAccess
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import connection.ConnectionManager
import consent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import java.io.*
import java.net.*
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.time.Duration
import java.util.concurrent.*
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Polls every 2 ms against System.nanoTime, which is unaffected by wall-clock changes, and
     * fails the test after five seconds.
     */
    private fun until(done: () -> Boolean) {
        val end = System.nanoTime() + 5_000_000_000
        while (!done()) {
            assertTrue(System.nanoTime() < end)
            Thread.sleep(2)
        }
    }

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun pendingWorkRunsDeferredTaskStartsRpcTimeoutFailsOnce() {
        var runs = 0
        // Selector 0 runs PendingWork and selector 1 runs DeferredTask, each exactly once, so the
        // count is 1 + 10 = 11.
        TaskRunner(0, PendingWork { runs++ }).run()
        TaskRunner(1, DeferredTask { runs += 10 }).run()
        assertEquals(11, runs)
        val source = tasks.CompletionSource()
        // Selector 2 fails the pending source with a TIMEOUT exception. Running it again, or on a
        // source that already has a result, logs nothing, so "No response" appears only once.
        TaskRunner(2, source).run()
        TaskRunner(2, source).run()
        assertEquals("TIMEOUT", source.task.exception.message)
        TaskRunner(2, tasks.CompletionSource().apply { task.setResult(1) }).run()
        assertEquals(listOf("No response"), logs("Rpc"))
    }

    @Test
    fun configRefreshIdlesWhenInactiveRetriesInBackoffElseFetches() {
        val executor = ScheduledThreadPoolExecutor(1)
        val installs = install.InstallationSource()
        val refresher = refresh.ConfigRefresher(installs, executor)
        // While inactive, the refresher neither schedules anything nor fetches, so the queue size
        // plus the fetch count is 0.
        TaskRunner(-1, refresher).run()
        assertEquals(0, executor.queue.size + refresher.fetchCount)
        refresher.active = true
        // A recorded failure puts the refresher into backoff, so selector 16 reschedules it on the
        // executor more than 60 seconds ahead instead of fetching.
        refresher.metadata.recordFailure(System.currentTimeMillis())
        TaskRunner(16, refresher).run()
        assertTrue((executor.queue.single() as ScheduledFuture<*>).getDelay(TimeUnit.SECONDS) > 60)
        // Once success clears the backoff, the fetch happens asynchronously, hence the polling;
        // exactly one fetch runs and it stores the installation source's token.
        refresher.metadata.recordSuccess()
        TaskRunner(-1, refresher).run()
        until { refresher.lastToken != null }
        executor.shutdownNow()
        assertEquals(1, refresher.fetchCount)
        assertEquals(installs.fetchToken().result, refresher.lastToken)
    }

    @Test
    fun appSetIdClearedAfter390DaysUnused() {
        val prefs = context.getSharedPreferences("app_set_id_storage", 0)
        val store = appset.AppSetIdStore(context)
        // Stores an ID whose last-used time lies the given number of days in the past, at
        // 86,400,000 ms per day.
        fun unusedFor(days: Long) = prefs.edit().putString("app_set_id", "id").putLong("app_set_id_last_used_time", System.currentTimeMillis() - days * 86_400_000).commit()
        // An ID unused for 389 days survives, one unused for 391 days is cleared, and an ID with
        // no last-used time is kept.
        unusedFor(389)
        TaskRunner(store).run()
        assertEquals("id", prefs.getString("app_set_id", null))
        unusedFor(391)
        TaskRunner(store).run()
        assertNull(prefs.getString("app_set_id", null))
        prefs.edit().putString("app_set_id", "id").remove("app_set_id_last_used_time").commit()
        TaskRunner(store).run()
        assertEquals("id", prefs.getString("app_set_id", null))
    }

    @Test
    fun consentGatheringAndFormTimeout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val components = ConsentComponents.of(activity)
        val state = components.stateProvider.get() as ConsentState
        val loaded = mutableListOf<Any?>()
        // Each call builds a fresh AdsManager over the shared consent state and runs it with
        // selector 5; the callback records whatever loading delivers.
        val gather = { TaskRunner(5, dispatch.ArgPair(ads.AdsManager(activity, state), -1, { it: Any? -> loaded.add(it) })).run() }
        gather()
        // Across the gathers before and after a form is made available, exactly one "No available
        // form" failure is logged under this tag.
        val (failures, noForm) = "Consent gathering fail" to "3: No available form can be built."
        (components.formManagerProvider.get() as FormManager).availableForm.set(ConsentForm())
        gather()
        assertEquals(listOf(noForm), logs(failures))
        // Advancing the main looper by the loader's timeout lets selector 4 log the web view
        // timeout as the second failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FormLoader.LOAD_TIMEOUT_MILLIS))
        TaskRunner(4, components.loaderProvider.get()).run()
        assertEquals(listOf(noForm, "4: Web view timed out."), logs(failures))
        // With consent obtained, the next gather logs a third entry with null code and message,
        // and the callback receives Unit exactly once.
        state.consentStatus = ConsentState.OBTAINED
        gather()
        assertEquals("null: null", logs(failures)[2])
        assertEquals(listOf(Unit), loaded)
    }

    @Test
    fun backgroundEventAndTriggerRegistration() {
        val host = MeasurementHost()
        val service = MeasurementService(host).apply { initialize() }
        val timer = service.timer
        // Event times are offsets from the timer's mark, so the expected end time can be written
        // as start + 5000.
        val start = timer.markTime
        val ref = refs.ServiceRef(service)
        // Backgrounding at start + 5000 sets the backgrounded flag and ends the timer at that
        // time.
        BackgroundEvent(ref, start + 5000, 1L).run()
        assertTrue(host.state.backgrounded.get())
        assertEquals(start + 5000, timer.endTime)
        appcontext.ContextHolder.context = context
        // With a context set and engagementTimerOff cached true, the second event leaves the end
        // time at start + 5000 but still logs its id 5. Both values are reset because they are
        // shared static state.
        MeasurementFlags.engagementTimerOff.cachedValue = true
        BackgroundEvent(ref, start + 9000, 5L).run()
        appcontext.ContextHolder.context = null
        MeasurementFlags.engagementTimerOff.cachedValue = null
        assertEquals(start + 5000, timer.endTime)
        assertTrue("Application backgrounded at: timestamp_millis, 5" in logs("FA"))

        val config = TriggerConfig(host).apply { initialize() }
        val source = TriggerSource(host).apply { initialize() }
        // Selector 7 registers the pending trigger URLs asynchronously, so the test polls until
        // the registered list matches.
        val register = TaskRunner(7, TriggerRegistrar(config, source, host.logger))
        source.pending.add("https://t/1")
        register.run()
        until { source.registered == listOf("https://t/1") }
        // With SDK_INT forced to 32, the registrar logs that the app is not eligible; the field is
        // process-wide, so it is set to 35 again right after.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        register.run()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        assertTrue("registerTrigger called but app not eligible" in logs("FA"))
    }

    @Test
    fun wakeLockForceReleasedAndPendingCallbackCancelled() {
        val lock = wakelock.ManagedWakeLock(context, "sync")
        // With a held count of 2, the lock is only released if selector 8 releases it fully, and
        // that release is logged as forced on timeout.
        lock.heldCount = 2
        TaskRunner(8, lock).run()
        assertFalse(lock.isHeld)
        assertEquals(listOf("sync ** IS FORCE-RELEASED ON TIMEOUT **"), logs("WakeLock"))

        val slot = tasks.ListenerSlot()
        // Selector 9 cancels the pending callback, so running it afterwards must not reach fail().
        slot.pending = tasks.PendingCallback { fail() }
        TaskRunner(9, slot).run()
        slot.pending.run()
    }

    @Test
    fun sheetSettlesEndIconClickedThreadFlagSet() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = CoordinatorLayout(activity)
        val sheet = FrameLayout(activity)
        val behavior = BottomSheetBehavior<FrameLayout>()
        // The sheet is 200 px tall with width match_parent (-1), so its expanded top is the root
        // height minus 200.
        root.addView(sheet, CoordinatorLayout.LayoutParams(-1, 200).apply { this.behavior = behavior })
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()
        val expanded = BottomSheetBehavior.STATE_EXPANDED
        behavior.state = expanded
        val settle = dispatch.SettleRunner(behavior, sheet, expanded)
        // The first run posts itself for later. After one second of clock, the next run leaves the
        // sheet settling, and aborting the drag helper lets the third run settle at expanded.
        settle.run()
        assertTrue(settle.posted)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        settle.run()
        SheetDragAccess.dragHelper(behavior)!!.abort()
        assertEquals(BottomSheetBehavior.STATE_SETTLING, behavior.state)
        settle.run()
        assertEquals(expanded, behavior.state)
        assertEquals(root.height - 200, sheet.top)
        // Changing the target once the sheet has settled does not move it; the state stays
        // expanded.
        settle.targetState = BottomSheetBehavior.STATE_COLLAPSED
        settle.run()
        assertEquals(expanded, behavior.state)

        val layout = TextInputLayout(activity)
        val text = TextInputEditText(activity)
        // A password-type field with the toggle end icon: selector 11 acts as the end icon click,
        // after which the field has no transformation method.
        text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        layout.addView(text)
        layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        TaskRunner(11, layout).run()
        assertNull(text.transformationMethod)

        val handler = bridge.SharedHandler()
        // Selector 12 sets a flag that holds per thread, so it reads true here but false on a
        // fresh thread.
        TaskRunner(12, handler).run()
        var elsewhere = true
        thread { elsewhere = handler.threadFlag.get() }.join()
        assertTrue(handler.threadFlag.get() && !elsewhere)
    }

    @Test
    fun repoSetupConnectsTokenListenersAndTrees() {
        // Two independent deferred proxies serve as the auth and app-check token providers.
        val (auth, appCheck) = List(2) { proxy.DeferredProxy() }
        val app = apps.AppHandle("app", apps.AppOptions("key"))
        val repo = sync.SyncRepo(sync.RepoInfo("db.example", "ns", true), sync.RepoContext(context, app,
            hostcfg.HostConfig("db", false), providers.ProviderHandle(0, auth), providers.ProviderHandle(1, appCheck)))
        // Selector 13 sets up the repo. Its connection reaches state 2 asynchronously, and the
        // info tree starts with authenticated and connected both false.
        TaskRunner(13, repo).run()
        val connection = repo.connection
        until { connection.state == 2 }
        assertEquals(mapOf("/.info/authenticated" to false, "/.info/connected" to false), repo.infoTree.values)
    }

    /**
     * Serves one connection on an ephemeral loopback port. It reads the request headers, writes
     * the scripted response as ISO-8859-1 so each character becomes one byte, then reads exactly
     * send.length bytes. The client runs with selector 14 on its own thread. When send is
     * non-empty, the bytes are queued only after the manager reports opened, then the helper waits
     * for the close and returns the manager with what the server received.
     */
    private fun connect(response: String, send: String = ""): Pair<ConnectionManager, String> {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        var got = ""
        val serving = thread {
            server.use { it.accept().use { socket ->
                val input = socket.getInputStream()
                val request = StringBuilder()
                // Reads one byte at a time so that nothing after the blank line ending the headers
                // is consumed.
                while (!request.endsWith("\r\n\r\n")) request.append(input.read().toChar())
                socket.getOutputStream().write(response.toByteArray(Charsets.ISO_8859_1))
                got = String(input.readNBytes(send.length))
            } }
        }
        // The manager runs every callback inline on the calling thread.
        val manager = ConnectionManager { it.run() }
        val client = websocket.WebSocketClient(URI("ws://127.0.0.1:${server.localPort}/"), ops.SocketEvents(manager))
        thread { TaskRunner(14, client).run() }
        if (send != "") {
            until { manager.opened }
            client.sender.queue.put(ByteBuffer.wrap(send.toByteArray()))
        }
        until { manager.closed }
        serving.join()
        return manager to got
    }

    @Test
    fun websocketHandshakeThenWriterAndReader() {
        // The padded header line is 998 characters and is accepted, unlike the 1000-character line
        // below. The trailing bytes form an unmasked final text frame of length 2 carrying "hi".
        val ok = "HTTP/1.1 101 Switching Protocols\r\nUpgrade: WebSocket\r\nConnection: Upgrade\r\nX-Pad: ${"p".repeat(991)}\r\n\r\n\u0081\u0002hi"
        val (open, got) = connect(ok, "ok")
        assertEquals(listOf("hi"), open.messages)
        assertEquals("ok", got)
        // Covers three failing handshakes: a non-101 status, headers cut off before their blank
        // line, and an overlong line. Each must leave the listed error on the manager.
        for ((response, error) in listOf(
            "HTTP/1.1 404 Not Found\r\n\r\n" to "connection failed: 404 not found",
            "HTTP/1.1 101 Switching Protocols\r\n" to "Connection closed before handshake was complete",
            "a".repeat(1000) to "Unexpected long line in handshake: " + "a".repeat(1000))) {
            val manager = connect(response).first
            assertEquals(error, manager.lastError.message)
        }
    }

    @Test
    fun stoppedFrameWriterStillWritesEveryQueuedFrame() {
        val client = websocket.WebSocketClient(URI("ws://127.0.0.1/"), ops.SocketEvents(ConnectionManager { it.run() }))
        val written = ByteArrayOutputStream()
        // Frames are written to an in-memory channel. The writer is marked stopped before it
        // starts, yet all four queued frames still come out in order.
        client.sender.channel = Channels.newChannel(written)
        client.sender.stopped = true
        for (frame in 1..4) client.sender.queue.put(ByteBuffer.wrap(byteArrayOf(frame.toByte())))
        client.sender.thread.start()
        client.sender.thread.join(5000)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), written.toByteArray())
    }

    @Test
    fun frameWriterIoErrorReportsCleansUpInState3AndShutsDown() {
        // The stream throws on every write. In both states the writer reports "IO Exception" and
        // marks itself stopped, but only state 3 closes the connection.
        for (state in listOf(3, 1)) {
            val manager = ConnectionManager { it.run() }
            val client = websocket.WebSocketClient(URI("ws://127.0.0.1/"), ops.SocketEvents(manager))
            client.sender.channel = Channels.newChannel(object : OutputStream() {
                override fun write(byte: Int) = throw IOException()
            })
            client.state = state
            // The thread starts before the frame is queued, so the write attempt, and therefore
            // the failure, happens on the writer thread.
            client.sender.thread.start()
            client.sender.queue.put(ByteBuffer.wrap(byteArrayOf(1)))
            client.sender.thread.join(5000)
            assertEquals("IO Exception", manager.lastError.message)
            assertEquals(state == 3, manager.closed)
            assertTrue(client.sender.stopped)
        }
    }
}
