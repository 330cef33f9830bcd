/*
 * A Gson TypeAdapter template that reads and writes an object field by field from a FieldBindings
 * table, leaving object creation and field setting to subclasses. read creates an accumulator,
 * passes each known JSON member to readField, and then asks finishInstance for the result. A
 * subclass can therefore set fields in place or gather values and build at the end. write visits
 * the bound field list in order and lets each BoundField write itself.
 */
package gson.reflect;

import support.ReflectionSupport;
import typeutils.TypeUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public abstract class ReflectiveAdapter extends TypeAdapter {
    public final FieldBindings bindings;

    public ReflectiveAdapter(FieldBindings bindings) {
        this.bindings = bindings;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // JSON null yields null without calling createInstance, so no object is built for it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // Created before beginObject, so the instance is made even when the input then turns out
        // not to be an object and read fails.
        Object accumulator = createInstance();

        Map boundFieldMap = bindings.boundFieldMap;

        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                BoundField field = (BoundField) boundFieldMap.get(name);

                // Names missing from the map have their whole value skipped, nested content
                // included. A known name seen twice goes to readField both times.
                if (field == null) {
                    in.skipValue(); // skip unknown
                } else {
                    readField(accumulator, in, field);
                }
            }
        } catch (IllegalStateException e) {
            // IllegalStateException from the reader, such as beginObject meeting a token that does
            // not open an object, becomes a JsonSyntaxException.
            throw new JsonSyntaxException(e);
        } catch (IllegalAccessException e) {
            ReflectionSupport error = TypeUtils.log;
            throw new RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.13.2). " +
                            "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. " +
                            "If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e
            );
        }

        // Outside the try, so an IllegalStateException here propagates unwrapped.
        in.endObject();
        return finishInstance(accumulator);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A null value takes its own path, and no field is visited.
        if (value == null) {
            out.q();
            return;
        }

        out.d();
        try {
            // Fields are written in list order; the map is not consulted when writing.
            for (BoundField field : (List<BoundField>) bindings.boundFieldList) {
                field.writeField(out, value);
            }
        } catch (IllegalAccessException e) {
            ReflectionSupport error = TypeUtils.log;
            throw new RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.13.2). " +
                            "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. " +
                            "If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e
            );
        }
        out.k();
    }

    /**
     * Called once per non-null read, before any member is consumed.
     */
    public abstract Object createInstance();

    /**
     * Called with the reader on the member's value. It must consume exactly that value, or the
     * next nextName call in the loop reads from the wrong place.
     */
    public abstract void readField(Object accumulator, JsonReader in, BoundField field)
            throws IOException, IllegalAccessException;

    /**
     * Its return value is what read returns.
     */
    public abstract Object finishInstance(Object accumulator);
}
