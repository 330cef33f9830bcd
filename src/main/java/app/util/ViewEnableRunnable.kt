package app.util

/**
 * The files that import ViewEnableRunnable from app.util (such as PaywallClickListener) get app.viewtree.ViewEnableRunnable.
 */
typealias ViewEnableRunnable = app.viewtree.ViewEnableRunnable
