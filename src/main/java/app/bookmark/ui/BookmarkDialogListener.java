/*
 * An empty marker interface: it declares no methods for implementers to supply.
 */
package app.bookmark.ui;

public interface BookmarkDialogListener {
}
