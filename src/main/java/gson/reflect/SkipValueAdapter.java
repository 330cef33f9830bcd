/*
 * A type adapter that discards whatever JSON value it meets and reads it as null. It writes every
 * value, whatever it is, as JSON null.
 */
package gson.reflect;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SkipValueAdapter extends TypeAdapter {
    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        in.skipValue();
        return null;
    }

    @Override
    public final String toString() {
        // This label only names the adapter and has no effect on reading or writing.
        return "AnonymousOrNonStaticLocalClassAdapter";
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object value) throws IOException {
        out.nullValue();
    }
}
