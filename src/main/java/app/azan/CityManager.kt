/*
 * Keeps the user's chosen city in TinyDB preferences and derives from it the remote Hijri calendar
 * offset. It also reads A/B variants and the IAP strategy from the remote config, listens for
 * referral rewards in the Firebase Realtime Database, queues azan audio downloads and turns
 * coordinates into place names with Geocoder. Preferences are the shared state: saveCity writes
 * the city, country and coordinates that getSavedPlace, saveCalendarAdjustment and hijriOffset
 * later read back. Referral rewards flow from a database listener into referralEvents, which
 * purchaseState exposes read-only. Coroutines launched on the manager itself run in its
 * Default-dispatcher scope.
 */
package app.azan

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.text.TextUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import G.UpdateManager
import app.data.RemoteConfigRepoImpl
import app.notify.TinyDB
import com.firebase.firebaseuserrefferals.models.RewardModel
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import common.AzanDownloadCallback
import download.DownloadManagerProvider
import exceptions.DownloadException
import free.alquran.holyquran.di.remoteconfigpkg.IAPStrategyModel
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.room.AzanModel
import free.alquran.holyquran.room.DownloadDao
import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.RoomDb
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import repository.RemoteConfigRepository
import request.DownloadRequest
import utils.ViewUtils

class CityManager(
    val context: Context,
    val firebaseAnalytics: FirebaseAnalytics,
    val remoteConfigRepo: RemoteConfigRepository,
    val roomDatabase: RoomDb,
    val prefs: TinyDB
) : CoroutineScope {

    /**
     * Backs coroutineContext, so coroutines launched on this manager run on the Default
     * dispatcher; nothing in this class cancels it.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    /** [prefs] under the name the paywall screens read it by. */
    val tinyDB: TinyDB
        get() = prefs

    /** [prefs] under the name the invite dialog reads it by. */
    val preferences: TinyDB
        get() = prefs
    /** The database as the azan coroutines (Java) read it. */
    @JvmField
    val database: RoomDb = roomDatabase
    /**
     * Built with the device's default locale; getCityNameByLatLng builds its own Geocoder per call
     * for the locale it is given.
     */
    val geocoder = Geocoder(context)
    /**
     * Both DAOs are taken from the database once, when the manager is built.
     */
    val downloadDao: DownloadDao = roomDatabase.DownloadDao()
    val historyDao: HistoryDao = roomDatabase.HistoryDao()
    val updates = MutableLiveData<String>()

    /** The user's referral reward (how many joined through the invite), as the database reports it. */
    val referralEvents = MutableLiveData<RewardModel>()

    /** The same reward updates, read by the main screen to tell the user once enough joined. */
    val purchaseState: LiveData<RewardModel> get() = referralEvents

    /**
     * Matches country names against "city country" in lower case, e.g. city "Karachi" and country
     * "Pakistan" give "karachi pakistan", which stores the pakistan value under
     * remotehijriAdjustmentKey. If no name matches, nothing is written and any earlier remote
     * adjustment stays in place.
     */
    fun saveCalendarAdjustment(remoteValues: RemoteValues) {
        val country =
            prefs.preferences.getString("city", "")!!.lowercase() + " " + prefs.preferences.getString("country", "")!!.lowercase()

        // The checks run in order and the first match returns, so only one adjustment is stored
        // per call.
        when {
            country.contains("pakistan") -> {
                // TinyDB.putInt takes the value first and the key second, here and below.
                prefs.putInt(remoteValues.calendarAdjustment.pakistan, "remotehijriAdjustmentKey")
                return
            }

            country.contains("india") -> {
                prefs.putInt(remoteValues.calendarAdjustment.india, "remotehijriAdjustmentKey")
                return
            }

            country.contains("bangladesh") -> {
                prefs.putInt(remoteValues.calendarAdjustment.bangladesh, "remotehijriAdjustmentKey")
                return
            }

            country.contains("saudi arabia") -> {
                prefs.putInt(remoteValues.calendarAdjustment.saudia, "remotehijriAdjustmentKey")
                return
            }

            country.contains("algeria") -> {
                prefs.putInt(remoteValues.calendarAdjustment.algeria, "remotehijriAdjustmentKey")
                return
            }
        }
    }

    /**
     * The longitude goes under the key "longi", which getSavedPlace reads back; both coordinates
     * are stored as strings.
     */
    fun saveCity(place: CitiesData) {
        prefs.putString("city", place.city)
        prefs.putString("latitude", place.latitude.toString())
        prefs.putString("longi", place.longitude.toString())
        prefs.putString("country", place.country)
        // When the remote config yields no values, the previous calendar adjustment is kept
        // unchanged.
        getRemoteValues()?.let { saveCalendarAdjustment(it) }
    }

    /**
     * Before any saveCity, city and country come back as empty strings.
     */
    fun getSavedPlace(): CitiesData {
        val city = prefs.preferences.getString("city", "")!!
        val lati = prefs.getDouble("latitude")
        val longi =  prefs.getDouble("longi")
        val country = prefs.preferences.getString("country", "")!!

        return CitiesData(city = city, latitude = lati, longitude = longi, country = country)
    }


    /** Set by the data sync worker once the reciter list and its timestamps are stored. */
    fun isTimeStampAdded(): Boolean = prefs.getBoolean("is_time_stamp_added")

    /**
     * Writes the flag that isTimeStampAdded reads.
     */
    fun insertLastAddedTimestamp(added: Boolean) {
        prefs.putBoolean("is_time_stamp_added", added)
    }

    /**
     * Days the Hijri date is moved by: the user's adjustment from settings plus the one the remote
     * config gives for the saved country (stored by saveCalendarAdjustment).
     */
    val hijriOffset: Int
        get() = prefs.getInt("hijriAdjustmentKey") + prefs.getInt("remotehijriAdjustmentKey")

    fun getCurrentScript(): String {
        // Falls back to "quran_ondemand_16" when no script has been chosen.
        val script = prefs.preferences.getString("keyCurrentScript", "quran_ondemand_16")!!

        return script

    }

    /** The reader's and the Quran version screen's name for [getCurrentScript]. */
    fun getSelectedModule(): String = getCurrentScript()

    /**
     * Only runs for non-premium users who are signed in. addValueEventListener stays attached, so
     * the callback fires on every change under AlQuranReferrals/<uid>, not just once.
     */
    fun listenForReferralRewards() {
        if (!ViewUtils.isPremiumUser(prefs)) {
            val user: FirebaseUser? = Firebase.auth.currentUser
            if (user != null) {
                Firebase.database.reference.child("AlQuranReferrals").child(user.uid)
                    .addValueEventListener(ReferralValueListener {
                        // As the one-time read does (ReferralResultHandler): the count is kept for
                        // the invite dialog's claim, which reads it.
                        referralEvents.postValue(it)
                        // Value first, key second, as in the other putInt calls.
                        prefs.putInt(it.usersJoined, "in_app_referral_count")
                    })
            }
        }
    }

    /**
     * Play in-app update: [UpdateCheckCallback] takes the check's result and starts a flexible
     * update; once it is downloaded a snackbar on [view] offers to restart into it.
     */
    fun checkForAppUpdate(activity: Activity, view: CoordinatorLayout) {
        // A new UpdateManager is built for each check and handed to its callback, which uses it to
        // start the update.
        val updateManager = UpdateManager(activity)
        updateManager.checkForUpdate(UpdateCheckCallback(updateManager, view))
    }

    /**
     * Suspends until AddAzanAudioCoroutine has finished on the IO dispatcher; only after that is
     * the request queued. Throws DownloadException before anything is queued if the link or the
     * target path is empty.
     */
    suspend fun downloadAzan(azanData: AzanModel) {

        val downloadManager = DownloadManagerProvider.getInstance(context.applicationContext)
        // For example, localName "makkah" and azanId 3 give "azan_makkah_3.mp3".
        val name = "azan_" + azanData.localName + "_" + azanData.azanId + ".mp3"


        // Create directory if it doesn't exist
        val directory = File(context.filesDir.absolutePath + "/.AlQuran" + "/Azans")
        if (!directory.exists()) {
            // mkdirs also creates the .AlQuran parent when it is missing.
            directory.mkdirs()
        }
        val destinationFolder = directory.absolutePath
        AppLogger.logger.debug("downloadAzan directory: $destinationFolder")

        val savingFile = File(destinationFolder, name)
        // The target path is set on the model before the download starts, so the stored record
        // already points at the file.
        azanData.path = savingFile.absolutePath

        val url = azanData.link
        val destinationFilePath = savingFile.absolutePath

        val downloadRequest = DownloadRequest().apply {
            if (TextUtils.isEmpty(url)) {
                throw DownloadException("uri cannot be null.")
            }
            uri = url
            if (TextUtils.isEmpty(destinationFilePath)) {
                throw DownloadException("path cannot be null.")
            }
            path = destinationFilePath
            timestamp = System.currentTimeMillis()
            // TextUtils.isEmpty(null) is true, so the title is always the url.
            title = if (TextUtils.isEmpty(null)) url else null
            // The callback gets both the model and this manager, so it can update the same record
            // when the download reports back.
            callback = AzanDownloadCallback(azanData, this@CityManager)

        }

        // The status is set before the model is handed to AddAzanAudioCoroutine, so that coroutine
        // sees it as downloading.
        azanData.azanDownloadStatus = "AZAN_DOWNLOADING"
        withContext(Dispatchers.IO, AddAzanAudioCoroutine(this@CityManager, azanData, null) as suspend CoroutineScope.() -> Unit)
        (downloadManager.requests as ArrayList<DownloadRequest>).add(downloadRequest)
        downloadManager.addQueueRequest(downloadRequest)


    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    /**
     * Returns the stored Resume_Search value, but turns a stored 0 into 1 when the current script
     * is available. For example, stored 0 with the script available gives 1, and stored 0 without
     * it gives 0. Any exception gives 1.
     */
    fun getResumeSearch(): Int {
        try {
            var showResume = prefs.preferences.getInt("Resume_Search", 0)
            if (showResume == 0 && ViewUtils.isScriptAvailable(prefs, getCurrentScript())) {
                showResume = 1
            }
            return showResume

        } catch (e: Exception) {

        }

        return 1
    }

    /**
     * Uses only the first address and saves its country code as a side effect. The result is
     * "feature, locality, admin, country"; a missing locality or admin area leaves an empty
     * segment, e.g. "12, , Punjab, Pakistan". A null or empty list gives "", as does any exception
     * while building the text.
     */
    fun formatAddress(addresses: List<Address>?): String {
        if (addresses != null && addresses.isNotEmpty()) {
            val countryCode = addresses[0].countryCode
            val address: Address = addresses[0]

            prefs.putString("LocationCountryCode", countryCode)
            val city: String

            try {

                val feature = address.featureName
                val locality = String.format(address.locality ?: "")
                val admin = String.format(address.adminArea ?: "")
                val country = address.countryName
                city = "$feature, $locality, $admin, $country"

            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
            return city
        } else {
            return ""
        }
    }

    /** [getIapStrategy] under the name the paywall screens call it by. */
    fun getStrategyModel(): IAPStrategyModel? = getIapStrategy()

     /**
      * Parses the JSON text stored under the remote config key "iap_strategy" into an
      * IAPStrategyModel.
      */
     fun getIapStrategy(): IAPStrategyModel? {
        val gsonString = (remoteConfigRepo as RemoteConfigRepoImpl).remoteConfig.getString("iap_strategy")

        return Gson().fromJson(gsonString, IAPStrategyModel::class.java)
    }

     fun getRemoteValues(): RemoteValues? {
        return  (remoteConfigRepo as RemoteConfigRepoImpl).getRemoteValues()
    }

     /**
      * The remote Long is narrowed to Int; both this method and getMainPaywallVariant log under
      * the same "getRemoteABCheck" label.
      */
     fun getOnboardingVariant(): Int {
        var variant =
            (remoteConfigRepo as RemoteConfigRepoImpl).remoteConfig.getLong("onboarding_variant")


        AppLogger.logger.info("getRemoteABCheck: ${variant.toInt()}")
        return variant.toInt()

    }


    /**
     * Reads the "main_paywall" key the same way getOnboardingVariant reads "onboarding_variant".
     */
    fun getMainPaywallVariant(): Int {

        var variant =
            (remoteConfigRepo as RemoteConfigRepoImpl).remoteConfig.getLong("main_paywall")

        AppLogger.logger.info("getRemoteABCheck: ${variant.toInt()}")
        return variant.toInt()

    }



    /**
     * Passes (city, country) to onResult. A missing locality gives "Unknown" and a missing country
     * gives "". If either coordinate is exactly 0.0, the result is ("Unknown", "Unknown") and no
     * lookup is made. Any exception gives ("Unknown", "").
     */
    fun getCityNameByLatLng(latLng: LatLng, locale: Locale, onResult: (Pair<String,String>) -> Unit) {
        try {
            val geocoder = Geocoder(context, locale)
            // For example, (0.0, 67.0) is treated as unknown even though only the latitude is
            // zero.
            if (latLng.latitude != 0.0 && latLng.longitude != 0.0) {

                // On API 33 (Android 13) and later, the lookup is asynchronous and onResult is
                // called from the listener once results or an error arrive.
                if (Build.VERSION.SDK_INT >= 33) {

                    geocoder.getFromLocation(
                        latLng.latitude, latLng.longitude, 1
                        , object : Geocoder.GeocodeListener {


                            override fun onGeocode(addresses: MutableList<Address>) {
                                val list = addresses


                                latLng.let {

                                    val city: String = if (list != null && list.isNotEmpty()) {
                                        list[0].locality ?: "Unknown"
                                    } else {
                                        "Unknown"
                                    }

                                    val country: String = if (list != null && list.isNotEmpty()) {
                                        list[0].countryName ?: ""
                                    } else {
                                        ""
                                    }

                                    onResult(Pair(city,country))

                                }

                            }

                            // On a geocoder error onResult gets the same fallback as a failed lookup.
                            override fun onError(errorMessage: String?) {
                                AppLogger.logError("getCityNameByLatLng error: $errorMessage")
                                onResult(Pair("Unknown", ""))
                            }
                        }
                    )
                }
                // Use the deprecated method for older versions
                else {
                    // The older overload blocks the calling thread until the lookup returns;
                    // anything it throws is caught below.
                    val addresses: List<Address>? = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                    val city: String
                    if (addresses != null && !addresses.isEmpty()) {
                        //noinspection deprecation
                        city = addresses.get(0).locality ?: "Unknown"
                    } else {
                        city = "Unknown"
                    }

                    onResult(  Pair(city,
                        if (addresses != null && !addresses.isEmpty()) {
                            addresses.get(0).countryName ?: ""
                        } else {
                            ""
                        }))
                }





            } else {
                // Here the country is "Unknown", whereas the failure paths give "".
                onResult( Pair("Unknown", "Unknown"))
            }


        } catch (e: Exception) {
            AppLogger.logError("getCityNameByLatLng exception: $e")
            onResult( Pair("Unknown", ""))
        }
    }
}
