/*
 * Sets up the application process: attachBaseContext installs multidex support unless the VM
 * already has it, and creation builds a WorkManager worker factory from the dependency component.
 * generatedComponent and initWorkers both get the component from lazyComponent. onCreate runs
 * initWorkers, which fills workerFactory and then calls Application.onCreate.
 * workManagerConfiguration needs workerFactory to be set, so WorkManager must not be configured
 * before that.
 */
package free.alquran.holyquran

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import android.content.pm.ApplicationInfo
import android.util.Log

import bin.ghost.gho

import checks.EntryChecks

import dagger.hilt.android.internal.managers.ApplicationComponentManager

import components.ComponentHolder

import app.di.AppModule

import flags.AppFlags

import holders.RoomStateHolder

import java.io.File

import maps.ArrayMapFactory

import multidex.MultiDexSupport

import services.AppContract

import suppliers.IndexedSupplier

import work.MapWorkerFactory

class BaseApp : Application(), AppContract, ComponentHolder, Configuration.Provider {


    /**
     * generatedComponent and initWorkers both ask this one manager for the component.
     */
    val lazyComponent = ApplicationComponentManager(IndexedSupplier(this, 19))

    companion object {
        init {
            // Runs once, when the class is first initialized, before any BaseApp instance is
            // created.
            System.loadLibrary("yrf")
            gho.z(false)
        }
    }

    /**
     * Stays null until initWorkers runs, so the configuration getter's !! throws if WorkManager
     * asks first.
     */
    var workerFactory: MapWorkerFactory? = null

    // WorkManager starts on first use with the worker factory that initWorkers built.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory!!).build()

    var initialized = false

    // Builds the worker factory from the component's worker providers once, then runs Application.onCreate.
    fun initWorkers() {
        // The flag lets the factory be built only once; later calls go straight to super.onCreate.
        if (!initialized) {
            initialized = true

            val component = lazyComponent.generatedComponent() as AppModule
            // Entries alternate worker class name and provider, which gives three name/provider
            // pairs for the map.
            val entries = arrayOf<Any?>(
                "free.alquran.holyquran.workerPackg.DataSyncWorkManager", component.dataSyncWorkerProvider,
                "free.alquran.holyquran.workerPackg.QuranReadingWorker", component.quranReadingWorkerProvider,
                "free.alquran.holyquran.framework.SurahDownloadWorker", component.surahDownloadWorkerProvider
            )
            EntryChecks.checkEntryNotNull(
                "free.alquran.holyquran.workerPackg.DataSyncWorkManager",
                component.dataSyncWorkerProvider
            )
            EntryChecks.checkEntryNotNull(
                "free.alquran.holyquran.workerPackg.QuranReadingWorker",
                component.quranReadingWorkerProvider
            )
            EntryChecks.checkEntryNotNull(
                "free.alquran.holyquran.framework.SurahDownloadWorker",
                component.surahDownloadWorkerProvider
            )
            // The 3 matches the number of name/provider pairs in entries.
            val factoryMapping = ArrayMapFactory.create(3, entries, null)
            workerFactory = MapWorkerFactory(factoryMapping)
        }
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val installedApks = MultiDexSupport.installedApks
        Log.i("MultiDex", "Installing application")
        // When the VM loads multiple dex files itself, nothing more is done.
        if (MultiDexSupport.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
            return
        }
        try {
            val applicationInfo: ApplicationInfo? = try {
                getApplicationInfo()
            } catch (e: RuntimeException) {
                Log.w(
                    "MultiDex",
                    "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                    e
                )
                null
            }
            if (applicationInfo == null) {
                Log.i(
                    "MultiDex",
                    "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                )
                return
            }
            MultiDexSupport.install(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
        } catch (e: Exception) {
            Log.e("MultiDex", "MultiDex installation failure", e)
            throw RuntimeException("MultiDex installation failed (" + e.message + ").")
        }
        Log.i("MultiDex", "install done")
    }

    override fun generatedComponent(): Any? {
        return lazyComponent.generatedComponent()
    }

    override fun onCreate() {
        // initWorkers itself calls super.onCreate, so it is not called again here.
        initWorkers()
        val roomSetting = RoomStateHolder.state
        val appSetting  = AppFlags.flag
    }
}
