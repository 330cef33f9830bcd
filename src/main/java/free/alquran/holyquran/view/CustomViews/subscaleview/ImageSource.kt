package free.alquran.holyquran.view.CustomViews.subscaleview

/**
 * The files that import ImageSource from free.alquran.holyquran.view.CustomViews.subscaleview (such as QuranPageAdapter) get com.davemorrissey.labs.subscaleview.ImageSource.
 */
typealias ImageSource = com.davemorrissey.labs.subscaleview.ImageSource
