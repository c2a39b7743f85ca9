/*
 * Contract for objects that write their own fields to a JsonWriter.
 */
package app.ads.util;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonSerializable {
    void writeJson(JsonWriter writer) throws IOException;
}
