package app.prayer.ui

/** The Ramadan tooltip was shown, under the name the prayer screen's collector sends it by. */
@JvmField
val TooltipShown: PrayerEvent = PrayerEvent.TooltipShown.INSTANCE

/** Whether the shown [sunriseTime] has passed, as the screen's collector asks the repository. */
fun app.prayer.settings.PrayerDisplayHelper.isSunrisePassed(sunriseTime: String) =
    app.prayer.settings.PrayerDisplayHelper.isSunrisePassed(sunriseTime)
