/*
 * A marker interface with no members; implementing it adds a common type but no behavior.
 */
package app.main.lifecycle;

public interface MainEvent {
}
