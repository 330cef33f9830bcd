/*
 * Binds one Java field of a reflectively serialised type to its JSON name and to the adapters used
 * for its value. writeField gets the value through an accessor method when there is one and by
 * direct field access otherwise. It then passes the name and the value to the JsonWriter. The
 * reader adapter, skipNull and isFinal flags are not used here; the constructing adapter reads
 * them when setting fields.
 */
package gson.reflect;

import logging.AdLogger;
import typeutils.TypeUtils;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BoundField {
    /**
     * When true, makeAccessible is called before the member is read or set.
     */
    public final boolean accessible;
    /**
     * Null means the value is read straight from field. Otherwise this method is invoked with no
     * arguments on the owning object.
     */
    public final Method accessor;
    /**
     * Serialises the value read by writeField.
     */
    public final TypeAdapter writer;
    /**
     * Parses this field's JSON value on the reading side.
     */
    public final TypeAdapter reader;
    /**
     * Read on the reading side: a parsed null is then not stored.
     */
    public final boolean skipNull;
    /**
     * On the reading side, a final field that is not accessible is refused with JsonIOException.
     */
    public final boolean isFinal;
    public final String jsonName;
    public final Field field;
    public final String fieldName;

    public BoundField(String jsonName, Field field, boolean accessible,
                      Method accessor,
                      TypeAdapter writer,
                      TypeAdapter reader,
                      boolean skipNull, boolean isFinal) {
        this.accessible = accessible;
        this.accessor = accessor;
        this.writer = writer;
        this.reader = reader;
        this.skipNull = skipNull;
        this.isFinal = isFinal;
        this.jsonName = jsonName;
        this.field = field;
        // Taken from field, so field must not be null. The Java name is stored alongside jsonName,
        // which is passed in separately.
        this.fieldName = field.getName();
    }

    public final void writeField(JsonWriter out, Object value)
            throws IOException, IllegalAccessException {
        Method accessor = this.accessor;
        Field field = this.field;

        // Whichever member will be used, accessor or field, gets the makeAccessible call, together
        // with the owning object.
        if (accessible) {
            if (accessor == null) {
                AppOpenAdHolder.makeAccessible(value, field);
            } else {
                AppOpenAdHolder.makeAccessible(value, accessor);
            }
        }

        Object fieldValue;
        if (accessor != null) {
            try {
                fieldValue = accessor.invoke(value);
            } catch (InvocationTargetException e) {
                throw new JsonIOException(
                        AdLogger.format(
                                "Accessor ",
                                TypeUtils.describeMember(accessor, false),
                                " threw exception"
                        ),
                        e.getCause()
                );
            }
        } else {
            fieldValue = field.get(value);
        }

        // A field that refers back to the object being written is skipped, which stops a direct
        // self-reference from recursing without end.
        if (fieldValue == value) {
            return;
        }

        // Nothing reaches out for a skipped field. Otherwise jsonName is handed to out first, then
        // writer serialises the value.
        out.m(jsonName);
        writer.write(out, fieldValue);
    }
}
