// Stands for the ads SDK's signal event helper: logs an event type with its parameters.
package signals;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SignalEvents {
    private SignalEvents() {
    }

    /** Logs eventType with the pairs as its parameters, in order; nothing is logged without a logger. */
    @SafeVarargs
    public static void log(SignalEventLogger logger, String eventType, Pair<String, String>... params) {
        if (logger == null) {
            return;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (Pair<String, String> pair : params) {
            map.put(pair.first, pair.second);
        }
        logger.log(eventType, map);
    }
}
