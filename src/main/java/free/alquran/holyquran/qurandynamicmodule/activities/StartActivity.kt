/*
 * Drives the home screen. On every resume it shows today's Gregorian and Hijri dates, works out
 * the day's prayer times from stored coordinates and labels the next prayer, and hides the donate
 * button and slider card once the product is owned. onCreate wires card clicks to other
 * activities, builds the promo slider and settings sheet, and creates the BillingProcessor, whose
 * listener pushes purchase state into PremiumViewModel. calculatePrayerTimes must run before
 * updateNamazTimes, because the latter reads the Date fields and coordinates it sets. Back presses
 * show a rating dialog until a five-star rating is stored, and after that need a second tap within
 * three seconds to exit.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.common.storage.prefs.AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.splitcompat.SplitCompat
import com.prayer.times.calc.DorneLix
import com.prayer.times.calc.PrayerTimesCalculator
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import free.alquran.holyquran.base.MainViewModel
import free.alquran.holyquran.quranDynamicModule.R
import free.alquran.holyquran.qurandynamicmodule.R.id
import free.alquran.holyquran.qurandynamicmodule.adapters.SliderAdapter
import free.alquran.holyquran.qurandynamicmodule.language.LanguageHelper
import free.alquran.holyquran.qurandynamicmodule.models.SliderItem
import free.alquran.holyquran.qurandynamicmodule.prayer.PrayTime
import free.alquran.holyquran.qurandynamicmodule.utils.DateUtils
import free.alquran.holyquran.qurandynamicmodule.utils.HijriCalendar
import free.alquran.holyquran.qurandynamicmodule.utils.TimeUtils
import free.alquran.holyquran.viewmodels.PremiumViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

import timber.log.Timber

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

class StartActivity : AppCompatActivity(), KoinComponent, CoroutineScope {

    /**
     * Today's prayer instants are set by calculatePrayerTimes and compared against the current
     * time in updateNamazTimes. They stay null until the first calculation.
     */
    var fajrTime: Date? = null
    var sunriseTime: Date? = null
    var dhuhrTime: Date? = null
    var asrTime: Date? = null
    var maghribTime: Date? = null
    var ishaTime: Date? = null
    /**
     * Start of the current day, the lower bound of the window in which Fajr is shown as next.
     */
    var midnightTime: Date? = null
    /**
     * Read from preferences in calculatePrayerTimes, defaulting to 21.4224698, 39.8262066.
     * updateNamazTimes dereferences both with !!.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * Created in onCreate and released in onDestroy. The billing listener, hidePremiumViews and
     * onActivityResult dereference it with !!, so they depend on onCreate having run.
     */
    var billingProcessor: BillingProcessor? = null

    var sliderAdapter: SliderAdapter? = null
    var sliderView: SliderView? = null
    var gotoPageCard: CardView? = null
    /**
     * Created on first use by findViewCached and maps view ids to the views found.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Built on the first tap of the settings icon and reused on later taps.
     */
    var settingsSheet: BottomSheetDialog? = null
    var settingsView: View? = null

    /**
     * Armed by the first back press once the app is rated and cleared 3000 ms later. A second
     * press while it is armed finishes the activity.
     */
    var backPressedOnce = false
    var titleView: TextView? = null
    var premiumDialog: Dialog? = null
    /**
     * Rating dialog content, inflated once in onCreate and placed into a new AlertDialog on each
     * back press.
     */
    var dialogsView: View? = null
    /**
     * Reloaded from the "Rating" preference in onResume and set by a five-star rating. While it is
     * false, back opens the rating dialog instead of exiting.
     */
    var rated:Boolean = false
    /**
     * Label and time string chosen by updateNamazTimes and written to the prayer card.
     */
    var currentPrayerName: String = ""

    /**
     * Main-dispatcher scope behind coroutineContext. onDestroy cancels it through cancel().
     */
    val coroutineScope = MainScope()

    var currentPrayerTime: String = ""
    var c: GregorianCalendar = GregorianCalendar()

    /**
     * Each lazy runs its resolver only on first read. NONE mode does no locking, so first reads
     * from several threads at once could run a resolver more than once.
     */
    val mainViewModelLazy =
       lazy(LazyThreadSafetyMode.NONE, ComponentDependencyResolver(this@StartActivity, null, null))
    val preferencesLazy =
        lazy(LazyThreadSafetyMode.NONE, PreferencesDependencyResolver(this@StartActivity, null, null))
    val premiumViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, ViewModelResolver(this@StartActivity, null, null))

    /**
     * Callbacks from BillingProcessor. Initialization re-checks ownership, and a purchase of the
     * my_in_app product restarts the screen in its premium state.
     */
    val billingListener: BillingProcessor.IBillingHandler = object : BillingProcessor.IBillingHandler {
        @SuppressLint("LogNotTimber")
        override fun onPurchaseHistoryRestored() {
            // Only logs each owned product id; no state changes.
            val ownedProducts: ArrayList<String> =
                billingProcessor!!.listOwnedProducts() as ArrayList<String>
            for (sku in ownedProducts) Log.d(
                "product",
                "Owned Managed Product: $sku"
            )
        }

        override fun onProductPurchased(productId: String, details: TransactionDetails?) {
            // Only the product named by R.string.my_in_app counts. After the views are hidden, the
            // activity finishes and restarts from its own intent with transitions set to 0, so it
            // reappears without animation.
            if (productId.contentEquals(resources.getString(R.string.my_in_app))) {
                premiumViewModel.setPurchased(true)
                findViewCached(id.iv_donate)!!.visibility = View.GONE
                val imageView: CardView = findViewCached(id.cardView_slider) as CardView
                imageView.visibility = View.INVISIBLE
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
        }

        // Shows a toast for each listed numeric code. Any code not listed produces no message.
        override fun onBillingError(i: Int, e: Throwable?) {
             when (i) {
                 0-> {
                     Toast.makeText(this@StartActivity, "Successful purchase this item!", Toast.LENGTH_SHORT).show()
                 }
                 3-> {
                     Toast.makeText(this@StartActivity, "This version is not supported for purchasing item!", Toast.LENGTH_SHORT).show()
                 }
                 2-> {
                     Toast.makeText(this@StartActivity, "Network connection is down!", Toast.LENGTH_SHORT).show()
                 }
                 5->{
                     Toast.makeText(this@StartActivity, "Developer error!", Toast.LENGTH_SHORT).show()
                 }
                 7->{
                     Toast.makeText(this@StartActivity, "This item is already purchase!", Toast.LENGTH_SHORT).show()
                 }
             }
        }

        // Runs the ownership check again as soon as the billing connection reports it is ready.
        override fun onBillingInitialized() {
            // hide
            hidePremiumViews()
        }
    }

    companion object{
        @JvmField
        val INITIAL_ZERO = 0

        /**
         * Inflates a new premium dialog on each call and stores it in activity.premiumDialog,
         * where the settings language item can show it again. The listing details for my_in_app
         * are fetched into BillingConstants on the main dispatcher. The buy button does nothing
         * while they are null and otherwise starts a subscribe flow for that product.
         */
        fun showPremiumDialog(activity : StartActivity){
            var donationView1: View? = null
            donationView1 = activity.layoutInflater.inflate(R.layout.dialog_premium, null)
            val premiumDialog: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
                activity,
                R.style.MyRounded_MaterialComponents_MaterialAlertDialog
            )
                .setView(donationView1)
            activity.premiumDialog = premiumDialog.create()
            if (!activity.premiumDialog!!.isShowing) {
                // A failing show() is only logged, so the dialog stays hidden without crashing the
                // screen.
                try {
                    activity.premiumDialog?.show()
                } catch (e: java.lang.Exception) {
                    Timber.d("premium:$e")
                }
            }

            activity.launch(Dispatchers.Main) {
                BillingConstants.removeAdSkuDetails =
                    activity.billingProcessor?.getPurchaseListingDetails(activity.resources.getString(R.string.my_in_app))
            }

            donationView1.findViewById<AppCompatButton>(id.btn_donate_now1122)?.setOnClickListener {
                if (BillingConstants.removeAdSkuDetails != null) {
                    activity.billingProcessor?.subscribe(
                        activity,
                        activity.resources.getString(R.string.my_in_app)
                    )
                }
            }

            // The cross button dismisses the stored dialog only when it is showing.
            donationView1.findViewById<ImageButton>(id.btn_cross)?.setOnClickListener {
                if(activity.premiumDialog!=null && (activity.premiumDialog!=null && activity.premiumDialog!!.isShowing)) {
                    activity.premiumDialog!!.dismiss()
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Calls findViewById for an id only while nothing non-null is cached and stores the result. A
     * null result is stored too, but because it reads back as null the id is searched again on the
     * next call. Cached views are never dropped, so they stay tied to the content view set in
     * onCreate.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()

        var cachedView = viewCache!![id]

        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache!![id] = cachedView
        }

        return cachedView
    }

    /**
     * Picks the next prayer from the window of today's Date fields that holds the current time.
     * Fajr to Sunrise shows Sunrise, Sunrise to Dhuhr shows Dhuhr (Juma on Friday), and so on up
     * to Isha, while midnight to Fajr shows Fajr. Any other time falls to the final branch, which
     * also shows Fajr. For example, 20:00 with Isha at 19:50 matches no window and shows Fajr.
     */
    fun updateNamazTimes() {

        val current = Calendar.getInstance()
        val currentTime = current.time

        // Fresh time strings for the labels. latitude and longitude must already be set, which
        // calculatePrayerTimes does before it calls here.
        val timings = PrayerTimesCalculator.getPrayerTimes(this, 0, latitude!!, longitude!!, 1)


        // The bounds are strict, so a current time exactly equal to a prayer instant matches no
        // window and ends in the final Fajr branch.
        if (currentTime.after(fajrTime) && currentTime.before(sunriseTime)) {
            currentPrayerName = getString(R.string.sunrise)
            currentPrayerTime = timings["Sunrise"]!!
        } else
            if (currentTime.after(sunriseTime) && currentTime.before(dhuhrTime)) {
                // Uses current, so the Friday check reads the current day.
                if (current[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) {
                    currentPrayerName = getString(R.string.juma)
                } else {
                    currentPrayerName = getString(R.string.dhuhr)
                }
                currentPrayerTime = timings["Dhuhr"]!!
            } else
                if (currentTime.after(dhuhrTime) && currentTime.before(asrTime)) {
                    currentPrayerName = getString(R.string.asr)
                    currentPrayerTime = timings["Asr"]!!
                } else
                    if (currentTime.after(asrTime) && currentTime.before(maghribTime)) {
                        currentPrayerName = getString(R.string.maghrib)
                        currentPrayerTime = timings["Maghrib"]!!
                    } else
                        if (currentTime.after(maghribTime) && currentTime.before(ishaTime)) {
                            currentPrayerName = getString(R.string.isha)
                            currentPrayerTime = timings["Isha"]!!

                        } else if (currentTime.after(midnightTime) && currentTime.before(fajrTime)) {
                            currentPrayerTime = timings["Fajr"]!!
                            currentPrayerName = getString(R.string.fajr)
                        } else {
                            // Setting DAY_OF_MONTH one past the month's end rolls over through the
                            // lenient Calendar, so 31 January plus one becomes 1 February.
                            val calendar = Calendar.getInstance()
                            calendar.set(
                                Calendar.DAY_OF_MONTH,
                                calendar.get(Calendar.DAY_OF_MONTH) + 1
                            )
                            val date = calendar.get(Calendar.YEAR)
                            val month = calendar.get(Calendar.MONTH)
                            val day = calendar.get(Calendar.DAY_OF_MONTH)
                            val tz = calendar.timeZone
                            // Uses only the raw offset in whole hours, so daylight saving is left
                            // out and fractional zones are truncated. For example, +5:30 gives
                            // 19800000 / 3600000 = 5.
                            val timeZoneOffset: Int = tz.rawOffset / 3600000
                            // PrayTime takes a 1-based month, hence month + 1 on Calendar's
                            // 0-based value.
                            val prayers = PrayTime(
                                day,
                                month + 1,
                                date,
                                latitude!!,
                                longitude!!,
                                timeZoneOffset,
                                true,
                                PrayTime.Mazhab.PTC_MAZHAB_SHAFEI,
                                PrayTime.CalculationWay.PTC_WAY_KARACHI
                            )
                            val timing = prayers.computeTimes()
                            var i = 0
                            // Stores each first-pass result as a fraction of a day (value / 24) in
                            // prayers.times, and sets index 6 to 1.0 before the second
                            // computeTimes pass.
                            while (i < timing.size) {
                                prayers.times[i] = timing[i] / 24.0
                                i++
                            }
                            prayers.times[6] = 1.0

                            val localTiming = prayers.computeTimes()
                            // convert to local time
                            val timezoneOffset: Double =
                                (prayers.longitude.toDouble() / 15).toDouble()
                            i = 0
                            while (i < localTiming.size) {
                                // Shifts each time by the zone minus that offset, rounds up to the
                                // next whole minute with ceil(x*60)/60, then adds one hour. For
                                // example, 4.512 becomes 271/60 ≈ 4.5167, then 5.5167.
                                localTiming[i] = localTiming[i] + prayers.timeZone - timezoneOffset
                                localTiming[i] = ceil(localTiming[i] * 60) / 60
                                localTiming[i] = localTiming[i] + 1
                                i++
                            }
                            val times = arrayOfNulls<Date>(localTiming.size)
                            val cal = Calendar.getInstance()
                            // Splits each decimal hour into hour and minute on the PrayTime date,
                            // with month turned back to 0-based. For example, 5.5167 gives 05:31.
                            for (i in localTiming.indices) {
                                cal.set(
                                    prayers.year,
                                    prayers.month - 1,
                                    prayers.day,
                                    localTiming[i].toInt(),
                                    ((localTiming[i] - localTiming[i].toInt()) * 60).toInt(),
                                    0
                                )
                                times[i] = cal.time
                            }
                            // The label and time shown here come from timings["Fajr"] of the
                            // PrayerTimesCalculator call above.
                            currentPrayerTime = timings["Fajr"]!!
                            currentPrayerName = getString(R.string.fajr)
                        }

        (findViewCached(id.tv_namaz_name) as TextView).text = currentPrayerName
        (findViewCached(id.tv_namaz_time) as TextView).text =
            TimeUtils.generateTimeString(this, currentPrayerTime)
    }


    /**
     * When the processor's l() check passes and "remove_ads" is owned, records the purchase in
     * PremiumViewModel and hides the donate button and slider card. Otherwise nothing changes, so
     * views hidden earlier stay hidden.
     */
    fun hidePremiumViews() {
        if (billingProcessor!!.l()) {
            if (billingProcessor?.isPurchased("remove_ads") == true) {
                premiumViewModel.setPurchased(true)
                findViewCached(id.iv_donate)!!.visibility = View.GONE
                val imageView: CardView = findViewCached(id.cardView_slider) as CardView
                imageView.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Builds "DayName, D MonthName" from the first calendar and "D HijriMonth| Year AH" from the
     * converted one. The day-of-week and both months are reduced by one before the DateUtils name
     * lookups, so month 3 looks up index 2. The Hijri year also goes through
     * TimeUtils.generateTimeString.
     */
    fun updateDateViews(c: HijriCalendar, hijriDate: HijriCalendar) {
        val gregDay = c.dayOfWeek() - 1
        val gregDate = c.day
        val gregMonth = c.month - 1
        val islamicMonth = hijriDate.month - 1
        val islamicDate = hijriDate.day
        val islamicYear = hijriDate.year
        (findViewCached(id.tv_date) as TextView).text =
            ((DateUtils.getDayName(this, gregDay)
                    .toString() + ", " + gregDate + " "
                    + DateUtils.getMonthName(this, gregMonth)))
        (findViewCached(id.tv_hijri_date) as TextView).text =
            (("" + islamicDate.toString() + " " + DateUtils.getHijriMonthName(
                this,
                islamicMonth
            )).toString() + "| " + TimeUtils.generateTimeString(
                this,
                islamicYear.toString()
            ) + " AH")

    }

    /**
     * Replaces each whitespace character with an underscore to build the log tag. For example,
     * "Dua Azkar" logs under "CPDua_Azkar".
     */
    fun trackAppInstallClick(appName: String) {
        Timber.d("Clicked$appName")
        val p = Pattern.compile("\\s")
        val m = p.matcher(appName)
        val appNameWithoutSpaces = m.replaceAll("_")
        Timber.tag("CP$appNameWithoutSpaces").b("Clicked For Install")
    }

    /**
     * Until a five-star rating is recorded, each back press wraps the shared dialogsView in a new
     * AlertDialog with zero stars. Five stars opens the store page and stores "Rating". Any lower
     * non-zero rating opens a feedback email. The negative button closes both the dialog and the
     * activity. Once rated, the first press shows a toast and arms backPressedOnce for three
     * seconds, and a second press in that time finishes.
     */
    override fun onBackPressed() {
        if (!rated) {
            Timber.d("dialog")
            val rating_bar = dialogsView!!.findViewById<AppCompatRatingBar>(R.id.dialog_rating_rating_bar)
            val later = dialogsView!!.findViewById<TextView>(R.id.dialog_rating_button_negative)
            val yes = dialogsView!!.findViewById<TextView>(R.id.dialog_rating_button_positive)
            val cancel = dialogsView!!.findViewById<TextView>(R.id.tv_exit)
            val horView = dialogsView!!.findViewById<ConstraintLayout>(R.id.dialog_rating_buttons)
            horView.visibility = View.VISIBLE

            cancel.text = getString(R.string.exit)
            // A view can have only one parent, so it is detached from the previous dialog's
            // container before setView. Adding it while still attached would throw.
            if (dialogsView!!.parent != null) {
                (dialogsView!!.parent as ViewGroup).removeView(
                    dialogsView
                )
            }
            val builder = AlertDialog.Builder(this).create()
            if (builder.window != null) {
                builder.window?.setBackgroundDrawableResource(R.drawable.dialog_bg)
            }
            builder.setView(dialogsView)
            rating_bar.rating = 0f

            if (!builder.isShowing) {
                try {
                    builder.show()
                } catch (e: java.lang.Exception) {
                    Timber.d("RATE:$e")
                }
            }

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val hp = displayMetrics.widthPixels

            // Copies the dialog window's attributes and changes only the width. For example, a
            // 1080 px wide display gives 1080 * 0.85 = 918 px.
            val lp1 = WindowManager.LayoutParams()
            lp1.copyFrom(builder.window?.attributes)

            // dialog takes 85% of the screen width
            lp1.width = (hp * 0.85f).toInt()

            builder.window?.attributes = lp1

            // Unlike the positive button, this one also finishes the activity.
            later.setOnClickListener { view ->
                builder.dismiss()
                finish()
            }

            yes.setOnClickListener { view: View? -> builder.dismiss() }
            // Any rating change closes the dialog. A value whose integer part is 5 opens the store
            // listing, sets rated and saves "Rating" so onResume keeps it. Values above 0 with an
            // integer part below 5 open the feedback email.
            rating_bar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    val ratedRating = rating_bar.rating
                    if (ratedRating.toInt() == 5) {
                        ratingAppPlayStore(this@StartActivity)
                        rated = true
                        preferences.sharedPreferences.edit().putBoolean("Rating", true).apply()
                        Timber.tag("Rating").b("5 Star %s", rating)
                    } else if (rating > 0) sendFeedbackEmail(this@StartActivity)
                    builder.dismiss()
                }
        } else {
            if (!backPressedOnce) {
                val text = getString(R.string.tap_again)
                val duration = Toast.LENGTH_SHORT
                val toast = Toast.makeText(this, text, duration)
                toast.show()
                // set flag yo true
                backPressedOnce = true
                // Handler() binds to the looper of the calling thread, which here is the UI thread
                // handling the back press.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        backPressedOnce = false
                    }
                }, 3000)
            } else {
                finish()
            }
        }
    }

    /**
     * Registers every click handler once. Premium state is applied later by onResume and the
     * billing listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        // Inflated with no parent so onBackPressed can put it into a dialog.
        dialogsView = layoutInflater.inflate(R.layout.rate_us_dialogue, null)
        gotoPageCard = findViewById(R.id.Goto_pageno)
        
        // Any failure while building the slider is only printed, so the rest of the screen still
        // gets set up.
        try {
            sliderView = findViewById<SliderView?>(R.id.image_Slider22)
            sliderAdapter = SliderAdapter(this)
            // Three fixed promo items, each with a title, subtitle, store link and image.
            sliderAdapter?.addItem(
                SliderItem(
                    getString(R.string.qibla_finder),
                    getString(R.string.find_qibla),
                    "https://play.google.com/store/apps/details?id=qibla.compass.finddirection.hijricalendar",
                    R.drawable.qibla
                )
            )

            sliderAdapter?.addItem(
                SliderItem(
                    getString(R.string.prayer_times_360),
                    getString(R.string.muslim_times),
                    "https://play.google.com/store/apps/details?id=prayers.times.qibladirection.salat.time",
                    R.drawable.salat
                )
            )

            sliderAdapter?.addItem(
                SliderItem(
                    getString(R.string.dua_azkar),
                    getString(R.string.learn_duas),
                    "https://play.google.com/store/apps/details?id=dua.azkar.arabic.hisnalmuslim.daily.supplications",
                    R.drawable.doa_azkar
                )
            )
            sliderView?.setSliderAdapter(sliderAdapter!!)
            sliderView?.setIndicatorAnimation(IndicatorAnimationType.SLIDE)
            sliderView?.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            sliderView?.setAutoCycleDirection(2)
            sliderView?.f()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        findViewCached(id.Resume_page)?.setOnClickListener {
            // Opens the reader only while the go-to-page card is not visible.
            if (gotoPageCard!!.visibility != View.VISIBLE) {
                val pref =
                    getSharedPreferences(Constants.MY_PREF, Context.MODE_PRIVATE)
                // Opens at the stored LAST_READ_PAGE plus one, or 1 + 1 = 2 when nothing is saved.
                // The surah name defaults to the first entry of sura_names.
                val page = pref.getInt(
                    Constants.LAST_READ_PAGE,
                    1
                ) + 1
                val index = pref.getString(
                    Constants.SURAH_NAME,
                    resources.getStringArray(R.array.sura_names)[0]
                )

                val intent: Intent = Intent(this, QuranPageActivity::class.java)
                intent.putExtra(Constants.IS_INDEX, true)
                intent.putExtra(Constants.INDEX_NAME, index)
                intent.putExtra(Constants.INDEX_POINT, Pair(0, 0))
                intent.putExtra(Constants.SURAH_FRAGMENT, 0)
                intent.putExtra(Constants.POSITION, page)
                startActivity(intent)
            }
        }
        
        (findViewCached(id.Juz_index) as CardView).setOnClickListener {
            val intent : Intent = Intent(this, JuzActivity::class.java)
            intent.putExtra(Constants.JUZ_POSITION, "13")
            startActivity(intent)
        }
        
        (findViewCached(id.book_mark) as CardView).setOnClickListener {
            val intent: Intent = Intent(this, BookmarksActivity::class.java)
            startActivity(intent)
        }
        
        gotoPageCard?.setOnClickListener {
            gotoPage(null, null, this@StartActivity)
        }
        findViewCached(id.Surah_index)?.setOnClickListener {
            val intent = Intent(this, VelroZoActivity::class.java)
            intent.putExtra(Constants.SURAH_POSITION, "0")
            intent.putExtra(Constants.JUZ_POSITION, "0")
            intent.putExtra(Constants.FAVORITE_POSITION, "0")
            intent.putExtra(Constants.RUKUK_POSITION, "0")
            startActivity(intent)
        }
        (findViewCached(id.cv_namaz) as CardView).setOnClickListener {
            startActivity(Intent(this, NamazActivity::class.java))
        }

        // Must exist before onResume calls hidePremiumViews and before any result reaches
        // onActivityResult.
        billingProcessor =
            BillingProcessor(this, getString(R.string.iab1), billingListener)

        (findViewCached(id.iv_donate) as ShimmerFrameLayout).setOnClickListener {
            showPremiumDialog(this@StartActivity)
            Timber.tag("InApp").b("Clicked")
        }

        (findViewCached(id.iv_settings) as ImageView).setOnClickListener {
            // The sheet and its view are built once. The content view's parent is the sheet's
            // container, which is made transparent.
            if (settingsSheet == null || settingsView == null) {
                settingsView = layoutInflater.inflate(R.layout.settings_sheet, null)
                settingsSheet = BottomSheetDialog(this)
                settingsSheet?.setContentView(settingsView!!)
                val sheetParent: View? = settingsView?.parent as View?
                sheetParent!!.setBackgroundColor(Color.TRANSPARENT);
            }
            settingsSheet?.show()
            
            // These listeners are set again on every open and replace the earlier ones on the same
            // views.
            settingsView?.findViewById<TextView?>(id.language_selection)?.setOnClickListener {
                // Language selection opens only when my_in_app is owned. Otherwise it re-shows the
                // last premium dialog, and nothing appears until showPremiumDialog has run once.
                if (billingProcessor!!.l()) {
                    if (billingProcessor!!.isPurchased(resources.getString(R.string.my_in_app))
                        ) {
                        val intent =
                            Intent(
                                this,
                                LanguageSelectionActivity::class.java
                            )
                        startActivity(intent)
                    } else {
                        premiumDialog?.show()
                    }
                }
            }
            
            settingsView?.findViewById<TextView?>(id.rate_us)?.setOnClickListener {
                ratingAppPlayStore(this)
            }

            settingsView?.findViewById<TextView?>(id.share)?.setOnClickListener {
                shareApp(this)
            }

            settingsView?.findViewById<TextView?>(id.privacy_policy)?.setOnClickListener {
                launchPrivacyPolicy(this)
            }



            // Hides the premium row when the stored purchased flag is true. Its click handler is
            // still attached below.
            if (preferences.getBoolean(getString(R.string.purchased))){
                settingsView?.findViewById<ConstraintLayout?>(id.preimum_view_bottom_sheet)
                    ?.visibility = View.GONE
            }

            settingsView?.findViewById<ConstraintLayout?>(id.preimum_view_bottom_sheet)
                ?.setOnClickListener {
                showPremiumDialog(this@StartActivity)
            }

        }

        titleView = (findViewById(R.id.tv_title_app))
        titleView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the title consumes the my_in_app purchase whenever billing has been
                // created.
                if (billingProcessor != null) {

                    val productId = getString(R.string.my_in_app)
                    billingProcessor!!.consumePurchase(productId)
                }
            }
        })
    }

    /**
     * Releases billing and cancels the main scope, which also stops a pending listing fetch from
     * showPremiumDialog.
     */
    override fun onDestroy() {
        if (billingProcessor != null) billingProcessor?.release()
        cancel()
        super.onDestroy()
    }

    /**
     * Refreshes dates, prayer times and premium state each time the screen returns. It also
     * reloads rated, which onBackPressed reads.
     */
    override fun onResume() {
        super.onResume()
        try {
            // hijrahCalendar is the one converted with toHijri, and today is passed as the
            // Gregorian side. A failure here is only printed and leaves the old date text.
            val today = HijriCalendar()
            val hijrahCalendar = HijriCalendar(today)
            hijrahCalendar.toHijri()

            updateDateViews(today, hijrahCalendar)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        calculatePrayerTimes()
        if(billingProcessor != null){
            hidePremiumViews()
        }
        premiumViewModel.refreshState(this)
        rated = preferences.sharedPreferences.getBoolean("Rating", false)
    }

    /**
     * Addresses the official email with the subject "<app name> <feedback>". setPackage limits the
     * send intent to com.google.android.gm before it is wrapped in a chooser.
     */
    fun sendFeedbackEmail(activity: Activity) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.official_email)))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.app_name) + " " + getString(R.string.feedback)
        )
        emailIntent.type = "text/html"
        emailIntent.setPackage("com.google.android.gm")
        activity.startActivity(Intent.createChooser(emailIntent, "Send mail"))
    }

    /**
     * These delegate to the lazies above. preferences is first read in attachBaseContext, before
     * onCreate.
     */
    val mainViewModel: MainViewModel by mainViewModelLazy
    val preferences: AppPreferences by preferencesLazy
    val premiumViewModel: PremiumViewModel by premiumViewModelLazy

    /**
     * Billing gets the result first, and only results it does not handle reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!billingProcessor!!.handleActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loads the stored coordinates (fixed defaults when none are saved) and turns each time string
     * from PrayerTimesCalculator into a Date on today's date. It then sets midnight and calls
     * updateNamazTimes. Any failure, such as a missing key hitting !! or a malformed string, is
     * only printed and leaves the earlier values in place.
     */
    fun calculatePrayerTimes() {
        try {
            latitude = preferences.getDouble("latitude", 21.4224698)
            longitude = preferences.getDouble("longi", 39.8262066)

            DorneLix.getInstance(this)!!.setCalculationMethod(0)

            val prayerTimes = PrayerTimesCalculator.getPrayerTimes(this, 0, latitude!!, longitude!!, 0)
            // Six separate calendars are needed because applyTimeString changes and returns the
            // instance it is given. A single shared calendar would make all six Dates equal to
            // Isha.
            val then = Calendar.getInstance(TimeZone.getDefault())
            then.timeInMillis = System.currentTimeMillis()

            val then2 = Calendar.getInstance(TimeZone.getDefault())
            then2.timeInMillis = System.currentTimeMillis()

            val then3 = Calendar.getInstance(TimeZone.getDefault())
            then3.timeInMillis = System.currentTimeMillis()

            val then4 = Calendar.getInstance(TimeZone.getDefault())
            then4.timeInMillis = System.currentTimeMillis()

            val then5 = Calendar.getInstance(TimeZone.getDefault())
            then5.timeInMillis = System.currentTimeMillis()

            val then6 = Calendar.getInstance(TimeZone.getDefault())
            then6.timeInMillis = System.currentTimeMillis()

            applyTimeString(then, prayerTimes["Fajr"]!!)
            applyTimeString(then2, prayerTimes["Sunrise"]!!)
            applyTimeString(then3, prayerTimes["Dhuhr"]!!)
            applyTimeString(then4, prayerTimes["Asr"]!!)
            applyTimeString(then5, prayerTimes["Maghrib"]!!)
            applyTimeString(then6, prayerTimes["Isha"]!!)

            fajrTime = then.time
            sunriseTime = then2.time
            dhuhrTime = then3.time
            asrTime = then4.time
            maghribTime = then5.time
            ishaTime = then6.time

            // Only hour, minute and second are zeroed; milliseconds keep their current value.
            val mid = Calendar.getInstance()
            mid[Calendar.HOUR_OF_DAY] = 0
            mid[Calendar.MINUTE] = 0
            mid[Calendar.SECOND] = 0
            midnightTime = mid.time

            updateNamazTimes()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the hour and minute from an "H:mm" string on the given calendar, keeping its date, and
     * zeroes seconds and milliseconds. For example, "05:07" gives 05:07:00.000. A string without
     * ":" or with non-numeric parts throws.
     */
    fun applyTimeString(calendar: Calendar, time: String): Calendar {
        val hourMinute = time.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]))
        calendar.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar
    }

    /**
     * Wraps the base context in one whose locale comes from the language tag that LanguageHelper
     * reads from preferences, so resources load in that language. A null language makes the !!
     * throw here.
     */
    override fun attachBaseContext(newBase: Context?) {
        val newOverride = Configuration()
        newOverride.setLocale(

            Locale.forLanguageTag(
                LanguageHelper.getLanguage(
                    preferences
                )!!
            )
        )
        super.attachBaseContext(newBase?.createConfigurationContext(newOverride))
        SplitCompat.d(this)
    }
}
