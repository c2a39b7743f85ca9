/*
 * Makes one upload attempt for an EventContext. It first runs a guarded call on the store, then
 * checks connectivity. If a network is connected it uploads; if not, it schedules the next attempt
 * inside a database transaction. A GuardException from the store also leads to a rescheduled
 * attempt. In all cases the callback runs last.
 */
package app.sync;

import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import calls.IndexedCall;

import events.EventContext;

import guard.GuardException;
import guard.TaskGuard;

import store.SqlEventStorage;

import support.IndexedHandler;

public final class SyncRunnable implements Runnable {
    public final Runnable callback;
    public final EventUploader uploader;
    public final EventContext eventContext;
    /**
     * Attempt number for this run; each reschedule passes attempt + 1, so attempt 2 schedules 3.
     */
    public final int attempt;

    public SyncRunnable(final EventUploader uploader, final EventContext eventContext, final int attempt, final Runnable callback) {
        this.callback = callback;
        this.uploader = uploader;
        this.eventContext = eventContext;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        final Runnable runnable = this.callback;
        final EventContext context = this.eventContext;
        final int attempt = this.attempt;
        final EventUploader uploader = this.uploader;
        final UploadScheduler scheduler = uploader.scheduler;
        final TaskGuard guard = uploader.guard;
        try {
            // The uploader's guard is cast to SqlEventStorage, so the guard and the storage used
            // below must be one object.
            final SqlEventStorage storage = (SqlEventStorage) guard;
            // Runs before the network check; if it throws GuardException, upload and the offline
            // path are skipped and the catch reschedules.
            storage.runGuarded(new IndexedCall(16, uploader.eventStore));
            // getActiveNetworkInfo returns null when there is no active network, and the check
            // below treats that the same as not connected.
            final Object systemService = uploader.context.getSystemService("connectivity");
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.upload(context, attempt);
            } else {
                // No network: schedule the next attempt inside a database transaction.
                final SQLiteDatabase database = storage.getDatabase();
                // Opens the transaction. If schedule throws, setTransactionSuccessful is skipped,
                // and endTransaction in the finally rolls the transaction back.
                storage.beginWithRetry(new IndexedCall(21, database), new IndexedHandler(23));
                try {
                    ((JobUploadScheduler) scheduler).schedule(context, attempt + 1, false);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (GuardException e) {
            ((JobUploadScheduler) scheduler).schedule(context, attempt + 1, false);
        } finally {
            // Runs on every path, including after a caught GuardException or a failed upload.
            runnable.run();
        }
    }
}
