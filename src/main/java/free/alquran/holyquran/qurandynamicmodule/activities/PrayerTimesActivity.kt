/*
 * Shows one day's prayer times, the Gregorian and Hijri dates and an alarm icon for each prayer,
 * and offers an in-app purchase dialog. onCreate sets prefsHelper, starts location lookup (after a
 * permission dialog when needed), builds the billing client and fills the date labels. onResume
 * then calls refreshPrayerTimes, attaches click listeners and highlights one row. Coordinates pass
 * through values stored under the keys latitude and longi: LocationUpdateCallback writes them when
 * a fix differs from the fields, and refreshPrayerTimes and onResume read them back and pass them
 * to e.a.a.b.b_2.j to get a name-to-time map. Coroutines run in a MainScope that onDestroy
 * cancels.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.alimuzaffar.ramadanalarm.scheduler.RamadanAlarmReceiver
import com.alimuzaffar.ramadanalarm.scheduler.SalaatAlarmReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import free.alquran.holyquran.quranDynamicModule.R
import free.alquran.holyquran.qurandynamicmodule.R.id
import free.alquran.holyquran.qurandynamicmodule.calendar.CalendarDate
import free.alquran.holyquran.qurandynamicmodule.calendar.DateNames
import free.alquran.holyquran.qurandynamicmodule.calendar.NumberLocalizer
import free.alquran.holyquran.qurandynamicmodule.language.LanguageHelper
import free.alquran.holyquran.qurandynamicmodule.utils.LocationHelper
import free.alquran.holyquran.qurandynamicmodule.utils.checkLocationPermission
import free.alquran.holyquran.qurandynamicmodule.utils.isLocationPermissionGranted
import free.alquran.holyquran.viewmodel.PrayerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

class PrayerTimesActivity : AppCompatActivity(), CoroutineScope {

    var hijriDayOffset = 0
    var hijriMonthOffset = 0
    /**
     * Both stay 0.0 until refreshPrayerTimes or onResume loads them; LocationUpdateCallback
     * compares each new fix against these exact values.
     */
    var longitude: Double = 0.toDouble()
    var latitude: Double = 0.toDouble()
    var weekdayIndex: Int = 0
    var monthIndex: Int = 0
    var dayOfMonth: Int = 0

    /**
     * Copies of the starting Gregorian day, month index and year, taken in onCreate.
     */
    var savedDayOfMonth: Int = 0
    var savedMonth: Int = 0
    var savedYear: Int = 0
    var hijriMonth: Int = 0
    var hijriDay: Int = 0
    var hijriYear: Int = 0
    var year: Int = 0

    /**
     * Assigned in onCreate. The defaults block in refreshPrayerTimes dereferences it with !!, so
     * refreshPrayerTimes must not run before onCreate.
     */
    var prefsHelper: e.a.a.b.a? = null
    var pendingAlarmFlag = 0
    /**
     * refreshPrayerTimes reads alarm states into locals with the same names, so these fields keep
     * their values there.
     */
    var fajrAlarmState = 0
    var sunriseAlarmState = 0
    var dhuhrAlarmState = 0
    var asrAlarmState = 0
    var maghribAlarmState = 0

    /**
     * Set from e.a.a.b.a.c(this).e(0) in refreshPrayerTimes and onResume; updatePrayerTimesViews
     * treats -1 as a request to read that value itself.
     */
    var asrMethod = 0
    var fajrOffset = 0
    var sunriseOffset = 0
    var dhuhrOffset = 0
    var asrOffset = 0
    /**
     * Set in onCreate. prayerTimes holds today's CalendarDate, and nextPrayerTimes is a copy
     * converted with toHijri, which supplies the Hijri header.
     */
    var prayerTimes: CalendarDate? = null
    var nextPrayerTimes: CalendarDate? = null
    var locationHelper: LocationHelper? = null
    /**
     * Today's prayer moments, built in onResume from the computed time strings and compared with
     * the current time to pick the highlighted row.
     */
    var fajrTime: Date? = null
    var sunriseTime: Date? = null
    var dhuhrTime: Date? = null
    var asrTime: Date? = null
    var maghribTime: Date? = null
    var ishaTime: Date? = null


    /**
     * Handles a location result. It stores the fix on the activity and, when the coordinates
     * changed, saves them and refreshes the times. It then asks the helper's client to stop
     * updates.
     */
    class LocationUpdateCallback(private val activity: PrayerTimesActivity) :
        LocationCallback() {
        @SuppressLint("DefaultLocale")
        override fun onLocationResult(result: LocationResult?) {
            // A null result, or a result with no lastLocation, yields null here.
            val location = result?.lastLocation

            // Overwritten even with null, before the early return.
            activity.lastLocation = location

            // On null the method returns before updates are removed, so the callback stays
            // registered for the next result.
            if (location == null) {
                return
            }

            try {
                val newLatitude = location.latitude
                val newLongitude = location.longitude

                newLatitude.coerceIn(-90.0, 90.0)

                if (activity.latitude != newLatitude || activity.longitude != newLongitude) { // Prevent unnecessary updates if location hasn't changed
                    // Written under the same keys that refreshPrayerTimes reads back, so the
                    // refresh that follows picks up these coordinates. The comparison above is
                    // exact, so any difference, however small, triggers a write and a refresh.
                    activity.getPrefs().f("latitude", newLatitude)
                    activity.getPrefs().f("longi", newLongitude)

                    activity.refreshPrayerTimes()
                }

            } catch (e: Exception) {
                // A failure while storing or refreshing is only printed; the removal of updates
                // below still runs.
                e.printStackTrace()
            }
            // Stop listening once a location has been received
            activity.locationHelper?.let { helper ->
                helper.fusedLocationClient?.removeLocationUpdates(helper.locationCallback)
            }
        }
    }

    /**
     * Last value passed in by LocationUpdateCallback; may be null.
     */
    var lastLocation: Location? = null
    /**
     * One callback per activity, handed to LocationHelper in prepareApiClientHelper.
     */
    var locationCallback: LocationUpdateCallback = LocationUpdateCallback(this)

    /**
     * Delegates to coroutineScope, so launch calls on the activity and the cancel() in onDestroy
     * both act on that MainScope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Assigned in onCreate; billingListener and onActivityResult dereference it, so both rely on
     * that assignment.
     */
    lateinit var billingClient: e.c.a.a.a.c_2
    lateinit var premiumDialog: Dialog
    lateinit var dialogView: View
    val billingListener = object : e.c.a.a.a.c_2.c_3 {
        @SuppressLint("LogNotTimber")
        override fun a() {
            // Logs each product id that billingClient.k() returns.
            for (productId in billingClient.k()){
                Log.d("product", "Owned Managed Product: $productId")
            }
        }

        override fun c() {
            // The purchase is recorded and the donate shimmer hidden only when both calls return
            // exactly true; == true also rejects null.
            if (billingClient.l() == true && billingClient.j(getString(R.string.my_in_app)) == true) {
                getPrayerViewModel().setPurchased(true)
                val iv_donate = findViewById<ShimmerFrameLayout>(id.iv_donate_prayer)
                iv_donate.visibility = View.GONE
            }
        }

        override fun d(productId: String, h2: e.c.a.a.a.h_2?) {
            // Compares against the same string resource that c() uses; any other product id is
            // ignored.
            if (productId.contentEquals(resources.getString(R.string.my_in_app))) {
                getPrayerViewModel().setPurchased(true)
                val iv_donate = findViewById<ShimmerFrameLayout>(id.iv_donate_prayer)
                iv_donate.visibility = View.GONE
                // finish followed by startActivity(intent) relaunches this activity with its
                // current intent. overridePendingTransition(0, 0) on both sides suppresses the
                // transition animation.
                this@PrayerTimesActivity.finish()
                this@PrayerTimesActivity.overridePendingTransition(0, 0)
                startActivity(intent)
                this@PrayerTimesActivity.overridePendingTransition(0, 0)
            }
        }

        override fun b(i: Int, e1: Throwable?) {
            // Codes 0, 2, 3, 5 and 7 each map to a toast; any other code returns without showing
            // anything, and e1 is not used.
            var message = ""
            when (i) {
                0 -> message = "Successful purchase this item!"
                5 -> message = "Developer error!"
                7 -> message = "This item is already purchase!"
                2 -> message = "Network connection is down!"
                3 -> message = "This version is not supported for purchasing item!"
                else -> return
            }
            Toast.makeText(this@PrayerTimesActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Main-thread scope, cancelled from onDestroy through the activity's cancel().
     */
    val coroutineScope: CoroutineScope = MainScope()


    /**
     * Koin lazy injection. attachBaseContext calls getPrefs() before onCreate, so the instance is
     * resolved at that point.
     */
    private val prefsLazy: Lazy<e.h.a.b.b_2> = inject()

    fun getPrefs(): e.h.a.b.b_2 {
        return prefsLazy.value
    }

    /**
     * Created lazily on the first getPrayerViewModel call.
     */
    private val viewModelLazy: Lazy<PrayerViewModel> = viewModel()


    fun getPrayerViewModel(): PrayerViewModel {
        return viewModelLazy.value
    }

    /**
     * Sets hour and minute from a colon-separated string on the given calendar, keeping its date,
     * and returns the same calendar.
     */
    fun applyTimeToCalendar(calendar: Calendar, time: String): Calendar {
        // Splitting "05:12" gives ["05", "12"]; trailing empty pieces are dropped, so "05:12:"
        // also gives two parts.
        val timeParts = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // The hour is set before the minute is parsed, so if the minute part fails to parse, the
        // hour has already changed and the minute keeps its old value.
        try {
            calendar.set(Calendar.HOUR_OF_DAY, timeParts[0].toInt())
            calendar.set(Calendar.MINUTE, timeParts[1].toInt())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // Seconds and milliseconds are zeroed in every case, so "05:12" lands on 05:12:00.000 of
        // the calendar's existing date.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * Colours one row light green and its two labels medium green. Nothing is reset here: onResume
     * greys the labels first, and row backgrounds are never reset.
     */
    fun highlightCurrentPrayer(
        prayerRow: View,
        prayerNameTextView: TextView,
        prayerTimeTextView: TextView
    ) {
        prayerRow.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.lightgreen,
                null
            )
        )
        prayerNameTextView.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.medium_green_two,
                null
            )
        )
        prayerTimeTextView.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.medium_green_two,
                null
            )
        )
    }

    /**
     * Alarm states 0 to 3 select the mute, volume, vibration and beep icons. Any other value
     * returns early and leaves the current image.
     */
    fun setAlarmIcon(imageView: ImageView, alarmState: Int) {
        val resourceId = when (alarmState) {
            0 -> R.drawable.ic_mute
            1 -> R.drawable.ic_volume_1
            2 -> R.drawable.ic_phone_vibration
            3 -> R.drawable.ic_beep
            else -> return
        }
        imageView.setImageResource(resourceId)
    }

    /**
     * Builds "<weekday>, <day> <month>", for example "<weekday>, 5 <month>". The names come from
     * DateNames by index, and the day number is appended as is.
     */
    fun showGregorianDate(weekdayIndex: Int, dayOfMonth: Int, monthIndex: Int) {
        val tv_today = findViewById<TextView>(id.tv_today)
        tv_today.text = DateNames.weekdayName(
            this,
            weekdayIndex
        ) + ", " + dayOfMonth + " " + DateNames.gregorianMonthName(this, monthIndex)
    }

    /**
     * Produces "<day> <month name>| <year> AH". Only the year goes through NumberLocalizer; the
     * day keeps Kotlin's default digits.
     */
    @SuppressLint("SetTextI18n")
    fun showHijriDate(dayIndex: Int, monthIndex: Int, year: Int) {
        val tv_today_hijri = findViewById<TextView>(id.tv_today_hijri)
        tv_today_hijri.text = "$dayIndex " + DateNames.hijriMonthName(this, monthIndex) + "| " + NumberLocalizer.localize(this, year.toString()) + " AH"
    }

    /**
     * Computes times for the given day, month and year from the current latitude, longitude and
     * asrMethod, and writes them to the six time labels. It then sets every alarm icon to the grey
     * image and makes it unclickable, whatever its stored state.
     */
    fun updatePrayerTimesViews(prayerTimesInput: Int, targetMonth: Int, targetYear: Int) {
        val lat: Double
        val lng: Double
        val asrJuristic: Int
        val tz: TimeZone

        // Fetching location details
        lat = latitude
        lng = longitude
        asrJuristic = asrMethod

        // Makkah uses its own time zone, everything else the device's
        if (lat == 21.4224698) {
            tz = TimeZone.getTimeZone("GMT+3")
        } else {
            tz = TimeZone.getDefault()
        }
        val cal = Calendar.getInstance(tz)
        // Only the date fields change; the time of day stays at the moment getInstance returned.
        cal.set(targetYear, targetMonth, prayerTimesInput)


        // Offset in hours including daylight saving. For example, (10800000 + 0) / 3600000 gives
        // 3.0 under GMT+3.
        val gmtOffset = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 60 * 1000).toDouble()


        // Calculating prayer times
        val f = e.a.a.b.a.c(this)

        val params = e.a.a.b.b_2().apply {
            // -1 means take f.e(0) instead of the passed Asr method; any other value is used as
            // is.
            d = if (asrJuristic == -1) { f.e(0) } else { asrJuristic }
            a_4 = f.a.getInt(f.d("calc_method_for_%d", 0), 3)
            b = f.a(0)
            c = f.a.getInt(f.d("adjust_high_latitudes_method_for_%d", 0), 0)
            o(intArrayOf(0, 0, 0, 0, 0, 0, 0))
        }

        val date = Date()
        // A second calendar, in the device's default zone, carries the requested date into
        // params.i; cal above only supplies gmtOffset.
        val calStatic = Calendar.getInstance().apply {
            time = date
            set(targetYear, targetMonth, prayerTimesInput)

        }

        // times and names are parallel arrays read by index. Names become map keys, so a repeated
        // name keeps its last time, and LinkedHashMap keeps the computed order. A name absent from
        // the map leaves its label's text null.
        val times = params.i(calStatic, lat, lng, gmtOffset)
        val names = params.i
        val namesToTimes = LinkedHashMap<String, String>()
        for (j in times.indices) {
            val line = "${names[j]} - ${times[j]}"
            println(line)
            namesToTimes[names[j]] = times[j]
        }

        // Updating UI
        findViewById<TextView>(id.tv_fajr_time)?.text = namesToTimes["Fajr"]
        findViewById<TextView>(id.tv_zohr_time)?.text = namesToTimes["Dhuhr"]
        findViewById<TextView>(id.tv_asar_time)?.text = namesToTimes["Asr"]
        findViewById<TextView>(id.tv_maghrib_time)?.text = namesToTimes["Maghrib"]
        findViewById<TextView>(id.tv_isha_time)?.text = namesToTimes["Isha"]
        findViewById<TextView>(id.tv_sunrise_time)?.text = namesToTimes["Sunrise"]

        val imageViewIds = intArrayOf(
            id.iv_fajr_alarm, id.iv_zohr_alarm,
            id.iv_asar_alarm, id.iv_maghrib_alarm, id.iv_isha_alarm, id.iv_sunrise_alarm
        )
        for (id in imageViewIds) {
            findViewById<ImageView>(id).setImageResource(R.drawable.ic_volume_grey) // Set all to off
        }
        for (id in imageViewIds) {
            findViewById<ImageView>(id).isClickable = false // Disable modifications
        }
    }

    /**
     * Reloads the coordinates and Asr method and gets a name-to-time map from e.a.a.b.b_2.j. It
     * fills the time labels and alarm icons, then passes each prayer's flag key to prefsHelper.h
     * with false and reschedules alarms. Called from onResume and from LocationUpdateCallback.
     */
    fun refreshPrayerTimes() {
        // The second arguments are the same literal pair that onResume passes for these keys.
        latitude = getPrefs().b("latitude", 21.4224698)
        longitude = getPrefs().b("longi", 39.8262066)

        // Asr method is read from the stored setting, as onResume also does.
        asrMethod = e.a.a.b.a.c(this).e(0)
        var line = "lat:$latitude, lng:$longitude"
        println(line)
        // Calculating prayer times
        var namesToTimes: LinkedHashMap<String, String> =
            e.a.a.b.b_2.j(this, 0, latitude, longitude, asrMethod)



        // Updating UI
        findViewById<TextView>(id.tv_fajr_time)?.text = namesToTimes["Fajr"]
        findViewById<TextView>(id.tv_zohr_time)?.text = namesToTimes["Dhuhr"]
        findViewById<TextView>(id.tv_asar_time)?.text = namesToTimes["Asr"]
        findViewById<TextView>(id.tv_maghrib_time)?.text = namesToTimes["Maghrib"]
        findViewById<TextView>(id.tv_isha_time)?.text = namesToTimes["Isha"]
        findViewById<TextView>(id.tv_sunrise_time)?.text = namesToTimes["Sunrise"]
        // States are read from keys ending in 1; onResume removes the same keys without that
        // suffix.
        val fajrAlarmState = getPrefs().a.getInt("FAJARALARM1", 0)
        val dhuhrAlarmState = getPrefs().a.getInt("DHURALARM1", 0)
        val sunriseAlarmState = getPrefs().a.getInt("SUNALARAM1", 0)
        val asrAlarmState = getPrefs().a.getInt("ASRALARM1", 0)
        val maghribAlarmState = getPrefs().a.getInt("MAGHRIBALARM1", 0)
        val ishaAlarmState = getPrefs().a.getInt("ISHAALARM1", 0)

        // Set initial state of alarm icons
        setAlarmIcon(findViewById(id.iv_fajr_alarm), fajrAlarmState)
        setAlarmIcon(findViewById(id.iv_zohr_alarm), dhuhrAlarmState)
        setAlarmIcon(findViewById(id.iv_asar_alarm), asrAlarmState)
        setAlarmIcon(findViewById(id.iv_maghrib_alarm), maghribAlarmState)
        setAlarmIcon(findViewById(id.iv_isha_alarm), ishaAlarmState)
        setAlarmIcon(findViewById(id.iv_sunrise_alarm), sunriseAlarmState)
        // Runs at most once per activity instance, because defaultsApplied is then set. When it
        // runs, alarms are rescheduled here and again at the end of the method.
        if (!defaultsApplied && prefsHelper!!.a.getBoolean("has_default_set", false)) {
            prefsHelper!!.j(0, latitude)
            prefsHelper!!.k(0, longitude)
            rescheduleAlarms()
            defaultsApplied = true
        }

        // Indexes 0 to 5 pick the keys for Fajr, sunrise, Dhuhr, Asr, Maghrib and Isha in that
        // order. Each key comes from prefsHelper.d with 0 and is passed to h with false. If
        // prefsHelper is null, every key is null and nothing is written.
        for (i in 0..5) {
            var key: String? = null
            val isAlreadyRegistered = if (prefsHelper != null) {
                when (i) {
                    0 -> {
                        if (prefsHelper != null) {
                            prefsHelper!!.d("is_fajr_alarm_set_for_%d", 0)
                        } else {
                            null
                        }
                    }

                    1 -> {
                        if (prefsHelper != null) {
                            prefsHelper!!.d("is_sun_alarm_set_for_%d", 0)
                        } else {
                            null
                        }
                    }

                    2 -> {
                        if (prefsHelper != null) {
                            prefsHelper!!.d("is_dhuhr_alarm_set_for_%d", 0)
                        } else {
                            null
                        }
                    }

                    3 -> {
                        if (prefsHelper != null) {
                            prefsHelper!!.d("is_asr_alarm_set_for_%d", 0)
                        } else {
                            null
                        }
                    }

                    4 -> {
                        if (prefsHelper != null) {
                            prefsHelper!!.d("is_maghrib_alarm_set_for_%d", 0)
                        } else {
                            null
                        }
                    }

                    5 -> {
                        if (prefsHelper != null) {
                            prefsHelper!!.d("is_isha_alarm_set_for_%d", 0)
                        } else {
                            null
                        }
                    }

                    else -> key
                }
            } else {
                null
            }
            if (isAlreadyRegistered != null) {
                prefsHelper?.h(isAlreadyRegistered, false)
            }
        }
        // Runs on every refresh, after the loop above has passed all six keys to h.
        rescheduleAlarms()
    }



    /**
     * Each receiver is always called through a(this); the second call runs only when the stored
     * value is true.
     */
    fun rescheduleAlarms() {
        val receiver = SalaatAlarmReceiver()
        // A null prefsHelper gives null here, and null == true is false, so only a(this) runs.
        val isScheduled = prefsHelper?.f(0)

        receiver.a(this)
        if (isScheduled == true) {
            try {
                // Exceptions are caught and printed so the Ramadan receiver below is still
                // handled.
                receiver.d(this)
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }

        val ramadanReceiver = RamadanAlarmReceiver()
        val isRamadanScheduled = prefsHelper?.a?.getBoolean("is_ramadan", false)

        ramadanReceiver.a(this)
        if (isRamadanScheduled == true) {
            try {
                ramadanReceiver.c(this)
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
    }

    /**
     * Guards the one-time defaults block in refreshPrayerTimes; it only resets with a new activity
     * instance.
     */
    var defaultsApplied : Boolean = false

    /**
     * The first call only constructs LocationHelper with locationCallback; later calls invoke
     * requestLocationUpdates(null) on the existing helper. It is also passed to
     * checkLocationPermission when the user taps Allow.
     */
    private fun prepareApiClientHelper() {
        if (locationHelper == null) {
            locationHelper = LocationHelper(this, locationCallback)
        } else {
            locationHelper!!.requestLocationUpdates(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prayer_times)
        // Must be set first: onResume, which follows onCreate, reaches code that dereferences it
        // with !!.
        prefsHelper = e.a.a.b.a.c(this)

        // Without permission, a custom dialog is shown and location lookup waits for the Allow
        // button. Cancel only dismisses the dialog, so no lookup starts and refreshPrayerTimes
        // keeps using the values it reads.
        if (!isLocationPermissionGranted(this)) {
            // Location permission is not granted
            val alertDialog = AlertDialog.Builder(this).create()
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.location_permission_dialog, null)
            alertDialog.setView(dialogView)
            alertDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_bg)
            alertDialog.show()
            // to change the width of dialog.
            val displayMetrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val deviceWidth = displayMetrics.widthPixels
            val lWindowParams = WindowManager.LayoutParams()
            lWindowParams.copyFrom(alertDialog.window?.attributes)
            // Applied after show(); for example, a 1080 px screen gives 928.8, rounded to 929.
            val dialogWindowWidth = deviceWidth.toFloat() * .86f
            lWindowParams.width = dialogWindowWidth.roundToInt() // set width to 86% of current screen width
            alertDialog.window?.attributes = lWindowParams

            val tvCancel = dialogView.findViewById<TextView>(R.id.cancel)
            tvCancel.setOnClickListener { alertDialog.dismiss() }
            val tvAllow = dialogView.findViewById<TextView>(R.id.tv_allow)
            tvAllow.setOnClickListener { _: View? ->  // Request the location permission, then start location updates.
                alertDialog.dismiss()
                checkLocationPermission(::prepareApiClientHelper)
            }
        } else {
            prepareApiClientHelper()
        }
        // Created after the permission branch; billingListener and onActivityResult both use this
        // instance.
        billingClient = e.c.a.a.a.c_2(this@PrayerTimesActivity, getString(R.string.my_in_app_key), billingListener)
        val iv_donate = findViewById<ShimmerFrameLayout>(id.iv_donate_prayer)
        iv_donate.setOnClickListener {
            showPremiumDialog()
        }
        val cvpremiumprayers = findViewById<CardView>(id.cvpremiumprayers)
        cvpremiumprayers.setOnClickListener {
            showPremiumDialog()
        }



        // When getPrefs().a returns true for the purchased string, the premium card is hidden.
        if (getPrefs().a(getString(R.string.purchased))){
            val cvpremiumprayers = findViewById<CardView>(id.cvpremiumprayers)
            cvpremiumprayers.visibility = View.GONE
        }

        prayerTimes = CalendarDate()
        // nextPrayerTimes starts as a copy of today's date and is converted by toHijri, so
        // prayerTimes itself stays Gregorian.
        nextPrayerTimes = CalendarDate(prayerTimes!!)
        nextPrayerTimes!!.toHijri()

        val prayer = prayerTimes!!
        val nextPrayer = nextPrayerTimes!!

        // dayOfWeek() and month are reduced by one before being passed to DateNames; day and year
        // stay as they are.
        weekdayIndex = prayer.dayOfWeek() - 1
        dayOfMonth = prayer.day
        monthIndex = prayer.month - 1
        year = prayer.year


        // The Hijri month is reduced by one in the same way before showHijriDate passes it to
        // DateNames.
        hijriMonth = nextPrayer.month - 1
        hijriDay = nextPrayer.day
        hijriYear = nextPrayer.year


        // Snapshot of the starting Gregorian date, kept separate from the values shown.
        savedDayOfMonth = dayOfMonth
        savedMonth = monthIndex
        savedYear = year

        showGregorianDate(weekdayIndex, dayOfMonth, monthIndex)
        showHijriDate(hijriDay, hijriMonth, hijriYear)


    }

    override fun onDestroy() {
        SalaatAlarmReceiver().cancel()
        // This cancel() is the CoroutineScope extension on the activity, whose context is
        // coroutineScope, so coroutines started through launch, such as PremiumCoroutine, are
        // cancelled.
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only keys without the 1 suffix are removed; refreshPrayerTimes reads the suffixed ones.
        // Each removal uses its own editor and apply().
        getPrefs().a.edit().remove("FAJARALARM").apply()
        getPrefs().a.edit().remove("DHURALARM").apply()
        getPrefs().a.edit().remove("SUNALARAM").apply()
        getPrefs().a.edit().remove("ASRALARM").apply()
        getPrefs().a.edit().remove("MAGHRIBALARM").apply()
        getPrefs().a.edit().remove("ISHAALARM").apply()

        SalaatAlarmReceiver().a(this)
        refreshPrayerTimes()

        // Listeners are created anew on every resume, each holding this activity. The alarm icons
        // use ?. so a missing view is skipped; the navigation views below do not.
        findViewById<ImageView>(id.iv_fajr_alarm)?.setOnClickListener(FajrAlarmClickListener(this))
        findViewById<ImageView>(id.iv_zohr_alarm)?.setOnClickListener(DhuhrAlarmClickListener(this))
        findViewById<ImageView>(id.iv_asar_alarm)?.setOnClickListener(AsrAlarmClickListener(this))
        findViewById<ImageView>(id.iv_maghrib_alarm)?.setOnClickListener(MaghribAlarmClickListener(this))
        findViewById<ImageView>(id.iv_isha_alarm)?.setOnClickListener(IshaAlarmClickListener(this))
        findViewById<ImageView>(id.iv_sunrise_alarm)?.setOnClickListener(SunriseAlarmClickListener(this))
        findViewById<ImageView>(id.iv_next_day).setOnClickListener(NextDayClickListener(this))
        findViewById<ImageView>(id.iv_previous_day).setOnClickListener(PreviousDayClickListener(this))

        findViewById<ImageView>(id.iv_back).setOnClickListener(BackClickListener(this))

        latitude = getPrefs().b("latitude", 21.4224698)
        longitude = getPrefs().b("longi", 39.8262066)

        val prefsHelper = e.a.a.b.a.c(this)
        asrMethod = prefsHelper.e(0)



        // Same call as in refreshPrayerTimes. The !! lookups below throw if any of the six names
        // is missing from the map.
        val names = e.a.a.b.b_2.j(this, 0, latitude, longitude, asrMethod)

// Set the time for each prayer time
        val fajrCalendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = System.currentTimeMillis()
        }
        val sunriseCalendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = System.currentTimeMillis()
        }
        val dhuhrCalendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = System.currentTimeMillis()
        }
        val asrCalendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = System.currentTimeMillis()
        }
        val maghribCalendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = System.currentTimeMillis()
        }
        val ishaCalendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = System.currentTimeMillis()
        }

// Apply the time using applyTimeToCalendar function
        applyTimeToCalendar(fajrCalendar, names["Fajr"]!!)
        applyTimeToCalendar(sunriseCalendar, names["Sunrise"]!!)
        applyTimeToCalendar(dhuhrCalendar, names["Dhuhr"]!!)
        applyTimeToCalendar(asrCalendar, names["Asr"]!!)
        applyTimeToCalendar(maghribCalendar, names["Maghrib"]!!)
        applyTimeToCalendar(ishaCalendar, names["Isha"]!!)

// Access the time directly from the Calendar object
        fajrTime = fajrCalendar.time
        sunriseTime = sunriseCalendar.time
        dhuhrTime = dhuhrCalendar.time
        asrTime = asrCalendar.time
        maghribTime = maghribCalendar.time
        ishaTime = ishaCalendar.time


        val cutoffTime = Calendar.getInstance()
        cutoffTime[Calendar.HOUR_OF_DAY] = 0 // Set to 12 AM
        cutoffTime[Calendar.MINUTE] = 0
        cutoffTime[Calendar.SECOND] = 0

        cutoffTime.time

        // All labels are greyed first, so text highlighted on an earlier resume does not stay
        // green.
        val currentTime = Calendar.getInstance().time
        val greyish: Int = ResourcesCompat.getColor(resources, R.color.greyish_brown, null)
        findViewById<TextView>(id.tv_fajr).setTextColor(greyish)
        findViewById<TextView>(id.tv_sunrise).setTextColor(greyish)
        findViewById<TextView>(id.tv_zohr).setTextColor(greyish)
        findViewById<TextView>(id.tv_asar).setTextColor(greyish)
        findViewById<TextView>(id.tv_maghrib).setTextColor(greyish)
        findViewById<TextView>(id.tv_isha).setTextColor(greyish)

        findViewById<TextView>(id.tv_fajr_time).setTextColor(greyish)
        findViewById<TextView>(id.tv_sunrise_time).setTextColor(greyish)
        findViewById<TextView>(id.tv_zohr_time).setTextColor(greyish)
        findViewById<TextView>(id.tv_asar_time).setTextColor(greyish)
        findViewById<TextView>(id.tv_maghrib_time).setTextColor(greyish)
        findViewById<TextView>(id.tv_isha_time).setTextColor(greyish)

        // Each case matches the open interval between two consecutive times and highlights the
        // later one. For example, at 13:00 with Dhuhr at 12:15 and Asr at 15:40, the Asr row is
        // chosen. Before Fajr, after Isha or exactly on a time, the else branch picks Fajr.
        val (prayerRow, prayerNameTextView, prayerTimeTextView) = when {
            currentTime.after(fajrTime) && currentTime.before(sunriseTime) -> Triple(
                findViewById<RelativeLayout>(id.rv_sunrise),
                findViewById<TextView>(id.tv_sunrise),
                findViewById<TextView>(id.tv_sunrise_time)
            )

            currentTime.after(sunriseTime) && currentTime.before(dhuhrTime) -> Triple(
                findViewById<RelativeLayout>(id.rv_dhuhr),
                findViewById<TextView>(id.tv_zohr),
                findViewById<TextView>(id.tv_zohr_time)
            )

            currentTime.after(dhuhrTime) && currentTime.before(asrTime) -> Triple(
                findViewById<RelativeLayout>(id.rv_asar),
                findViewById<TextView>(id.tv_asar),
                findViewById<TextView>(id.tv_asar_time)
            )

            currentTime.after(asrTime) && currentTime.before(maghribTime) -> Triple(
                findViewById<RelativeLayout>(id.rv_maghrib),
                findViewById<TextView>(id.tv_maghrib),
                findViewById<TextView>(id.tv_maghrib_time)
            )

            currentTime.after(maghribTime) && currentTime.before(ishaTime) -> Triple(
                findViewById<RelativeLayout>(id.rv_isha),
                findViewById<TextView>(id.tv_isha),
                findViewById<TextView>(id.tv_isha_time)
            )

            else -> Triple(
                findViewById<RelativeLayout>(id.rv_fajr),
                findViewById<TextView>(id.tv_fajr),
                findViewById<TextView>(id.tv_fajr_time)
            )
        }
        highlightCurrentPrayer(prayerRow, prayerNameTextView, prayerTimeTextView)

        // Runs last, after the highlight; the view model is created here if nothing has used it
        // earlier.
        getPrayerViewModel().update(this)

        }



    /**
     * Each call inflates a fresh layout and builds a new dialog, replacing dialogView and
     * premiumDialog; a failure in show() is only logged. It then launches PremiumCoroutine on the
     * main dispatcher in this activity's scope and wires the donate and close buttons, both of
     * which dismiss the dialog.
     */
    fun showPremiumDialog() {
        dialogView = layoutInflater.inflate(R.layout.dialog_premium, null)
        val builder = e.e.b.c.l.b_2(this, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
        builder.a_4.i = dialogView
        premiumDialog = builder.a()
        if (!premiumDialog.isShowing) {
            try {
                premiumDialog.show()
            } catch (e: Exception){
                Timber.d("premium:$e")
            }
        }
        launch(Dispatchers.Main, block = PremiumCoroutine(this, null))
        val btnDonate = dialogView.findViewById<AppCompatButton>(id.btn_donate_now1122)
        btnDonate?.setOnClickListener { view ->
            showPremiumDialog2()
        }

        val ivExit = dialogView.findViewById<ImageButton>(id.btn_cross)
        ivExit?.setOnClickListener { view ->
            // Close the dialog
            premiumDialog.dismiss()
        }
    }

    private fun showPremiumDialog2() {
        premiumDialog.dismiss()
    }

    /**
     * Runs before onCreate, so getPrefs() resolves the injected instance here. The configuration
     * carries only the locale from LanguageHelper, and !! throws if that returns null. A null
     * newBase passes null to super.
     */
    override fun attachBaseContext(newBase: Context?) {
        val  config = Configuration()
        val language = LanguageHelper.getLanguage(getPrefs())!!

        config.setLocale(Locale.forLanguageTag(language))
        val context = newBase?.createConfigurationContext(config)
        super.attachBaseContext(context)
        e.e.b.d.a.f.a.d(this)

    }

    /**
     * Results go to billingClient.h first; super handles them only when h returns false.
     */
    override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        if (!billingClient.h(i, i1, intent)) {
            super.onActivityResult(i, i1, intent)
        }
    }
}
