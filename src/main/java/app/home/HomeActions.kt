package app.home

/*
 * The one-off actions HomeViewModel sends the home screen on its event channel, directly or
 * (for the taps that wait for an interstitial) held in pendingEvent.
 */

/** Open the bookmarks. */
object BookmarkTapAction : ViewAction()

/** Open the juz index. */
object LanraToTapAction : ViewAction()

/** Open the go-to-page screen. */
object GotoPageTapAction : ViewAction()

/** Open the premium screen. */
object PremiumTapAction : ViewAction()

/** Resume reading where the user left off. */
object ResumeSearchAction : ViewAction()

/** Open the settings. */
object NavigateToSettings : ViewAction()

/** A send has completed. */
object SendCompleteAction : ViewAction()

/** Check the premium state again. */
object PremiumCheckEvent : ViewAction()

/** Open the Quran reader. */
object ReadQuranEvent : ViewAction()

/** Show the string resource [resId] as a toast. */
data class ShowToastResId(val resId: Int) : ViewAction()

/** Open the surah index (VelroZoTapAction). */
object VelroZoEvent : ViewAction()

/** Open the prayer times (payerTimeTap). */
object ShowEvent : ViewAction()

/** Open the Ramadan calendar. */
object RamadanCalendarTapAction : ViewAction()
