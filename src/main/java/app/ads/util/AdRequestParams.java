/*
 * Holds a base URL and a type code. It can build a query URL from a string map, print itself in
 * angle brackets for type 2, and write itself as a small JSON object.
 */
package app.ads.util;

import android.net.Uri;
import android.util.JsonWriter;

import com.google.android.gms.internal.ads.PingFlags;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class AdRequestParams implements JsonSerializable {
    public final int type;
    public final String baseUrl;

    /**
     * With no arguments the type is 1 and the base URL is read from the PING_URL flag.
     */
    public AdRequestParams() {
        type = 1;
        baseUrl = (String) PingFlags.PING_URL.get();
    }

    @Override
    public String toString() {
        // Only type 2 gets the bracketed form; every other type uses Object's default text.
        switch (type) {
            case 2:
                return "<" + baseUrl + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Each map entry is appended as a query parameter in the map's iteration order. For example,
     * base "p" with {"a": "1"} gives "p?a=1". Keys and values must be strings, or the casts throw
     * ClassCastException.
     */
    public String buildUrl(Map params) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }

        return builder.build().toString();
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        Object jsonUtil = AdJsonUtil.instance;
        // The base URL is written as "error_description" inside a "params" object; when it is null
        // the object is left empty.
        writer.name("params").beginObject();
        String description = baseUrl;
        if (description != null) {
            writer.name("error_description").value(description);
        }
        writer.endObject();
    }

    public AdRequestParams(String baseUrl, int type) {
        this.type = type;
        this.baseUrl = baseUrl;
    }
}
