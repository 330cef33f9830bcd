/*
 * A bindable, closeable statement that runs as an insert returning a long or as an update or
 * delete returning an int.
 */
package app.database;

public interface SqlStatement extends StatementBinder {
  long executeInsert();

  int executeUpdateDelete();
}
