package k1

import widget.HomeWidgetHelper

/**
 * A shrunk name that the prayer screen's native ad (ShowPrayerNativeAd) calls: [c] is the hook run
 * before an already loaded ad is shown there, the one the home screen hands over
 * (HomeWidgetHelper.closeCallback) to give its own bottom ad back.
 */
object f_2 {
    val c: (() -> Unit)?
        get() = HomeWidgetHelper.closeCallback
}
