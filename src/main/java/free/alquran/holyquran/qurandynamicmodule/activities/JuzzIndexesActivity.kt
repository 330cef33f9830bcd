/*
 * Shows a scrollable list of thirty juz entries and handles an in-app purchase that hides a donate
 * button. attachBaseContext wraps the incoming context in a configuration carrying the locale read
 * from LanguageStore, before any view is inflated, and then installs SplitCompat so resources from
 * the dynamic feature module can be used. onCreate builds the fixed list and hands it to
 * JuzzIndexAdapter together with the JuzViewModel and a JuzzNavigator. It then creates the
 * BillingProcessor, whose listener updates PurchaseStore and the donate button. Purchase results
 * come back through onActivityResult, onResume refreshes PurchaseStore, and onDestroy cancels the
 * coroutine scope.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.common.data.prefs.LanguageStore
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.play.core.splitcompat.SplitCompat
import free.alquran.holyquran.quranDynamicModule.R
import free.alquran.holyquran.qurandynamicmodule.adapters.JuzzIndexAdapter
import free.alquran.holyquran.qurandynamicmodule.model.Item
import free.alquran.holyquran.qurandynamicmodule.model.JuzzListHolder
import free.alquran.holyquran.qurandynamicmodule.utils.LocaleHelper
import free.alquran.holyquran.settings.AppSettings
import free.alquran.holyquran.viewmodels.JuzViewModel
import free.alquran.holyquran.viewmodels.PurchaseStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Implements CoroutineScope by delegating to a MainScope, so coroutines launched from the activity
 * run on the main thread and stop when onDestroy calls cancel().
 */
class JuzzIndexesActivity : AppCompatActivity(),
    CoroutineScope {

    companion object {
        /**
         * Starting value of lastIndex; nothing in this class changes it afterwards.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Created at the end of onCreate; onActivityResult and the billing callbacks dereference it
     * with !!, so they rely on onCreate having run first.
     */
    private var billingProcessor: BillingProcessor? = null
    private var dialog: Dialog? = null
    private var contentView: View? = null
    var lastIndex: Int = DEFAULT_INDEX
    private val scope = MainScope()
    override val coroutineContext get() = scope.coroutineContext

    /**
     * onCreate replaces the items with a fresh ArrayList each time the activity is created, so the
     * list never holds entries from an earlier instance.
     */
    private var juzListHolder = JuzzListHolder()

    /**
     * Resolved lazily through Koin; the LanguageStore is first read in attachBaseContext, which
     * runs before onCreate.
     */
    private val prefsLazy = inject<LanguageStore>()
    /**
     * Read from the bookmarkSelection intent extra and -1 when the extra is absent; a value of 1
     * switches the title to the bookmark prompt, and the value is always passed on to the adapter.
     */
    private var bookmarkSelection: Int = -1
    private val settingsLazy = inject<AppSettings>()

    private val juzViewModelLazy = viewModel<JuzViewModel>()

    private val purchaseStoreLazy = viewModel<PurchaseStore>()

    /**
     * LocaleHelper supplies the language tag, and the !! means a null tag throws here.
     * createConfigurationContext returns a context whose resources use that locale, so getString
     * calls in this activity follow the stored language rather than the device setting.
     */
    override fun attachBaseContext(context: Context?) {
        val lang = LocaleHelper.getLanguage(prefsLazy.value)
        val config = Configuration()
        config.setLocale(Locale.forLanguageTag(lang!!))
        super.attachBaseContext(context?.createConfigurationContext(config))

        // Runs after super.attachBaseContext so the localized base context exists when split
        // resources are added to the activity.
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_juz_index)
        // this line will keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //this line will hide the status bar from the screen
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        findViewById<ImageView>(R.id.iv_back2).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.setLayoutManager(mLayoutManager)
        bookmarkSelection = getIntent().getIntExtra("bookmarkSelection", -1)
        if (bookmarkSelection == 1) {
            val ab: ActionBar? = getSupportActionBar()
            ab?.setTitle(getString(R.string.select_to_bookmark))
            Dialog(this)
        }

        // Each Item takes a display title, a number, an icon drawable and a position value; the
        // position runs from 0 to 29 in the same order as the list.
        juzListHolder.items = ArrayList()
        var juzzList = juzListHolder.items as ArrayList<Item>
        juzzList.add(Item("1-Alif Lam Meem", 2, R.drawable.ic_juz1, 0))
        juzzList.add(Item("2- Sayaqool", 21, R.drawable.ic_juz2, 1))
        juzzList.add(Item("3- Tilkal Rusull", 39, R.drawable.ic_juz3, 2))
        juzzList.add(Item("4- Lan Tana Loo", 57, R.drawable.ic_juz4, 3))
        juzzList.add(Item("5- Wal Mohsanat", 75, R.drawable.ic_juz5, 4))
        juzzList.add(Item("6- La Yuhibbullah", 93, R.drawable.ic_juz6, 5))
        juzzList.add(Item("7- Wa Iza Samiu", 111, R.drawable.ic_juz7, 6))
        juzzList.add(Item("8- Wa Lau Annana ", 129, R.drawable.ic_juz8, 7))
        juzzList.add(Item("9- Qalal Malao", 147, R.drawable.ic_juz9, 8))
        juzzList.add(Item("10- Wa A'lamu", 165, R.drawable.ic_juz10, 9))
        juzzList.add(Item("11- Yatazeroon", 183, R.drawable.ic_juz11, 10))
        juzzList.add(Item("12- Wa Mamin Da'abat ", 201, R.drawable.ic_juz12, 11))
        juzzList.add(Item("13- Wa Ma Ubrioo ", 219, R.drawable.ic_juz13, 12))
        juzzList.add(Item("14- Rubama", 237, R.drawable.ic_juz14, 13))
        juzzList.add(Item("15- Subhanallazi ", 255, R.drawable.ic_juz15, 14))
        juzzList.add(Item("16- Qal Alam", 273, R.drawable.ic_juz16, 15))
        juzzList.add(Item("17- Aqtarabo", 291, R.drawable.ic_juz17, 16))
        juzzList.add(Item("18- Qadd Aflaha", 309, R.drawable.ic_juz18, 17))
        juzzList.add(Item("19- Wa Qalallazina ", 327, R.drawable.ic_juz19, 18))
        juzzList.add(Item("20- A'man Khalaq", 345, R.drawable.ic_juz20, 19))
        juzzList.add(Item("21- Utlu Ma Oohi ", 363, R.drawable.ic_juz21, 20))
        juzzList.add(Item("22- Wa Manyaqnut", 381, R.drawable.ic_juz22, 21))
        juzzList.add(Item("23- Wa Mali", 399, R.drawable.ic_juz23, 22))
        juzzList.add(Item("24- Faman Azlam", 417, R.drawable.ic_juz24, 23))
        juzzList.add(Item("25- Elahe Yuruddo", 435, R.drawable.ic_juz25, 24))
        juzzList.add(Item("26- Ha'a Meem", 453, R.drawable.ic_juz26, 25))
        juzzList.add(Item("27- Qala Fama Khatbukum ", 471, R.drawable.ic_juz27, 26))
        juzzList.add(Item("28- Qadd Sami Allah", 489, R.drawable.ic_juz28, 27))
        juzzList.add(Item("29- Tabarakallazi", 509, R.drawable.ic_juz29, 28))
        juzzList.add(Item("30- Amma Yatasa'aloon", 529, R.drawable.ic_juz30, 29))

        // Row behaviour lives in the adapter; this activity only passes it the list, the
        // JuzViewModel, the bookmarkSelection flag and a JuzzNavigator bound to this activity.
        val adapter = JuzzIndexAdapter(
            context = this@JuzzIndexesActivity,
            list = juzzList,
            viewModel = juzViewModelLazy.value,
            bookmarkSelection = bookmarkSelection,
            navigator = JuzzNavigator(this@JuzzIndexesActivity)
        )
        recyclerView.setAdapter(adapter)

        findViewById<ShimmerFrameLayout>(R.id.iv_donate_juzz).setOnClickListener(
            DonateClickListener(
                activity = this@JuzzIndexesActivity
            )
        )

        // Created last, after the layout is set, because the billing listener looks up
        // iv_donate_juzz when billing initializes or a purchase completes.
        this.billingProcessor = BillingProcessor(this, getString(R.string.my_in_app_key), this.billingListener);
    }

    /**
     * Returns true for every item, so any menu selection is reported as handled; only the home
     * item acts, by going back.
     */
    override fun onOptionsItemSelected(mi: MenuItem): Boolean {
        if (mi.isChecked()) mi.setChecked(true)
        when (mi.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Both success paths in this listener record the ad removal in PurchaseStore and hide the
     * donate button.
     */
    private val billingListener = object : BillingProcessor.IBillingHandler {
        // Only a product whose id matches the my_in_app string is acted on; any other id is
        // ignored.
        override fun onProductPurchased(productId: String, details: TransactionDetails?) {
            if (productId.contentEquals(getResources().getString(R.string.my_in_app))) {
                getPurchaseStore().setAdsRemoved(true)
                val donateButton =
                    this@JuzzIndexesActivity.findViewById<ShimmerFrameLayout>(R.id.iv_donate_juzz)
                donateButton.visibility = View.GONE

                // Restarts the activity with its own intent, with both transitions set to 0,0 so
                // no animation plays, rebuilding the screen under the new purchase state.
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }

        @SuppressLint("LogNotTimber")
        override fun onPurchaseHistoryRestored() {
            // restored past purchases
            val ids: List<*> = billingProcessor!!.listOwnedProducts()

            for (id in ids)
                Log.d("product", "Owned Managed Product: $id")
        }

        // Maps a few error codes to toast text; for any code not listed, the else branch returns
        // early and no toast is shown. Example: errorCode 2 shows the network message, while
        // errorCode 4 shows nothing.
        override fun onBillingError(errorCode: Int, error: Throwable?) {
            val text = when (errorCode) {
                0 -> "Successful purchase this item!"
                5 -> "Developer error!"
                7 -> "This item is already purchase!"
                3 -> "This version is not supported for purchasing item!"
                2 -> "Network connection is down!"
                else -> {
                    return
                }
            }
            Toast.makeText(this@JuzzIndexesActivity, text, Toast.LENGTH_SHORT).show()
        }

        override fun onBillingInitialized() {
            // Checks remove_ads ownership only once the processor reports it is initialized; if
            // the product is not owned, the button stays visible.
            if (billingProcessor!!.isInitialized) {
                // hide the donate button when ads were already removed
                billingProcessor?.isPurchased("remove_ads")?.let { itt ->
                    if (itt) {
                        getPurchaseStore().setAdsRemoved(true)
                        val donateButton =
                            findViewById<ShimmerFrameLayout>(R.id.iv_donate_juzz)
                        donateButton.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Gives the billing listener access to the activity-scoped PurchaseStore view model.
     */
    fun getPurchaseStore() = purchaseStoreLazy.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // handleActivityResult returns true when the result belonged to the billing flow; only
        // otherwise is the result passed on to the superclass.
        if (!billingProcessor!!.handleActivityResult(
                requestCode,
                resultCode,
                intent
            )
        ) super.onActivityResult(
            requestCode,
            resultCode,
            intent
        )
    }

    override fun onDestroy() {
        // Cancels the MainScope before the superclass teardown, stopping any coroutine started
        // through this activity's scope.
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes purchase state each time the activity comes to the foreground, including after
        // the restart that follows a purchase.
        getPurchaseStore().refresh(this);
    }
}
