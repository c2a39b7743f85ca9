/*
 * Transport backend that holds an executor, an uploader registry, a sync store, a synchronizer and
 * a guard, all set once in the constructor. The class only stores them. Its static logger is named
 * after TransportCore, so output appears under that class's logger name.
 */
package app.transport;

import guards.Guard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import runtime.TransportCore;

import scheduling.Synchronizer;

import sync.SyncStore;

import uploading.UploaderRegistry;

public final class ExecutorBackend implements TransportBackend {
    public final Executor executor;
    public static final Logger logger = Logger.getLogger(TransportCore.class.getName());

    public ExecutorBackend(Executor executor, UploaderRegistry uploaderRegistry, SyncStore syncStore, Synchronizer synchronizer, Guard guard) {
        this.executor = executor;
        this.uploader = uploaderRegistry;
        this.store = syncStore;
        this.synchronizer = synchronizer;
        this.guard = guard;
    }

    public final UploaderRegistry uploader;

    public final Synchronizer synchronizer;

    public final Guard guard;

    public final SyncStore store;
}
