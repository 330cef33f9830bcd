/*
 * Pairs a SQL string with a step that binds its arguments to a StatementBinder.
 */
package app.database;

public interface SqlQuery {
  String getSql();

  void bindTo(StatementBinder statement);
}
