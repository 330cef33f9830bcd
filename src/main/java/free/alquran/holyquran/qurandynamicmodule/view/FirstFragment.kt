/*
 * Drives a home screen fragment that shows Hijri and Gregorian dates, the reader's saved surah
 * progress, a row of shortcut layouts and a dialog for entering a parano value. Most of the work
 * happens in onViewCreated and onResume. onViewCreated binds views, attaches the click listeners
 * and creates the update receiver. onResume then refreshes the dates, registers the receiver when
 * online, initialises prayer times and chooses the progress layout and icon. updateDates starts a
 * refresh loop through the companion's startRefreshLoop, and onPause tears it down with
 * stopRefresh while also unregistering the receiver, so the two lifecycle methods must stay
 * paired.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.o_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import injection.GlobalKoin
import dialogs.DialogHelper
import helpers.CountCalculator
import helpers.NetworkChecker
import helpers.ScopeFactory
import free.alquran.holyquran.R
import listeners.CardLayoutClickListener
import listeners.CardLayoutTwoClickListener
import listeners.DismissClickListener
import listeners.InfoButtonClickListener
import listeners.LayoutThreeClickListener
import listeners.SurahObserver
import dicontainer.KoinContainer
import hijri.HijriDate
import hijri.HijriFormatter
import java.util.GregorianCalendar
import home.BannerClickListener
import home.LayoutFourClickListener
import home.LayoutOneClickListener
import home.LayoutTwoClickListener
import home.ParanoSaveClickListener
import home.RefreshRunnable
import home.UpdateReceiver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import viewmodels.SurahRepository
import viewmodels.SurahViewModel
import progress.SurahProgressStore
import prayer.PrayerTimesManager
import prayer.TimeFormatter
import preferences.PreferenceStore

/**
 * Implements CoroutineScope by handing out the context of a scope built by ScopeFactory, so
 * coroutines launched on the fragment run in that scope.
 */
class FirstFragment : Fragment(), CoroutineScope {
    private var refreshTask: Runnable? = null
    private var refreshHandler: Handler? = null
    private val scope = ScopeFactory.create()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Caches views looked up by id, so far only the red dot in hideRedDot; cleared in
     * onDestroyView so a recreated view hierarchy never receives stale references.
     */
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Resolved lazily from the Koin container's scope registry on first access, with no qualifier
     * or parameters; the first read happens in onViewCreated.
     */
    val prefs: PreferenceStore by lazy {
        val container = GlobalKoin.of(this).context as KoinContainer
        container.scopeRegistry().resolve(
            PreferenceStore::class,
            null,
            null
        )
    }


    /**
     * Same lazy container lookup as prefs, for the store that holds the current surah and the
     * parano value.
     */
    val settings: SurahProgressStore by lazy {
        val container = GlobalKoin.of(this).context as KoinContainer
        container.scopeRegistry().resolve(
            SurahProgressStore::class,
            null,
            null
        )
    }

    /**
     * Resolved lazily on first access; onResume must call load on it before reading data().
     */
    val quranRepo: SurahRepository by lazy {
        o_2.g(this,
            SurahRepository::class, null, null)
    }

    val viewModel: SurahViewModel by lazy {
        o_2.g(this,
            SurahViewModel::class, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var dateText: TextView? = null
    private var primaryLayout: ConstraintLayout? = null
    private var secondaryLayout: ConstraintLayout? = null
    private var iconImage: ImageView? = null
    private var countText: TextView? = null
    private var newBadge: ImageView? = null
    /**
     * Mirrors the "isSurahNewClicked" preference; read in onViewCreated and turned into badge
     * visibility by updateNewBadge.
     */
    private var surahNewClicked = false


    /**
     * Undoes what onResume set up. It clears the shared foreground flag, unregisters the receiver
     * and stops the refresh loop.
     */
    override fun onPause() {
        super.onPause()
        isForeground = false

        // The flag keeps unregister paired with a successful register, since unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (receiverRegistered) {
            requireActivity().unregisterReceiver(updateReceiver)
            receiverRegistered = false
        }
        stopRefresh()


    }

    /**
     * Runs on every return to the foreground and rebuilds all time-dependent and
     * progress-dependent UI from stored state.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true

        // Locks the host activity to portrait each time, as onViewCreated also does.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        try {

            // Any exception while building or formatting the Hijri date is only printed, so the
            // rest of onResume still runs and dateText keeps its previous text.
            val updateItem = HijriDate()
            HijriDate(updateItem).update()
            updateDateText(updateItem)


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The receiver is registered only while a connection exists, so resuming offline leaves it
        // unregistered until a later resume finds a network.
        if (NetworkChecker.isConnected(requireActivity())) {

            if (!receiverRegistered) { // Ensure it's registered only once
                requireActivity().registerReceiver(
                    updateReceiver,
                    IntentFilter("com.djalel.android.bilal.UPDATE")
                )
                receiverRegistered = true
            }
        }

        // Passes the application context rather than the activity, together with the fixed
        // arguments false and 0 and the preference store.
        val applicationContext = requireActivity().applicationContext
        initPrayerTimes(
            applicationContext
        )


        // Writes the "saudia" flag as true the first time it is found missing or false; later
        // resumes leave it unchanged.
        if (!prefs.sharedPreferences.getBoolean("saudia", false)) {
            prefs.setBoolean("saudia", true)


        }

        // Called after initPrayerTimes so that PrayerTimesManager already holds prayer times and a
        // last-update time when updateDates reads them.
        updateDates()

        // Loads the repository before the count below reads data().items().
        quranRepo.load(requireActivity())

        val rating = prefs.sharedPreferences.getBoolean("Rating", false)

        val savedSurah = settings.currentSurah()
        // The total is computed from the loaded items and the saved surah, but it is shown only in
        // the secondary layout.
        val totalReadCount = CountCalculator().calculate(
            quranRepo.data().items(),
            savedSurah        )

        // A saved surah of 1 shows only the primary layout; any other value, including 0 or
        // negatives, shows the secondary layout with an icon and the count.
        if (savedSurah == 1) {
            primaryLayout?.visibility = View.VISIBLE
            secondaryLayout?.visibility = View.GONE
        } else {
            primaryLayout?.visibility = View.GONE
            secondaryLayout?.visibility = View.VISIBLE

            // Maps the saved surah number to one of the ic_recep icons by ranges. For example, 50
            // falls in 46..69 and gets ic_recep3, 447 gets ic_recep44, and 549 gets ic_recep113.
            // The pair 1, 2 only ever matches 2 here, because 1 takes the primary branch. Numbers
            // above 549 or below 1 fall through to ic_recep1.
            iconImage?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), // Use context for resources
                    when (savedSurah) {
                        1, 2 -> R.drawable.ic_recep1
                        in 3..45 -> R.drawable.ic_recep2
                        in 46..69 -> R.drawable.ic_recep3
                        in 70..96 -> R.drawable.ic_recep4
                        in 97..115 -> R.drawable.ic_recep5
                        in 116..136 -> R.drawable.ic_recep6
                        in 137..159 -> R.drawable.ic_recep7
                        in 160..168 -> R.drawable.ic_recep8
                        in 169..187 -> R.drawable.ic_recep9
                        in 188..199 -> R.drawable.ic_recep10
                        in 200..212 -> R.drawable.ic_recep11
                        in 213..224 -> R.drawable.ic_recep12
                        in 225..230 -> R.drawable.ic_recep13
                        in 231..235 -> R.drawable.ic_recep14
                        in 236..240 -> R.drawable.ic_recep15
                        in 241..254 -> R.drawable.ic_recep16
                        in 255..264 -> R.drawable.ic_recep17
                        in 265..275 -> R.drawable.ic_recep18
                        in 276..281 -> R.drawable.ic_recep19
                        in 282..290 -> R.drawable.ic_recep20
                        in 291..299 -> R.drawable.ic_recep21
                        in 300..308 -> R.drawable.ic_recep22
                        in 309..315 -> R.drawable.ic_recep23
                        in 316..324 -> R.drawable.ic_recep24
                        in 325..330 -> R.drawable.ic_recep25
                        in 331..339 -> R.drawable.ic_recep26
                        in 340..347 -> R.drawable.ic_recep27
                        in 348..357 -> R.drawable.ic_recep28
                        in 358..364 -> R.drawable.ic_recep29
                        in 365..370 -> R.drawable.ic_recep30
                        in 371..373 -> R.drawable.ic_recep31
                        in 374..376 -> R.drawable.ic_recep32
                        in 377..385 -> R.drawable.ic_recep33
                        in 386..391 -> R.drawable.ic_recep34
                        in 392..396 -> R.drawable.ic_recep35
                        in 397..401 -> R.drawable.ic_recep36
                        in 402..408 -> R.drawable.ic_recep37
                        in 409..412 -> R.drawable.ic_recep38
                        in 413..420 -> R.drawable.ic_recep39
                        in 421..429 -> R.drawable.ic_recep40
                        in 430..434 -> R.drawable.ic_recep41
                        in 435..440 -> R.drawable.ic_recep42
                        in 441..446 -> R.drawable.ic_recep43
                        447, 448 -> R.drawable.ic_recep44
                        in 449..452 -> R.drawable.ic_recep45
                        in 453..456 -> R.drawable.ic_recep46
                        in 457..460 -> R.drawable.ic_recep47
                        in 461..463 -> R.drawable.ic_recep48
                        in 464..466 -> R.drawable.ic_recep49
                        467, 468 -> R.drawable.ic_recep50
                        in 469..471 -> R.drawable.ic_recep51
                        472, 473 -> R.drawable.ic_recep52
                        474, 475 -> R.drawable.ic_recep53
                        in 476..478 -> R.drawable.ic_recep54
                        in 479..481 -> R.drawable.ic_recep55
                        in 482..484 -> R.drawable.ic_recep56
                        in 485..488 -> R.drawable.ic_recep57
                        in 489..491 -> R.drawable.ic_recep58
                        in 492..495 -> R.drawable.ic_recep59
                        496, 497 -> R.drawable.ic_recep60
                        498, 499 -> R.drawable.ic_recep61
                        // From 500 upward most values map to a single icon each.
                        500 -> R.drawable.ic_recep62
                        501, 502 -> R.drawable.ic_recep63
                        503, 504 -> R.drawable.ic_recep64
                        505, 506 -> R.drawable.ic_recep65
                        507, 508 -> R.drawable.ic_recep66
                        509, 510 -> R.drawable.ic_recep67
                        511, 512 -> R.drawable.ic_recep68
                        513, 514 -> R.drawable.ic_recep69
                        515, 516 -> R.drawable.ic_recep70
                        517, 518 -> R.drawable.ic_recep71
                        519, 520 -> R.drawable.ic_recep72
                        521 -> R.drawable.ic_recep73
                        522, 523 -> R.drawable.ic_recep74
                        524 -> R.drawable.ic_recep75
                        525, 526 -> R.drawable.ic_recep76
                        527, 528 -> R.drawable.ic_recep77
                        529 -> R.drawable.ic_recep78
                        530 -> R.drawable.ic_recep79
                        531, 532 -> R.drawable.ic_recep80
                        533 -> R.drawable.ic_recep81
                        534 -> R.drawable.ic_recep83
                        535 -> R.drawable.ic_recep84
                        536 -> R.drawable.ic_recep85
                        537 -> R.drawable.ic_recep86
                        538 -> R.drawable.ic_recep87
                        539 -> R.drawable.ic_recep89
                        540 -> R.drawable.ic_recep90
                        541 -> R.drawable.ic_recep91
                        542 -> R.drawable.ic_recep93
                        543 -> R.drawable.ic_recep95
                        544 -> R.drawable.ic_recep97
                        545 -> R.drawable.ic_recep99
                        546 -> R.drawable.ic_recep102
                        547 -> R.drawable.ic_recep105
                        548 -> R.drawable.ic_recep109
                        549 -> R.drawable.ic_recep113
                        else -> R.drawable.ic_recep1 // Fallback
                    }
                )
            )

            // Only reached in the secondary branch, so the count text is not refreshed while the
            // primary layout is showing.
            countText?.text = totalReadCount.toString()
        }


    }

    /**
     * Wraps PrayerTimesManager.init with fixed arguments; the context may be null.
     */
    private fun initPrayerTimes(applicationContext: Context?) {
        PrayerTimesManager.init(
            applicationContext,
            false,
            0,
            prefs
        )
    }

    companion object {
        /**
         * Shared by every instance of the fragment, not per instance. It is set true in onAttach,
         * onViewCreated and onResume, and false in onPause.
         */
        var isForeground = false


        /**
         * Stops any running refresh, then creates a new refresh task and runs it once right away.
         */
        fun startRefreshLoop(fragment: FirstFragment, enable: Boolean, countDown: Long?, interval: Int) {
            // Stopping first removes any pending callback of the old task, so at most one handler
            // and task pair belongs to the fragment at a time.
            fragment.stopRefresh()
            // Wraps enable in a Ref.BooleanRef so the runnable holds a mutable boolean rather than
            // a copied value.
            val flag = Ref.BooleanRef()
            flag.element = enable
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one, here the main thread via updateDates.
            fragment.refreshHandler = Handler()
            fragment.refreshTask = RefreshRunnable(flag,fragment)
            // Runs the task once synchronously on the calling thread rather than posting it;
            // whatever rescheduling follows is up to RefreshRunnable.
            fragment.refreshTask!!.run()
        }
    }

    /**
     * Tracks whether updateReceiver is currently registered. onResume sets it, onPause clears it,
     * and onViewCreated resets it when a new receiver is built.
     */
    private var receiverRegistered = false

    /**
     * Created in onViewCreated, so onResume must run after onViewCreated before it can be
     * registered.
     */
    private var updateReceiver: BroadcastReceiver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isForeground = true

    }

    var gregorianDateText: AppCompatTextView? = null
    var hijriDateText: AppCompatTextView? = null
    private var bannerImage: ImageView? = null
    private var infoButton: ImageView? = null


    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =
            inflater.inflate(R.layout.fragment_first, container, false)


        return view

    }


    /**
     * Binds all views and listeners. Every later method that touches these fields relies on them
     * being set here, and each stays null if its id is missing from the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isForeground = true
        // Works out connectivity inline and uses it only to decide whether to load the native ad.
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val isConnected: Boolean
        val i = "Internet"

        // On API 23 and above, a network counts as connected if its capabilities report a
        // cellular, Wi-Fi or Ethernet transport; other transports or a null network give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)
            isConnected = when {
                // Indicates this network uses a Cellular transport
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                    Log.i(i, "NetworkCapabilities.TRANSPORT_CELLULAR")
                    true
                }

                // Indicates this network uses a Wi-Fi transport
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> {
                    Log.i(i, "NetworkCapabilities.TRANSPORT_WIFI")
                    true
                }

                // Indicates this network uses an Ethernet transport
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> {
                    Log.i(i, "NetworkCapabilities.TRANSPORT_ETHERNET")
                    true
                }


                else -> false
            }
        } else {
            // Below API 23 the deprecated NetworkInfo is used, and no active network means not
            // connected.
            @Suppress("DEPRECATION")
            val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        // Casting the host to BaseActivity is a precondition; any other host activity throws
        // ClassCastException here and in hideRedDot.
        if (isConnected) (requireActivity() as BaseActivity).loadhomenativead()

        // Runs before the view fields are bound, but it looks up its own view through view and
        // viewCache, so the order does not matter for it.
        hideRedDot()

        cardLayout = view.findViewById(R.id.cardLayout)
        layoutOne = view.findViewById(R.id.optionLayout)
        layoutTwo = view.findViewById(R.id.optionLayout1)
                layoutThree  = view.findViewById(R.id.optionLayout2)
        layoutFour  = view.findViewById(R.id.optionLayout3)

        cardLayoutTwo = view.findViewById(R.id.cardLayout2)

        // The numbers passed to each listener differ between views and are handed to the listener
        // classes unchanged.
        layoutThree?.setOnClickListener(LayoutThreeClickListener(this, 1))
        cardLayout?.setOnClickListener(CardLayoutClickListener(this, 1))




        layoutOne?.setOnClickListener(LayoutOneClickListener(this, 0))
        layoutTwo?.setOnClickListener(LayoutTwoClickListener(this, 0))
        layoutFour?.setOnClickListener(LayoutFourClickListener(this, 0))
        cardLayoutTwo?.setOnClickListener(CardLayoutTwoClickListener(this, 1))

        viewModel.booleanState.i(false)
        newBadge =view.findViewById(R.id.newBadge)
        view.findViewById<TextView>(R.id.surahNew)
        gregorianDateText   = view.findViewById(R.id.gregorianDateTxt)
        hijriDateText   = view.findViewById(R.id.hijriDateTxt)
        bannerImage = view.findViewById(R.id.bannerImage)
        infoButton = view.findViewById(R.id.infoButton)
        dateText = view.findViewById(R.id.dateText)
        primaryLayout = view.findViewById(R.id.primaryLayout)
        secondaryLayout = view.findViewById(R.id.secondaryLayout)
        iconImage = view.findViewById(R.id.iconImage)
        countText = view.findViewById(R.id.countText)

        // Must run before updateNewBadge, which reads surahNewClicked to decide the badge
        // visibility.
        surahNewClicked = prefs.sharedPreferences.getBoolean("isSurahNewClicked", false)
        updateNewBadge()


        bannerImage?.setOnClickListener(BannerClickListener(this, 0))

        infoButton?.setOnClickListener(InfoButtonClickListener(this, 1))

        // Resets the flag together with creating a fresh receiver, so a rebuilt view always starts
        // with an unregistered receiver.
        receiverRegistered=false
        updateReceiver = UpdateReceiver(this)

        // This observer is bound to the fragment view's lifecycle, so it is removed when the view
        // is destroyed.
        quranRepo.updates.observe(
            viewLifecycleOwner,
            SurahObserver(this,1)

        )

    }

    /**
     * Builds and shows the parano dialog each time it is called, with transparent window
     * background and layout configured by DialogHelper.
     */
    fun showParanoDialog() {
        val dialog = Dialog(requireActivity())
        val view = layoutInflater.inflate(R.layout.dialog_parano, null, false)
        if (view != null) {
            dialog.setContentView(view)
        }

        // The buttons and the input come from the inflated dialog layout, not the fragment view.
        val saveButton = view.findViewById<TextView>(R.id.b_submit)
        val paranoInput = view.findViewById<EditText>(R.id.surahpage)
        val cancelButton = view.findViewById<TextView>(R.id.b_cancel)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        DialogHelper.configure(dialog,requireActivity())
// Read the saved parano value, falling back to "0"
        val para = try {
            // Any missing or empty stored value, or any exception while reading, yields "0".
            val savedPara = settings.prefs().sharedPreferences.getString("parano", "")
            if (savedPara.isNullOrEmpty()) "0" else savedPara
        } catch (e: Exception) {
            "0"
        }
        if (para == "") {
            settings.saveParano("0")
        }


        // Saving is delegated to ParanoSaveClickListener, which receives the input field, this
        // fragment and the dialog.
        saveButton?.setOnClickListener(ParanoSaveClickListener(paranoInput, this , dialog))

        cancelButton?.setOnClickListener(DismissClickListener(dialog,3))

        // Any exception from show is swallowed, so the dialog simply does not appear and the
        // caller is not told.
        try {
            dialog.show()
        } catch (_: Exception) {
        }
    }
    /**
     * Builds "<month name>, <day> <weekday name>" from a HijriDate. Month and weekday are reduced
     * by one before lookup, so month 9 is looked up as index 8.
     */
    fun updateDateText(updateItem: HijriDate) {
        val adjustedMonth = updateItem.month() - 1
        val day = updateItem.day
        val adjustedDayOfWeek = updateItem.dayOfWeek - 1

        val formattedDate = "${
            HijriFormatter.monthName(requireActivity(), adjustedMonth)
        }, $day ${HijriFormatter.weekdayName(requireActivity(), adjustedDayOfWeek)}"

        dateText?.text = formattedDate
    }

    /**
     * Hides the top red dot only when the activity has a miniUpdateManager and its
     * "isMiniUpdateInstalled" preference is true; that preference defaults to true when absent.
     */
    fun hideRedDot() {
        val mainActivity = requireActivity() as BaseActivity
        val miniupdatemanager= mainActivity.miniUpdateManager

        if (miniupdatemanager != null&& miniupdatemanager.preferences.sharedPreferences.getBoolean("isMiniUpdateInstalled", true)) {
            // Look the red dot up once and keep it in the view cache
            var imgRedDotTop = viewCache[R.id.img_reddot_top]
            // On a cache miss the dot is looked up in the fragment view and stored only if found,
            // so later calls skip findViewById until onDestroyView clears the cache.
            if (imgRedDotTop == null) {
                imgRedDotTop = view?.findViewById(R.id.img_reddot_top)
                if (imgRedDotTop != null) {
                    viewCache[R.id.img_reddot_top] = imgRedDotTop
                }
            }

            (imgRedDotTop as ImageView).visibility = View.GONE
        }


    }


    /**
     * Refreshes both date texts from PrayerTimesManager, then restarts the refresh loop.
     */
    fun updateDates() {
        val prayerTimesManager = PrayerTimesManager

        // With no prayer times or no last-update time it returns early, and the refresh loop is
        // not started.
        prayerTimesManager.prayerTimes ?: return

        val calendar = GregorianCalendar()
        val lastUpdateCalendar = prayerTimesManager.getLastUpdate() ?: return

        // A difference from 0 to 360000 ms counts as fresh. For example, a last update 3 minutes
        // ago gives 180000 and uses the location-based formatting. A last update 10 minutes ago,
        // or one in the future (a negative delta), uses the fallback texts.
        val deltaMillis = calendar.timeInMillis - lastUpdateCalendar.timeInMillis
        val sixMinutesInMillis = 6 * 60 * 1000L

        if (deltaMillis in 0 .. sixMinutesInMillis) {
            gregorianDateText?.text = prayerTimesManager.formatDate(requireActivity(), calendar)
            hijriDateText?.text = TimeFormatter.format(requireActivity(), prayerTimesManager.getLocation(),  calendar)
        } else {
            gregorianDateText?.text = prayerTimesManager.formatDateFallback(requireActivity(), calendar)
            hijriDateText?.text = prayerTimesManager.getFallbackLabel(requireActivity())
        }

        // Passes enable as true; countDown and interval are accepted by startRefreshLoop with the
        // values null and 2.
        startRefreshLoop(    this,true, null,2)

    }

private var cardLayout: CardView? = null
    private var layoutOne: RelativeLayout? = null
    private var layoutTwo: RelativeLayout? = null
    private var layoutThree: RelativeLayout? = null
    private var layoutFour: RelativeLayout? = null
    private var cardLayoutTwo: CardView? = null
    /**
     * Shows the new badge until the stored "isSurahNewClicked" preference has been read as true.
     */
    fun updateNewBadge() {
        if (surahNewClicked) {
            newBadge?.visibility = View.GONE
        } else {
            newBadge?.visibility = View.VISIBLE
        }
    }
    /**
     * Removes the pending task from the handler before nulling it, since removeCallbacks needs the
     * task reference. It is safe to call when nothing is running.
     */
    fun stopRefresh() {
        if (refreshHandler != null) {
            refreshHandler?.removeCallbacks(refreshTask!!)
            refreshHandler = null
        }
        if (refreshTask != null) {
            refreshTask = null
        }
    }


}
