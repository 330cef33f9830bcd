/*
 * Gathers remotely supplied switches that Gson maps from JSON by the annotated keys. They cover
 * notifications, several ad placements, Quran changing and the Ramadan calendar, plus a hadith
 * language code.
 */
package free.alquran.holyquran.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, either enabled or "en", so Kotlin also generates a no-argument
 * constructor, and a parsed object keeps those defaults for absent keys. allowQuranChange is read
 * from "allow_quran_change".
 */
@Keep
data class RemoteValues(
    @SerializedName("show_notifications")
    var show_notifications: Boolean = true,
    @SerializedName("notifications")
    var notifications: RemoteModel = RemoteModel(true),
    @SerializedName("forwardInterstitial")
    var forwardInterstitial: RemoteModel = RemoteModel(true),
    @SerializedName("backpressedInterstitial")
    var backpressedInterstitial: RemoteModel = RemoteModel(true),
    @SerializedName("homeNative")
    var homeNative: RemoteModel = RemoteModel(true),
    @SerializedName("appOpenAd")
    var appOpenAd: RemoteModel = RemoteModel(true),
    @SerializedName("hadith_language")
    var hadith_language: RemoteLangModel = RemoteLangModel("en"),

    @SerializedName("allow_quran_change")
    var allowQuranChange: RemoteModel = RemoteModel(true),
    @SerializedName("showRamadanCalendar")
    var showRamadanCalendar: RemoteModel = RemoteModel(true),
)
