/*
 * Each instance stores a kind code and a target, and run casts the target to the type that kind
 * expects and performs one small task. The tasks are: expiring a stored app set ID; timing out an
 * RPC, a consent web view or a wake lock; reporting that the app went to the background;
 * registering a measurement trigger; continuing bottom-sheet settling; opening a sync connection
 * and restoring writes; running a web socket handshake and its frame writer loop; or retrying a
 * config fetch. The target must be the type its kind expects, or run throws ClassCastException.
 * Any kind outside 0 to 15, including a negative one, takes the default config-refresh branch.
 */
package app.runner;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import app.measurement.BackgroundEvent;
import app.measurement.IndexedListener;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementService;
import app.measurement.TaggedCallback;
import app.measurement.TriggerConfig;
import app.measurement.TriggerRegistrar;
import app.measurement.TriggerSource;
import app.measurement.TriggerTask;

import app.update.ConsentFailureHandler;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.SheetDragAccess;
import com.google.android.material.textfield.TextInputLayout;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import connection.ConnectionContext;

import consent.ConsentError;
import consent.ConsentState;
import consent.LazyProvider;

// Runs one of several small tasks against target, chosen by kind.
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. It is fixed at construction, so each instance always performs the
     * same task.
     */
    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the kind 3 task, which clears the app set ID once it has expired.
     */
    public TaskRunner(appset.AppSetIdStore holder) {
        kind = 3;
        target = holder;
    }

    /**
     * Everything runs under the wake lock's own lock object, so the held check and the releases
     * cannot interleave with other users of that lock. When releaseAll still leaves the lock held,
     * heldCount is forced to 1 and releaseOnce is called one more time as a fallback.
     */
    private void releaseOnTimeout() {
        wakelock.ManagedWakeLock wakeLock = (wakelock.ManagedWakeLock) target;
        Object lock;
        lock = wakeLock.lock;
        synchronized (lock) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.releaseAll();
                if (wakeLock.isHeld()) {
                    wakeLock.heldCount = 1;
                    wakeLock.releaseOnce();
                }
            }
        }
    }

    /**
     * Cancels the slot's pending callback, if any, under the slot's lock. The pending field is not
     * cleared, so it still refers to the cancelled callback afterwards.
     */
    private void cancelPending() {
        synchronized (((tasks.ListenerSlot) target).lock) {
            Object pending;
            Object handle = pending = ((tasks.ListenerSlot) target).pending;
            if ((tasks.PendingCallback) pending != null) {
                ((tasks.PendingCallback) handle).cancel();
            }
        }
    }

    @Override
    public final void run() {
        int taskKind = kind;
        switch (taskKind) {
            case 0 -> {
                PendingWork owner = (PendingWork) target;
                Thread.currentThread();
                owner.getClass();
                ((PendingWork) target).execute();
            }
            case 1 -> ((DeferredTask) target).start();
            case 2 -> {
                IOException timeout = new IOException("TIMEOUT");
                // The warning is logged only when trySetException returns true. When it returns
                // false, this task does nothing more.
                if (((tasks.CompletionSource) target).trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                }
            }
            case 3 -> {
                // Clears the stored app set ID once it has gone unused for 390 days.
                long lastUsed = ((appset.AppSetIdStore) target).context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                        .getLong("app_set_id_last_used_time", -1L);
                long expiry;
                if (lastUsed != -1L) {
                    // For example, a last-used time of 1,000,000 ms gives an expiry of
                    // 33,697,000,000 ms. A stored -1, or no stored value, means no expiry, so
                    // nothing is cleared.
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    Context context = ((appset.AppSetIdStore) target).context;
                    // The ID and its timestamp are removed in separate commits. A failed first
                    // commit is only logged and does not stop the second removal.
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
            }
            case 4 -> {
                ConsentError error = new ConsentError("Web view timed out.", 4);
                // getAndSet(null) empties the slot, so the failure is delivered at most once. A
                // second run, or a slot already emptied elsewhere, finds null and does nothing.
                consent.FormCallback callback = (consent.FormCallback) ((consent.FormLoader) target).pendingCallback.getAndSet(null);
                if (callback != null) {
                    callback.onFailure(error.toFormError());
                }
            }
            case 5 -> {
                dispatch.ArgPair pair = (dispatch.ArgPair) target;
                ads.AdsManager owner = (ads.AdsManager) pair.first;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) pair.second;
                // These Kotlin checks throw NullPointerException when the owner or callback is
                // null, before any consent work starts.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                Activity activity = owner.host;
                ConsentFailureHandler handler = new ConsentFailureHandler(owner, callback);
                // When the consent state is already ready, the handler's onConsentFailed is called
                // directly with null and no form is loaded.
                if (((ConsentState) ((LazyProvider) consent.ConsentComponents.of(activity).stateProvider).get()).isReady()) {
                    handler.onConsentFailed(null);
                } else {
                    consent.FormManager formManager = (consent.FormManager) ((LazyProvider) consent.ConsentComponents.of(activity).formManagerProvider).get();
                    consent.ThreadChecks.check();
                    consent.FormSession listener = new consent.FormSession(activity, handler);
                    relay.IndexedRelay errorCallback = new relay.IndexedRelay(3, handler);
                    formManager.getClass();
                    consent.ThreadChecks.check();
                    consent.ConsentForm form = (consent.ConsentForm) formManager.availableForm.get();
                    // With no form available, the failure goes through the relay with error code
                    // 3. Otherwise a fresh session gets the form and its loader reports to both
                    // the session listener and that relay.
                    if (form == null) {
                        errorCallback.deliver(new ConsentError("No available form can be built.", 3).toFormError());
                    } else {
                        consent.FormSession builder = (consent.FormSession) formManager.sessionProvider.get();
                        builder.form = form;
                        ((consent.FormLoader) ((LazyProvider) builder.components().loaderProvider).get()).load(listener, errorCallback);
                    }
                }
            }
            case 6 -> {
                BackgroundEvent event = (BackgroundEvent) target;
                refs.ServiceRef holder = event.serviceRef;
                ((MeasurementService) holder.service).verifyThread();
                ((MeasurementService) holder.service).log().lifecycleLog.log("Application going to the background");
                ((MeasurementService) holder.service).state().backgrounded.set(true);
                MeasurementService service = (MeasurementService) holder.service;
                service.verifyThread();
                service.enabled = true;
                // When the timer is off, the timer is skipped entirely, but the timestamp below is
                // still logged.
                if (!((MeasurementService) holder.service).config().isTimerOff()) {
                    boolean shouldDefer = ((MeasurementService) holder.service).config().isFlagOn(null, MeasurementFlags.backgroundOrder);
                    long backgroundTime = event.backgroundTime;
                    // The backgroundOrder flag only changes which comes first. With it on, the
                    // background time is recorded and then the timer finishes; with it off, the
                    // timer finishes first. Both steps use the same backgroundTime.
                    if (shouldDefer) {
                        ((MeasurementService) holder.service).timer.record(backgroundTime, false, false);
                        ((MeasurementService) holder.service).timer.finish(backgroundTime);
                    } else {
                        ((MeasurementService) holder.service).timer.finish(backgroundTime);
                        ((MeasurementService) holder.service).timer.record(backgroundTime, false, false);
                    }
                }
                MeasurementLog logger = ((MeasurementService) holder.service).log();
                Long timestamp = event.timestamp;
                logger.timestampLog.logValue(timestamp, "Application backgrounded at: timestamp_millis");
            }
            case 7 -> {
                TriggerRegistrar service = (TriggerRegistrar) target;
                TriggerConfig config = service.config;
                TriggerRegistrar.checkConfig(config);
                config.verifyThread();
                // Only an eligibility of exactly 1 registers the trigger, on a new thread running
                // TriggerTask mode 3. Any other value only logs.
                if (config.eligibility() == 1L) {
                    TriggerSource source = service.source;
                    TriggerRegistrar.checkSource(source);
                    TriggerTask task = new TriggerTask(source, 3);
                    new Thread(task).start();
                } else {
                    MeasurementLog logger = service.log;
                    TriggerRegistrar.checkLog(logger);
                    logger.triggerLog.log("registerTrigger called but app not eligible");
                }
            }
            case 8 -> releaseOnTimeout();
            case 9 -> cancelPending();
            case 10 -> {
                dispatch.SettleRunner holder = (dispatch.SettleRunner) target;
                // posted is cleared before anything else, so it is false on both branches below.
                holder.posted = false;
                ViewDragHelper dragHelper = SheetDragAccess.dragHelper((BottomSheetBehavior) holder.owner);
                // While the drag helper still settles, settling continues toward targetState. Once
                // it stops, setState(targetState) runs only when the state is 2 (settling).
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    holder.settleTo(holder.targetState);
                } else {
                    BottomSheetBehavior sheet = (BottomSheetBehavior) holder.owner;
                    if (sheet.getState() == BottomSheetBehavior.STATE_SETTLING) {
                        sheet.setState(holder.targetState);
                    }
                }
            }
            case 11 -> {
                // Clicks the end icon as if the user had tapped it. jumpDrawablesToCurrentState
                // then makes its drawables jump straight to their current state instead of
                // animating.
                View child = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                child.performClick();
                child.jumpDrawablesToCurrentState();
            }
            case 12 ->
                    ((ThreadLocal) ((bridge.SharedHandler) target).threadFlag).set(Boolean.TRUE);
            case 13 -> {
                sync.SyncRepo job = (sync.SyncRepo) target;
                sync.RepoInfo params = job.info;
                String host = params.host;
                String path = params.namespace;
                boolean secure = params.secure;
                // Builds the connection from the repo's host, namespace and secure flag, the auth
                // and app-check token callbacks (each with its own executor), a third executor,
                // the app name, the API key and an "sslcache" directory.
                netinfo.HostInfo identity = new netinfo.HostInfo(host, path, secure);
                sync.RepoContext components = job.context;
                binding.PlatformInfo platform = components.platform();
                hostcfg.HostConfig config = components.hostConfig;
                sync.TokenProvider firstSource = components.authProvider;
                core.TaskExecutor executorA = components.createExecutor();
                dispatch.ArgPair callbackA = new dispatch.ArgPair(firstSource, 11, executorA);
                sync.TokenProvider secondSource = components.appCheckProvider;
                core.TaskExecutor executorB = components.createExecutor();
                dispatch.ArgPair callbackB = new dispatch.ArgPair(secondSource, 11, executorB);
                core.TaskExecutor executorC = components.createExecutor();
                String appName = components.appName;
                apps.AppHandle repo = components.app;
                // ensureAlive runs before the API key is read from the app's options.
                repo.ensureAlive();
                String key = repo.options.apiKey;
                // Android's getDir creates the "sslcache" directory inside the app's private data
                // if it does not exist.
                String absolutePath = components.platform().context.getApplicationContext().getDir("sslcache", Context.MODE_PRIVATE).getAbsolutePath();
                ConnectionContext sslFactory = new ConnectionContext(config, callbackA, callbackB, executorC, appName, key, absolutePath);
                platform.getClass();
                connection.PersistentConnection requestCall = new connection.PersistentConnection(sslFactory, identity, job);
                // The cleanup listener is added to the platform's app and holds the new
                // connection.
                platform.app.addListener(new providers.CleanupListener(requestCall));
                // The connection is stored on the job before the token listeners are added and
                // before initialize is called at the end of this block.
                job.connection = requestCall;
                sync.TokenProvider firstSourceRef = components.authProvider;
                core.TaskExecutor executorD = components.runner.executor;
                TaggedCallback handlerA = new TaggedCallback(8, job);
                providers.ProviderHandle source1 = (providers.ProviderHandle) firstSourceRef;
                int kind1 = source1.variant;
                deferred.DeferredValue target1 = source1.deferred;
                // A provider of variant 0 gets a listener entry of mode 0; every other variant
                // gets mode 2. The app-check provider below follows the same rule.
                switch (kind1) {
                    case 0 -> {
                        dispatch.ListenerEntry wrapper = new dispatch.ListenerEntry(executorD, handlerA, 0);
                        ((proxy.DeferredProxy) target1).whenAvailable(wrapper);
                    }
                    default -> {
                        dispatch.ListenerEntry wrapper = new dispatch.ListenerEntry(executorD, handlerA, 2);
                        ((proxy.DeferredProxy) target1).whenAvailable(wrapper);
                    }
                }
                sync.TokenProvider secondSourceRef = components.appCheckProvider;
                core.TaskExecutor executorE = components.runner.executor;
                relay.IndexedRelay handlerB = new relay.IndexedRelay(14, job);
                providers.ProviderHandle source2 = (providers.ProviderHandle) secondSourceRef;
                int kind2 = source2.variant;
                deferred.DeferredValue target2 = source2.deferred;
                switch (kind2) {
                    case 0 -> {
                        dispatch.ListenerEntry wrapper = new dispatch.ListenerEntry(executorE, handlerB, 0);
                        ((proxy.DeferredProxy) target2).whenAvailable(wrapper);
                    }
                    default -> {
                        dispatch.ListenerEntry wrapper = new dispatch.ListenerEntry(executorE, handlerB, 2);
                        ((proxy.DeferredProxy) target2).whenAvailable(wrapper);
                    }
                }
                // initialize runs only after both token providers have listeners attached.
                job.connection.initialize();
                buffers.RingBuffer queueA = new buffers.RingBuffer(10);
                job.listenerSlots = new ArrayList<>(8);
                job.idPair = new pairs.IntPair(0, 0);
                job.infoBinding = new binding.PlatformInfo(26);
                buffers.RingBuffer queueB = new buffers.RingBuffer(10);
                IndexedListener consumer = new IndexedListener(9, job);
                // The info tree and the server tree each get their own ring buffer of size 10 and
                // their own listener.
                job.infoTree = new sync.SyncTree(components, queueB, consumer);
                sync.ServerListener gate = new sync.ServerListener(job);
                job.serverTree = new sync.SyncTree(components, queueA, gate);
                List writes = Collections.emptyList();
                // Server values are generated once from the job's clock, so every restored write
                // resolves against the same values.
                HashMap values = serverdata.ServerValues.generate(job.clock);
                long previousId = Long.MIN_VALUE;
                // Write ids must strictly increase. previousId starts at Long.MIN_VALUE, so the
                // first write always passes; ids 5 then 5, or 7 then 3, throw
                // IllegalStateException.
                for (sync.UserWrite write : (List<sync.UserWrite>) writes) {
                    sync.WriteCompletion writeCallback = new sync.WriteCompletion(job, 4, write);
                    long writeId = write.writeId;
                    if (previousId >= writeId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    boolean overwrite = write.isOverwrite();
                    logging.LogWrapper log = job.logger;
                    long logId = write.writeId;
                    sync.NodePath location = write.path;
                    if (overwrite) {
                        if (log.isDebug()) {
                            log.debug(text.Joiner.join("Restoring overwrite with id ", logId), null);
                        }
                        // An overwrite is sent as "p" with its full node. It is then resolved
                        // against the server values and persisted to the server tree inside one
                        // persistence transaction.
                        job.connection.sendWrite("p", location.toSegments(), write.overwriteNode().getValue(true), null, writeCallback);
                        nodes.Node snapshot = write.overwriteNode();
                        sync.SyncTree writer = job.serverTree;
                        nodes.Node merged = serverdata.ServerValues.resolveNode(snapshot, new sync.TreeValueProvider(writer, location), values);
                        sync.SyncTree writer2 = job.serverTree;
                        sync.NodePath location2 = write.path;
                        nodes.Node snapshot2 = write.overwriteNode();
                        long snapshotId = write.writeId;
                        writer2.getClass();
                        core.Checks.check("We shouldn't be persisting non-visible writes.", true);
                        sync.OverwriteOp persist = new sync.OverwriteOp(writer2, location2, snapshot2, snapshotId, merged);
                        List list1 = (List) writer2.persistence.runInTransaction(persist);
                    } else {
                        if (log.isDebug()) {
                            log.debug(text.Joiner.join("Restoring merge with id ", logId), null);
                        }
                        // A merge is sent as "m" with its value map. It is then resolved and
                        // persisted in the same way as an overwrite, through a merge operation.
                        job.connection.sendWrite("m", location.toSegments(), write.mergeWrite().toValueMap(), null, writeCallback);
                        sync.CompoundWrite merge = serverdata.ServerValues.resolveMerge(write.mergeWrite(), job.serverTree, location, values);
                        sync.SyncTree writer3 = job.serverTree;
                        sync.NodePath location3 = write.path;
                        sync.CompoundWrite mergeData = write.mergeWrite();
                        long mergeId = write.writeId;
                        writer3.getClass();
                        ops.MergeOp mergeOp = new ops.MergeOp(writer3, location3, mergeData, mergeId, merge);
                        List list1 = (List) writer3.persistence.runInTransaction(mergeOp);
                    }
                    previousId = writeId;
                }
                nodes.ChildKey flagKey = sync.InfoKeys.statusKey;
                Boolean falseValue = Boolean.FALSE;
                // The last step sets both the status key and the presence key in the info tree to
                // false.
                job.updateInfo(flagKey, falseValue);
                job.updateInfo(sync.InfoKeys.presenceKey, falseValue);
            }
            case 14 -> {
                websocket.WebSocketClient client = (websocket.WebSocketClient) target;
                AtomicInteger counter = websocket.WebSocketClient.instanceCounter;
                client.getClass();
                handshake:
                try {
                    Socket socket = client.openSocket();
                    synchronized (client) {
                        client.socket = socket;
                        // A state of 5 checked right after the socket opens closes and drops the
                        // socket and skips the handshake. The cleanup call after the try still
                        // runs.
                        if (client.state == 5) {
                            try {
                                client.socket.close();
                            } catch (IOException cause) {
                                throw new RuntimeException(cause);
                            }
                            client.socket = null;
                            break handshake;
                        }
                    }
                    InputStream inputStream = socket.getInputStream();
                    DataInputStream stream = new DataInputStream(inputStream);
                    OutputStream outputStream = socket.getOutputStream();
                    // The handshake request is written before any response is read.
                    outputStream.write(client.handshake.handshakeBytes());
                    // Reads header lines until the empty CRLF-terminated line.
                    byte[] buffer = new byte[1000];
                    ArrayList headerLines = new ArrayList<>();
                    int done = 0;
                    int pos = 0;
                    // Bytes go into a 1000-byte buffer. An LF whose previous byte is CR ends a
                    // line, and the buffer is then replaced and pos reset.
                    while (done == 0) {
                        int read = stream.read();
                        if (read == -1) {
                            throw new websocket.WebSocketException("Connection closed before handshake was complete");
                        }
                        byte current = buffer[pos] = (byte) read;
                        int next = pos + 1;
                        if (current == 10) {
                            pos--;
                            if (buffer[pos] == 13) {
                                Charset charset = websocket.WebSocketClient.handshakeCharset;
                                // The string covers the whole 1000-byte buffer. trim() strips the
                                // CR, the LF and the unused zero bytes, so an empty result marks
                                // the blank line that ends the headers.
                                String line = new String(buffer, charset);
                                if (line.trim().equals("")) {
                                    done = 1;
                                } else {
                                    headerLines.add(line.trim());
                                }
                                buffer = new byte[1000];
                                pos = 0;
                                continue;
                            }
                        }
                        // A line must end within the 1000-byte buffer. If the byte at index 999
                        // does not end a line, the handshake fails here.
                        if (next == 1000) {
                            Charset charset = websocket.WebSocketClient.handshakeCharset;
                            String line = "Unexpected long line in handshake: " + new String(buffer, charset);
                            throw new websocket.WebSocketException(line);
                        }
                        pos = next;
                    }
                    bridge.SharedHandler handler = client.handshake;
                    // The first line is the status line, checked before the other lines are parsed
                    // as headers.
                    String statusLine = (String) headerLines.get(0);
                    handler.getClass();
                    bridge.SharedHandler.checkStatusLine(statusLine);
                    headerLines.remove(0);
                    HashMap headers = new HashMap<>();
                    for (String header : (ArrayList<String>) headerLines) {
                        // Each header splits at the first ": ". The name and the value are both
                        // lowercased with Locale.US, so the result does not depend on the device
                        // locale.
                        String[] parts = header.split(": ", 2);
                        String name = parts[0];
                        Locale locale = Locale.US;
                        headers.put(name.toLowerCase(locale), parts[1].toLowerCase(locale));
                    }
                    client.handshake.getClass();
                    bridge.SharedHandler.checkHeaders(headers);
                    websocket.FrameWriter writer = client.sender;
                    writer.getClass();
                    // The writer's channel and the reader's input are set before state 3 is
                    // entered and before the writer thread and the reader start. The kind 15 loop
                    // writes through this channel.
                    writer.channel = Channels.newChannel(outputStream);
                    client.reader.input = stream;
                    client.state = 3;
                    client.sender.thread.start();
                    ops.SocketEvents listener = client.events;
                    ((connection.ConnectionManager) listener.manager).executor.execute(new connection.EventTask(listener, 0));
                    client.reader.start();
                } catch (websocket.WebSocketException handshakeError) {
                    try {
                        client.events.onError(handshakeError);
                    } catch (Throwable cause) {
                        client.cleanup();
                        throw cause;
                    }
                } catch (Throwable cause) {
                    try {
                        ops.SocketEvents listener = client.events;
                        String message = "error while connecting: " + cause.getMessage();
                        listener.onError(new websocket.WebSocketException(message, cause));
                    } catch (Throwable error) {
                        client.cleanup();
                        throw error;
                    }
                }
                client.cleanup();
            }
            case 15 -> {
                websocket.FrameWriter sender = (websocket.FrameWriter) target;
                sender.getClass();
                try {
                    // Writes queued buffers until the writer is stopped or its thread is
                    // interrupted. It then drains what is left in the queue, so buffers queued
                    // before the stop are still written.
                    while (!sender.stopped && !Thread.interrupted()) {
                        ByteBuffer buffer = (ByteBuffer) sender.queue.take();
                        sender.channel.write(buffer);
                    }
                    while (!sender.queue.isEmpty()) {
                        ByteBuffer buffer = (ByteBuffer) sender.queue.take();
                        sender.channel.write(buffer);
                    }
                } catch (IOException ioe) {
                    websocket.WebSocketException error = new websocket.WebSocketException("IO Exception", ioe);
                    websocket.WebSocketClient client = sender.client;
                    client.events.onError(error);
                    // After an IO error, cleanup runs only when the client is in state 3, but
                    // shutdown always runs.
                    if (client.state == 3) {
                        client.cleanup();
                    }
                    client.shutdown();
                } catch (InterruptedException ignored) {
                }
            }
            default -> {
                refresh.ConfigRefresher task = (refresh.ConfigRefresher) target;
                if (task.isActive()) {
                    refresh.BackoffState state = task.metadata.backoff();
                    task.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    // While backoff is in force, only a retry is scheduled. For example, if
                    // backoff lasts until 10:00:05 and it is now 10:00:00, scheduleRetry runs and
                    // nothing is fetched.
                    if (new Date(currentTimeMillis).before(state.until)) {
                        task.scheduleRetry();
                    } else {
                        install.InstallationSource source = (install.InstallationSource) task.installs;
                        // Starts the installation ID fetch and the token fetch together. The
                        // continuation runs on the refresher's executor only after both finish.
                        tasks.PendingResult futureA = source.fetchId();
                        tasks.PendingResult futureB = source.fetchToken();
                        tasks.PendingResult merged = futures.TaskUtils.whenAll(futureA, futureB);
                        jobs.FetchContinuation mapper = new jobs.FetchContinuation(task, futureA, futureB, 11);
                        ScheduledExecutorService executor = task.executor;
                        tasks.PendingResult chained = merged.continueWith(executor, mapper);
                        // A listener on the chained result also runs on the same executor,
                        // carrying the refresher and that result.
                        futures.TaskUtils.whenAll(chained).addListener(executor, new dispatch.ArgPair(task, 15, chained));
                    }
                }
            }
        }
    }
}
