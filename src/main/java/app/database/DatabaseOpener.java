/*
 * Turns a DatabaseConfig into an open Connection, which callers release through close.
 */
package app.database;

public interface DatabaseOpener {
  Connection open(DatabaseConfig config);
}
