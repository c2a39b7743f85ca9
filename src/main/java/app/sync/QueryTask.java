/*
 * A GuardedTask that runs a ContextQuery for one EventContext inside a transaction on the
 * uploader's event store and returns the query's result. The kind field picks the flag passed to
 * ContextQuery.
 */
package app.sync;

import events.EventContext;

import guard.GuardedTask;

import store.ContextQuery;
import store.SqlEventStorage;

public final class QueryTask implements GuardedTask {
    // Selects which query runs against the event store.
    public final int kind;
    public final EventUploader uploader;
    public final EventContext eventContext;

    public QueryTask(EventUploader uploader, EventContext eventContext, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.eventContext = eventContext;
    }

    @Override
    public final Object execute() {
        // Only kind 0 passes 0. Every other value, including negatives, falls to default and
        // passes 1.
        switch (this.kind) {
            default: {
                // Requires uploader.eventStore to be a SqlEventStorage; the query runs against
                // that same store.
                final SqlEventStorage store = (SqlEventStorage) this.uploader.eventStore;
                return store.inTransaction(new ContextQuery(store, this.eventContext, 1));
            }
            case 0: {
                final SqlEventStorage store = (SqlEventStorage) this.uploader.eventStore;
                return store.inTransaction(new ContextQuery(store, this.eventContext, 0));
            }
        }
    }
}
