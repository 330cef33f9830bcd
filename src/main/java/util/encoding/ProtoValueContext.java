/*
 * Adapts the ValueEncoderContext interface to a single field write. Each add overload checks that
 * no value was written yet, then passes fieldDescriptor, the value and the inline flag to one of
 * protoWriter's methods and returns this. Booleans go through the same int method as add(int),
 * with true as 1 and false as 0.
 */
package util.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

/**
 * Writes a single value for the current field through the proto writer.
 */
public final class ProtoValueContext implements ValueEncoderContext {
  /**
   * Read by every add, so it must be set before a value is added; the constructor leaves it null.
   */
  public FieldDescriptor fieldDescriptor;
  public final c_2 protoWriter;
  /**
   * Once true, later adds throw EncodingException. Nothing in this class resets it, so one
   * instance writes one value unless a caller clears the flag.
   */
  public boolean valueWritten = false;
  public boolean inline = false;

  public ProtoValueContext(c_2 protoWriter) {
    this.protoWriter = protoWriter;
  }

  public final void checkSingleValue() {
    if (valueWritten) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueWritten = true;
  }

  @Override
  public final ValueEncoderContext add(String value) throws IOException {
    checkSingleValue();
    protoWriter.e(fieldDescriptor, value, inline);
    return this;
  }

  @Override
  public final ValueEncoderContext add(float value) throws IOException {
    checkSingleValue();
    protoWriter.b(fieldDescriptor, value, inline);
    return this;
  }

  @Override
  public final ValueEncoderContext add(double value) throws IOException {
    checkSingleValue();
    protoWriter.a(fieldDescriptor, value, inline);
    return this;
  }

  @Override
  public final ValueEncoderContext add(int value) throws IOException {
    checkSingleValue();
    protoWriter.c(fieldDescriptor, value, inline);
    return this;
  }

  @Override
  public final ValueEncoderContext add(long value) throws IOException {
    checkSingleValue();
    protoWriter.d(fieldDescriptor, value, inline);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    checkSingleValue();
    protoWriter.c(fieldDescriptor, value ? 1 : 0, inline);
    return this;
  }

  @Override
  public final ValueEncoderContext add(byte[] value) throws IOException {
    checkSingleValue();
    protoWriter.e(fieldDescriptor, value, inline);
    return this;
  }
}
