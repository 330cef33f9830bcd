package app.viewtree

/**
 * The files that name ViewCompatHelper from app.viewtree (such as BookmarkDragCallback) get androidx.core.view.ViewCompat.
 */
typealias ViewCompatHelper = androidx.core.view.ViewCompat
