/*
 * Builds a SuspendRunner message; setTitle makes the held instance writable via copyOnWrite, then
 * writes the title through a static SuspendRunner setter.
 */
package app.fieldmap;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class NameBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setTitle(String str) {
        copyOnWrite();
        SuspendRunner.setTitle((SuspendRunner) instance, str);
    }

    public NameBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
