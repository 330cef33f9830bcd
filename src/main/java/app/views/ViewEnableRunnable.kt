package app.views

/**
 * The files that import ViewEnableRunnable from app.views (such as PremiumClickListener2) get app.viewtree.ViewEnableRunnable.
 */
typealias ViewEnableRunnable = app.viewtree.ViewEnableRunnable
