/*
 * Holds the app's remotely configured settings as one object: a JSON document is parsed into it by
 * Gson, with each property matched to its JSON key through @SerializedName. Because every
 * constructor parameter has a default, Kotlin also generates a no-argument constructor, which Gson
 * uses when it is available. As a result, any key missing from the JSON keeps the default written
 * here. The nested types group related values: ad placements, links, reminder texts, promotion
 * texts and calendar adjustment numbers, while plain Int and Boolean properties hold single counts
 * and switches.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteValues(
    @SerializedName("show_notifications")
    var show_notifications: Boolean = true,
    @SerializedName("notifications")
    var notifications: RemoteModel = RemoteModel(
        true
    ),
    @SerializedName("splashInterstitial")
    var splashInterstitial: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("splashInterstitialFirst")
    var splashInterstitialFirst: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("forwardInterstitial")
    var forwardInterstitial: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("backpressedInterstitial")
    var backpressedInterstitial: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("homeNative")
    var homeNative: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("exitNative")
    var exitNative: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("languageNative")
    var languageNative: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("appOpenAd")
    var appOpenAd: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("prayerNative")
    var prayerNative: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("homeSliderNative")
    var homeSliderNative: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("onBoardingBanner")
    var onBoardingBanner: RemoteModel = RemoteModel(
        true,
        ""
    ),
    @SerializedName("hadith_language")
    var hadith_language: RemoteLangModel = RemoteLangModel(
        short_code = "en"
    ),
    @SerializedName("allow_quran_change")
    var allowQuranChange: RemoteModel = RemoteModel(
        true
    ),
    @SerializedName("showRamadanCalendar")
    var showRamadanCalendar: RemoteModel = RemoteModel(
        false
    ),
    @SerializedName("calendarAdjustment")
    var calendarAdjustment: CalendarAdjustmentModel = CalendarAdjustmentModel(0, 0, 0, 0, 0),
    @SerializedName("privacy_policy")
    var privacyPolicyLink: RemoteLinkModel = RemoteLinkModel(
        link = "https://app.example/privacy-policy.html"
    ),
    @SerializedName("terms_of_use")
    var termsOfUseLink: RemoteLinkModel = RemoteLinkModel(
        link = "https://app.example/terms-conditions.html"
    ),
    @SerializedName("feedback_link")
    var feedbackLink: RemoteLinkModel = RemoteLinkModel(
        link = "+15550100000"
    ),
    @SerializedName("crossPromotion")
    var crossPromotionModel: CrossPromotionModel = CrossPromotionModel(
        true,
        true,
        true
    ),
    @SerializedName("enableDiscord")
    var enableDiscord: RemoteModel = RemoteModel(
        true
    ),
    @SerializedName("enableWhatsapp")
    var enableWhatsapp: RemoteModel = RemoteModel(
        true
    ),
    @SerializedName("premiumVariants")
    var premiumVariants: Int = 0,
    @SerializedName("permissionVariants")
    var permissionVariants: Int = 1,
    @SerializedName("discordLink")
    var discordLink: RemoteLinkModel = RemoteLinkModel(
        link = "https://chat.example/invite"
    ),
    @SerializedName("reminderTitleList")
    var reminderTitleList: RemoteNotificationTitle = RemoteNotificationTitle(
        title1 = "Quran Reminder",
        title2 = "Gentle Reminder!",
        title3 = "Your Daily Blessing Awaits",
        title4 = "Time to Reconnect!",
        title5 = "Stay Connected"
    ),
    @SerializedName("reminderSubTitleList")
    var reminderSubTitleList: RemoteNotificationSubTitle = RemoteNotificationSubTitle(
        subTitle1 = "Read, listen, and feel the peace in every verse",
        subTitle2 = "Take a moment to reconnect with Quran today",
        subTitle3 = "Continue your journey with Quran..Recite Now",
        subTitle4 = "Tap to recite & listen Quran anywhere",
        subTitle5 = "Recite the Quran and seek Allah\u2019s blessings"
    ),
    @SerializedName("homePromotionData")
    var homePromotionData: PromotionData = PromotionData(
        title = "Learn Qaida & Quran",
        subTitle = "With AI-powered assistance!"
    ),
    @SerializedName("readingPromotionData")
    var readingPromotionData: PromotionData = PromotionData(
        title = "Qaida & Quran Learning",
        subTitle = "For Kids with AI-guided lessons"
    ),
    @SerializedName("dialogPromotionData")
    var dialogPromotionData: PromotionData = PromotionData(
        title = "Learn Qaida and\nQuran for Free",
        subTitle = "Learn faster with AI-powered assistance!"
    ),
    @SerializedName("settingPromotionData")
    var settingPromotionData: PromotionData = PromotionData(
        title = "Teach Kids Quran Easily",
        subTitle = "Learn faster with AI-powered assistance!"
    ),
    @SerializedName("discordData")
    var discordData: DiscordData = DiscordData(
        show = true,
        title = "Al Quran",
        subTitle = "Join our discord Community for latest updates and queries."
    ),
    @SerializedName("quranReminder")
    var quranReminder: ReminderModel = ReminderModel(
        show = true,
        days = 1
    ),
    @SerializedName("backPressCount")
    var backPressCount: Int = 3,
    @SerializedName("splashTime")
    var splashTime: Int = 6,
    @SerializedName("premiumDialogOnInterDismiss")
    var premiumDialogOnInterDismiss: Int = 3,
    @SerializedName("showPromotionCard")
    var showPromotionCard: Boolean = true,
    @SerializedName("showNativeCard")
    var showNativeCard: Boolean = true,
    @SerializedName("showSubscriptionCard")
    var showSubscriptionCard: Boolean = true,
    @SerializedName("showWidget")
    var showWidget: Boolean = false,
    @SerializedName("show_new_language")
    var show_new_language: Boolean = true,
    @SerializedName("show_permission_on_home")
    var show_permission_on_home: Boolean = false
)
