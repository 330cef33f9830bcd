/*
 * Tracks the download of two Play asset pack modules of Quran page images and exposes its state as
 * LiveData. startDownload records the module and fetches it through AssetDownloader on the IO
 * dispatcher, and the listener registered in init receives that downloader's updates.
 * cancelDownload, resetModule and reload rewind the same fields; the downloaded, canceled and
 * current-script facts live in shared preferences. The companion copies a finished pack's page
 * files into the app's files directory. mainHandler is shared by pollProgress, onCleared and
 * resetModule, each of which removes every pending message.
 */
package app.billing3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.azan.CityManager
import app.billing2.ProgressMonitorTask
import app.core.AssetDownloadListener
import app.home.PermissionSheetCallback
import app.session2.AssetDownloader
import app.settings.ui.SettingsPage
import app.util3.ViewUtils
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.SubscriptionScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class OnDemandViewModel(val repository: CityManager) : ViewModel() {
    val stateCode = MutableLiveData<Int>()
    val progressData = MutableLiveData<Double>()
    val downloadingData = MutableLiveData<Boolean>()
    val stateData = MutableLiveData<DownloadState>()
    /**
     * The ids of the two modules; the rest of the class compares against the same strings written
     * out literally.
     */
    val moduleNames: List<String> =
        listOf("quran_ondemand_16", "quran_othmani_ondemand_16")
    val assetDownloader: AssetDownloader =
        AssetDownloader(repository.context.applicationContext)
    /**
     * Set by startDownload and reload, cleared by cancelDownload and resetModule.
     */
    var currentModule: String? = null
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: ModuleNetworkCallback? = null
    /**
     * True when a nonzero session_id is stored; a failed read counts as false.
     */
    var resumedFromSession: Boolean
    val mainHandler = Handler(Looper.getMainLooper())
    var progress = 0.0
    var settingsPage: SettingsPage? = null
    var permissionCallback: PermissionSheetCallback? = null
    var lastProgressTime: Long = 0L
    var isDownloadActive = false
    /**
     * LiveData.setValue must run on the main thread, so this ViewModel has to be built there. The
     * defaults are set before the listener is registered.
     */
    init {
        stateData.value = DownloadState.IDLE
        stateCode.value = 0
        progressData.value = 0.0
        downloadingData.value = false
        // If the lookup fails the field stays null, and unregisterNetworkListener then skips the
        // unregister call through its safe call.
        try {
            connectivityManager =
                repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: Exception) {
            e.printStackTrace()
        }

        resumedFromSession = try {
            repository.prefs.sharedPreferences.getInt("session_id", 0) != 0
        } catch (e: Exception) {
            false
        }

        Log.e("isLogDownloading", "initDataModuleManager $resumedFromSession")
        assetDownloader.initializeManager()
        assetDownloader.requestStateUpdates()
        assetDownloader.registerListener(AssetDownloadListener(this, 11))
    }

    /**
     * Removing pending posts keeps a queued ProgressMonitorTask, which holds this ViewModel, from
     * running after it is cleared.
     */
    override fun onCleared() {
        unregisterNetworkListener()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Does nothing when no module is current. The cancelled id is kept under keyCanceledModule for
     * getCanceledModule.
     */
    fun cancelDownload() {
        currentModule?.let { moduleName ->
            assetDownloader.cancel(listOf(moduleName))
            stateData.value = DownloadState.CANCELED
            stateCode.value = 0
            repository.prefs.putString("keyCanceledModule", moduleName)
            currentModule = null
        }
    }

    /**
     * The state changes at once on the caller's thread, and only the fetch runs on IO. An earlier
     * keyCanceledModule entry is not cleared here.
     */
    fun startDownload(moduleName: String) {
        stateData.value = DownloadState.DOWNLOADING
        currentModule = moduleName
        viewModelScope.launch(Dispatchers.IO) {
            assetDownloader.fetch(listOf(moduleName))
        }
    }

    /**
     * The first module is checked first, so when both flags are set the result is
     * "quran_ondemand_16".
     */
    fun getDownloadedModule(): String? {
        return when {
            isModuleDownloaded("quran_ondemand_16") -> "quran_ondemand_16"
            isModuleDownloaded("quran_othmani_ondemand_16") -> "quran_othmani_ondemand_16"
            else -> null
        }
    }

    fun getCanceledModule(): String? =
        repository.prefs.sharedPreferences.getString("keyCanceledModule", null)

    /**
     * Any name other than "quran_ondemand_16" reads the isusmanidnld flag.
     */
    fun isModuleDownloaded(moduleName: String): Boolean = if (moduleName == "quran_ondemand_16") {
        repository.prefs.sharedPreferences.getBoolean("isondopakdnld", false)
    } else {
        repository.prefs.sharedPreferences.getBoolean("isusmanidnld", false)
    }

    /**
     * Clearing first leaves at most one pending poll, however often this is called. progress
     * snapshots the current value, or 0.0 when it is unset.
     */
    fun pollProgress() {
        mainHandler.removeCallbacksAndMessages(null)
        progress = progressData.value ?: 0.0
        mainHandler.postDelayed(ProgressMonitorTask(this), 1000L)
    }

    fun setCurrentScript(moduleName: String) {
        repository.prefs.putString("keyCurrentScript", moduleName)
    }

    /** The Quran version screen's name for [setCurrentScript]. */
    fun loadVersion(moduleName: String) = setCurrentScript(moduleName)

    /** The Quran version screen's name for [startDownload]: the chosen script becomes the current module. */
    fun saveScriptKey(moduleName: String) = startDownload(moduleName)

    /**
     * The module whose download is under way, or null. A failed download keeps its module (the
     * trouble-shoot retry cancels and restarts it) but is under way no more.
     */
    val scriptKey: String?
        get() = currentModule.takeIf { stateData.value != DownloadState.FAILED }

    /** The Quran version screen's name for [repository]. */
    val cityManager: CityManager
        get() = repository

    fun resumeQuranDownload() {
        setCurrentScript("quran_ondemand_16")
        try {
            // A failed write is ignored, so the download still starts.
            repository.prefs.putInt(1, "Resume_Search")
        } catch (_: Exception) {
        }
        startDownload("quran_ondemand_16")
    }

    /**
     * Back to the state of no download: no current module, nothing in progress, IDLE. The stored
     * downloaded and canceled flags are kept.
     */
    fun resetModule() {
        unregisterNetworkListener()
        mainHandler.removeCallbacksAndMessages(null)
        currentModule = null
        isDownloadActive = false
        progressData.value = 0.0
        downloadingData.value = false
        stateCode.value = 0
        stateData.value = DownloadState.IDLE
    }

    /**
     * Starts the module download again once the troubleshoot dialog's connection check passed:
     * the stuck request is cancelled, the activity's stuck-download timer cleared, and the module
     * (the one in progress, else the configured script) fetched afresh; its DOWNLOADING state
     * re-arms the timer through the activity's state observer.
     */
    fun reload(activity: BaseActivity) {
        // Falls back to the configured script when nothing is in progress, so a retry always names
        // a module.
        val module = currentModule ?: repository.getCurrentScript()
        assetDownloader.cancel(listOf(module))
        activity.mainHandler.removeCallbacksAndMessages(null)
        unregisterNetworkListener()
        currentModule = module
        progressData.value = 0.0
        // Invokes the callback with true, the same call AssetTransferCoroutine makes on a
        // successful copy.
        ModuleDownloadCallback(this, module, 0)(true)
    }

    /** The promotion banner's tap: opens the subscription screen, where the purchase is made. */
    fun launchPurchase(activity: Activity) {
        activity.startActivity(Intent(activity, SubscriptionScreen::class.java))
    }

    /**
     * The field is nulled only after unregistering succeeds. If unregistering throws, the callback
     * stays stored and the exception is only logged.
     */
    fun unregisterNetworkListener() {
        try {
            networkCallback?.let {
                connectivityManager?.unregisterNetworkCallback(it)
                networkCallback = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * For each page number, resolves the pack file, takes the page number from its name and
         * writes the bytes to quranPage_<n> in the chosen folder. Each page has its own try, so a
         * page that fails is logged and skipped and the method still returns normally.
         */
        fun copyModulePages(
            context: Context,
            module: String,
        ) {
            for (i in getPageRange(module)) {
                try {
                    val pagePath = getPageAssetPath(context, module, i)
                    // A null path fails here with a NullPointerException, as does a name without
                    // digits, and the catch below skips that page.
                    val pageName = File(pagePath!!).name.parsePageNumber(module)!!
                    val fileName = "quranPage_$pageName"
                    val folderPath = if (ViewUtils.isQuranModule(module)) {
                        "/quranImages/"
                    } else {
                        "/quranImages/usmani/"
                    }
                    // The directory is checked for every page and created only once, when it is
                    // missing.
                    val directory = File(context.filesDir.path, folderPath).apply {
                        if (!exists()) mkdirs()
                    }
                    // FileOutputStream truncates an existing file, so a second copy overwrites the
                    // pages.
                    val targetFile = File(directory, fileName)
                    FileInputStream(pagePath).use { inputStream ->
                        FileOutputStream(targetFile).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            // Copies in 1024-byte chunks and writes only the bytesRead bytes of
                            // each chunk, so the short last chunk is not padded.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("isLogDownloading", e.toString())
                }
            }
        }

        /**
         * Keeps every digit of the chosen part, in order. In the Quran branch "page12_asset.png"
         * becomes "page12" and then 12; otherwise "Saudi_Quran7.webp" gives 7. With no digits, or
         * a number too large for an Int, toInt throws and the result is null.
         */
        fun String.parsePageNumber(module: String): Int? {
            val source = if (ViewUtils.isQuranModule(module)) {
                this.substringBefore("_")
            } else {
                this
            }
            var digits = ""
            for (c in source) {
                if (c.isDigit()) digits += c
            }
            return try {
                digits.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns null for any other module. Otherwise the result is the pack location's
         * assetsPath joined with images/ or imagesSaudi/ and the file name, such as
         * "page2_asset.png" for page 2.
         */
        fun getPageAssetPath(
            context: Context,
            module: String,
            pageNumber: Int,
        ): String? {
            val pageFileName = if (module == "quran_ondemand_16") {
                "page$pageNumber" + "_asset.png"
            } else if (module == "quran_othmani_ondemand_16") {
                "Saudi_Quran$pageNumber.webp"
            } else null

            return pageFileName?.let { fileName ->
                when (module) {
                    "quran_ondemand_16" -> {
                        val assetPath = "images/$fileName"
                        val assetManager = AssetPackManagerFactory.getInstance(context.applicationContext)
                        val assetInfo = assetManager.getPackLocation(module)
                        FilenameUtils.concat(assetInfo?.assetsPath(), assetPath)
                    }

                    "quran_othmani_ondemand_16" -> {
                        val assetPath = "imagesSaudi/$fileName"
                        val assetManager = AssetPackManagerFactory.getInstance(context.applicationContext)
                        val assetInfo = assetManager.getPackLocation(module)
                        FilenameUtils.concat(assetInfo?.assetsPath(), assetPath)
                    }

                    else -> null
                }
            }
        }

        /**
         * That is 549 pages for the first module and 521 for the second. Any other name gives the
         * single page 0, whose path resolves to null.
         */
        fun getPageRange(module: String): IntRange = when (module) {
            "quran_ondemand_16" -> (2..550)
            "quran_othmani_ondemand_16" -> (1..521)
            else -> 0..0
        }
    }

    /** Receives the download events of the page modules; the settings screen sets it. */
    var config: CallBacks? = null

    /**
     * The byte counts of the module download in progress, for the settings progress bar; null
     * until a download reports them.
     */
    val state = kotlinx.coroutines.flow.MutableStateFlow<Downloading?>(null)

    /** Called with each download event of a page module. */
    fun interface CallBacks {
        fun invoke(event: DownloadEvent)
    }

    /** The download events of a page module, each naming the module as its title. */
    sealed class DownloadEvent {
        class StartFont(val title: String) : DownloadEvent()
        class Start(val title: String) : DownloadEvent()
        class Error(val title: String) : DownloadEvent()
        class Finished(val title: String) : DownloadEvent()
        /**
         * pro is an Int, while progressData holds a Double.
         */
        class Progress(val pro: Int, val title: String) : DownloadEvent()
    }

    /** A running download of [moduleName] with the bytes fetched so far out of the total. */
    class Downloading(
        val moduleName: String,
        val bytesDownloaded: Long,
        val totalBytesToDownload: Long
    )
}

