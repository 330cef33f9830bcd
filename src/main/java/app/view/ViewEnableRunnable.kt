package app.view

/**
 * The files that import ViewEnableRunnable from app.view (such as ReadingControlClickListener) get app.viewtree.ViewEnableRunnable.
 */
typealias ViewEnableRunnable = app.viewtree.ViewEnableRunnable
