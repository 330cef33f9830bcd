/*
 * Sets typed values, or null, at parameter positions of a closeable statement, with one setter per
 * value type.
 */
package app.database;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
  void bindNull(int index);

  void bindLong(int index, long value);

  void bindDouble(int index, double value);

  void bindString(int index, String value);

  void bindBlob(int index, byte[] value);
}
