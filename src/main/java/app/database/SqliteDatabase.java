/*
 * Wraps a closeable SQLite database behind one interface: transaction control, lock and open
 * checks, raw SQL execution, statement compilation and cursor queries.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
  void beginTransaction();

  void endTransaction();

  void setTransactionSuccessful();

  boolean inTransaction();

  boolean isDbLockedByCurrentThread();

  boolean isOpen();

  void yieldIfContended();

  void execSql(String sql);

  SqlStatement compileStatement(String sql);

  Cursor rawQuery(String sql);

  Cursor query(SqlQuery query);

  /**
   * Same as query, but takes an Android CancellationSignal that can cancel the query while it
   * runs.
   */
  Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);
}
