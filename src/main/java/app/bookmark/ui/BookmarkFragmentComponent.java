/*
 * An empty marker interface: it declares no methods and adds no behaviour.
 */
package app.bookmark.ui;

public interface BookmarkFragmentComponent {
}
