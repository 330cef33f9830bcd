package app.fieldmap;

import com.google.protobuf.h1_2;
import com.google.protobuf.j1_2;
import com.google.protobuf.l1_2;
import com.google.protobuf.p0_2;

public abstract class MapEntryDefaults {
    // Map entry with a string key and a FieldValue message value.
    public static final p0_2 entryDefaults;

    static {
        // Keys are strings and values are messages, in that order.
        h1_2 keyType = l1_2.STRING;
        j1_2 valueType = l1_2.MESSAGE;
        FieldValue defaultValue = FieldValue.getDefaultInstance();
        // The default FieldValue fills in absent values, so a parsed map entry never holds null.
        entryDefaults = new p0_2(keyType, valueType, defaultValue);
    }
}
