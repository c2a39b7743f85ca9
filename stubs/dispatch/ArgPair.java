// Stands for the libraries' two-argument callback: kind 11 hands a token
// provider's token to a callback on an executor; kind 15 reports a config fetch's completion to
// its refresher; any other kind just carries its two arguments.
package dispatch;

import java.util.concurrent.Executor;

import providers.ProviderHandle;
import refresh.ConfigRefresher;
import tasks.PendingResult;
import tasks.ResultListener;

public final class ArgPair implements ResultListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public ArgPair(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    /** Kind 11: hands the provider's current token (null when none yet) to callback on the executor. */
    public void getToken(ValueListener callback) {
        Object token = ((ProviderHandle) first).currentToken();
        ((Executor) second).execute(() -> callback.deliver(token));
    }

    @Override
    public void onComplete(PendingResult task) {
        if (kind == 15) {
            ((ConfigRefresher) first).onFetchComplete((PendingResult) second);
        }
    }
}
