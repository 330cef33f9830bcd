/*
 * A Closeable marker for database connections, adding no methods of its own.
 */
package app.database;

import java.io.Closeable;

public interface Connection extends Closeable {
}
