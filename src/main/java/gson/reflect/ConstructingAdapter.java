/*
 * A reflective adapter that builds each target object up front with an ObjectConstructor and sets
 * fields on it as the JSON is read. The base read calls createInstance, then readField for each
 * recognised name, then finishInstance. Here finishInstance returns the same object unchanged.
 */
package gson.reflect;

import constructor.ObjectConstructor;
import logging.AdLogger;
import typeutils.TypeUtils;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.Field;

public final class ConstructingAdapter extends ReflectiveAdapter {
    public final ObjectConstructor objectConstructor;

    public ConstructingAdapter(ObjectConstructor objectConstructor, FieldBindings bindings) {
        super(bindings);
        this.objectConstructor = objectConstructor;
    }

    @Override
    public final Object createInstance() {
        // Called once for each non-null JSON object read.
        return objectConstructor.construct();
    }

    @Override
    public final Object finishInstance(Object accumulator) {
        // Fields were already set in place, so the accumulator is the finished result.
        return accumulator;
    }

    @Override
    public final void readField(Object accumulator, JsonReader in, BoundField field)
            throws IOException, IllegalAccessException {

        Field fieldRef = field.field;
        // The value is read from the stream before any check, so even a refused field has consumed
        // its JSON value.
        Object fieldValue = field.reader.read(in);
        // With skipNull set, a null read leaves the value the constructor put there in place.
        if (fieldValue == null && field.skipNull) {
            return;
        }

        // An accessible field gets the makeAccessible call first. An inaccessible final field is
        // refused before set is tried.
        if (field.accessible) {
            AppOpenAdHolder.makeAccessible(accumulator, fieldRef);
        } else if (field.isFinal) {
            String fieldString = TypeUtils.describeMember(fieldRef, false);
            throw new JsonIOException(AdLogger.concat("Cannot set value of 'static final' ", fieldString));
        }
        // An IllegalAccessException from here propagates to the base read, which wraps it in a
        // RuntimeException. A repeated JSON name calls this again, so the later value wins.
        fieldRef.set(accumulator, fieldValue);
    }
}
