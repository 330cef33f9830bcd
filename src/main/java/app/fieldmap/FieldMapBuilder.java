/*
 * Builds a ScrollEvent message with a name, metadata and a fields map, each written through static
 * ScrollEvent helpers after copyOnWrite makes the held instance writable.
 */
package app.fieldmap;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.S0_2;

import java.util.Map;

public final class FieldMapBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void putAllFields(Map map) {
        copyOnWrite();
        // Entries merge into the existing map, and a key already present takes the new value.
        ScrollEvent.mutableFieldsMap((ScrollEvent) instance).putAll(map);
    }

    public final void setName(String str) {
        copyOnWrite();
        ScrollEvent.setName((ScrollEvent) instance, str);
    }

    public final void setMetadata(S0_2 metadata) {
        copyOnWrite();
        ScrollEvent.setMetadata((ScrollEvent) instance, metadata);
    }

    public FieldMapBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
