package views

/**
 * The files that import ViewEnableRunnable from views (such as BookmarkButtonClickListener) get app.viewtree.ViewEnableRunnable.
 */
typealias ViewEnableRunnable = app.viewtree.ViewEnableRunnable
