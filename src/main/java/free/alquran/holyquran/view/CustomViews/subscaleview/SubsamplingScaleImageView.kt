package free.alquran.holyquran.view.CustomViews.subscaleview

/**
 * The files that import SubsamplingScaleImageView from free.alquran.holyquran.view.CustomViews.subscaleview (such as QuranPageAdapter) get com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.
 */
typealias SubsamplingScaleImageView = com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
