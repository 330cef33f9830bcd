/*
 * Builds an Envelope message: each setter makes the held instance writable, then passes it to a
 * static Envelope setter.
 */
package app.fieldmap;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EnvelopeBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setHeader(HomeViewModel homeViewModel) {
        // Runs before every write, so messages already built from this builder stay unchanged.
        copyOnWrite();
        Envelope.setHeader((Envelope) instance, homeViewModel);
    }

    public final void setBody(EnvelopeBody body) {
        copyOnWrite();
        Envelope.setBody((Envelope) instance, body);
    }

    public EnvelopeBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
