package free.alquran.holyquran.misc

import androidx.annotation.Keep
import ca.b_2

/**
 * Each field's default enables its feature and sets the hadith language to "en". The annotations
 * name the keys, so Kotlin property names like allowQuranChange can differ from keys like
 * allow_quran_change.
 */
@Keep
data class RemoteValues(
    @b_2("show_notifications")
    var show_notifications: Boolean = true,
    @b_2("notifications")
    var notifications: RemoteModel = RemoteModel(true),
    @b_2("forwardInterstitial")
    var forwardInterstitial: RemoteModel = RemoteModel(true),
    @b_2("backpressedInterstitial")
    var backpressedInterstitial: RemoteModel = RemoteModel(true),
    @b_2("homeNative")
    var homeNative: RemoteModel = RemoteModel(true),
    @b_2("appOpenAd")
    var appOpenAd: RemoteModel = RemoteModel(true),
    @b_2("hadith_language")
    var hadith_language: RemoteLangModel = RemoteLangModel("en"),

    @b_2("allow_quran_change")
    var allowQuranChange: RemoteModel = RemoteModel(true),
    @b_2("showRamadanCalendar")
    var showRamadanCalendar: RemoteModel = RemoteModel(true),
)
