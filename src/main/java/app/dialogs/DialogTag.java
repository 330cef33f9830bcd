/*
 * Empty marker interface; implementing it adds no methods.
 */
package app.dialogs;

public interface DialogTag {
}
