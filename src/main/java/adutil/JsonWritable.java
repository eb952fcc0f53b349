/*
 * Serializes an object into an android.util.JsonWriter and may throw IOException.
 */
package adutil;

import android.util.JsonWriter;
import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter writer) throws IOException;
}
