/*
 * Declares an interface with no methods, so any class may implement it.
 */
package app.valrolix.sync;

public interface DialogCallback {
}
