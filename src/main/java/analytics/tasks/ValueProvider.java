/*
 * Supplies a value on demand; ConfigFlag calls it to fetch flag values.
 */
package analytics.tasks;

public interface ValueProvider {
   Object get();
}
