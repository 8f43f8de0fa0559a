// Stand-in for firebase-encoders-json's object encoder (json.JsonObjectEncoder): writes objects as JSON.
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonObjectEncoder {
    public final Writer writer;
    private final Gson gson;

    /**
     * The encoder maps and fallback are ignored here; firebase-encoders-json encodes values
     * through them.
     */
    public JsonObjectEncoder(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
                             Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        GsonBuilder builder = new GsonBuilder();
        if (!ignoreNullValues) {
            builder.serializeNulls();
        }
        gson = builder.create();
    }

    public JsonObjectEncoder add(Object value) throws IOException {
        writer.write(gson.toJson(value));
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
