/*
 * Builds each object the app's dependency container hands out, choosing what to build by a numeric
 * id. `get()` calls `build()`, which switches on `providerId`, pulls the needed dependencies from
 * other providers held by the container and passes them to a constructor or static factory. Most
 * branches build a new object on each call, because `build()` itself keeps no cache. Ids 0 to 57
 * are handled; any other id throws `AssertionError`.
 */
package app.di

import android.support.v4.media.session.LocalDataSource
import azan.AzanSettings
import app.billing2.BillingClientWrapper
import app.billing2.BillingSetup
import dagger.internal.Preconditions
import app.azan.CityManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.policy.ConfigHolder
import app.policy.SearchHistory
import app.data.AlarmCoordinator
import app.data.PrefsHolder
import app.data.AppServices
import app.data.BookmarkRepo
import app.data.DarkModeRepository
import app.data.DownloadQueue
import app.data.DownloadRepositoryImpl
import app.data.InterAdPrefsRepo
import app.data.JuzHistoryRepository
import app.data.NetworkMonitor
import app.data.PrefRepository
import app.data.SettingsRepository
import app.data.PurchaseChecker
import app.data.QuranDrawableResolver
import app.data.RemoteConfigRepoImpl
import app.data.ResumeSearchRepository
import app.data.SurahDownloader
import app.data.SurahHistoryRepo
import app.data.SurahRepository
import androidx.room.Room
import app.download.SurahDownloadViewModel
import app.fieldmap.PreferenceHelper
import free.alquran.holyquran.misc.FirebaseRemoteConfigData
import free.alquran.holyquran.room.RoomDb
import helper.DataHelper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import provider.ObjectProvider
import app.media.AudioPlayer
import app.media.MusicPlaybackManager
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.media.PlayerHolder
import app.media.ProgressStore
import app.nav.Dispatcher
import app.notification.LocalePreferences
import app.notification.MediaNotificationManager
import presets.TimerPreset
import app.prayer.settings.QariRepository
import repository.DownloadRepository
import app.repository.QuranRepository
import app.repository.RemoteConfigRepository
import search.SearchAdapter
import app.state.AppDependencies
import app.surah.SurahInfoLoader
import app.tasks3.SleepTimerController
import app.notify.TinyDB
import app.prayer.settings.AppRepository
import app.prayer.settings.AudioDownloadViewModel
import app.prayer.settings.BookmarkRepository
import app.prayer.settings.DonationViewModel
import app.prayer.settings.EmptyViewModel
import app.prayer.settings.JuzzListLoader
import app.prayer.settings.MethodSelector
import app.prayer.settings.PrayerDisplayHelper

/**
 * Each instance serves one binding: `container` supplies the sibling providers a branch needs, and
 * `providerId` picks the branch.
 */
class ProviderFactory<T>(
    val container: AppModule,
    val providerId: Int
) : ObjectProvider<T> {

    // The field this factory is stored in gives T; the binding for providerId must be of that type.
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    // Creates the binding identified by providerId.
    private fun build(): Any {
        val module = container
        return when (providerId) {
            // Ids 0, 11 and 15 do not build a service; they return an `IndexedEntry` holding this
            // factory and the index 0, 1 or 2.
            0 -> IndexedEntry(this, 0)
            1 -> {
                val db = module.roomDb.get() as RoomDb
                val tinyDB = module.tinyDB.get() as TinyDB
                val analytics = module.analytics.get() as FirebaseAnalytics
                module.remoteConfig.get() as FirebaseRemoteConfig
                module.okHttpClient.get() as OkHttpClient
                val remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
                // `CityManager` gets the app context, analytics, the remote-config repository, the
                // database and `TinyDB`, each resolved through its own provider and cast to the
                // expected type.
                CityManager(module.app.context, analytics, remoteConfigRepo, db, tinyDB)
            }
            2 -> {
                val applicationContext = module.app.context.applicationContext
                // The application context is used so that the database never holds on to an
                // `Activity` or other short-lived context.
                val builder = Room.databaseBuilder(
                    applicationContext,
                    RoomDb::class.java,
                    "my_bookmarks.db"
                )
                // Room chains these steps from version 1 to 13 when it opens an older file. If an
                // installed version has no path to the current one, Room throws when it opens the
                // database.
                builder.addMigrations(
                    RoomDb.MIGRATION_1_2, RoomDb.MIGRATION_2_3,
                    RoomDb.MIGRATION_3_4, RoomDb.MIGRATION_4_5,
                    RoomDb.MIGRATION_5_6, RoomDb.MIGRATION_6_7,
                    RoomDb.MIGRATION_7_8, RoomDb.MIGRATION_8_9,
                    RoomDb.MIGRATION_9_10, RoomDb.MIGRATION_10_to_11,
                    RoomDb.MIGRATION_11_12, RoomDb.MIGRATION_12_13
                )
                // Room builds the database object here but opens the file only when it is first
                // accessed.
                builder.build()
            }
            3 -> TinyDB.getInstance(module.app.context)
            4 -> {
                val instance = FirebaseAnalytics.getInstance(module.app.context)
                // Dagger's check throws `NullPointerException` if `getInstance` returned null, so
                // a null is never handed to other bindings.
                Preconditions.checkNotNullFromProvides(instance)
                instance
            }
            5 -> {
                // Ids 5 and 6 are chained: the `FirebaseRemoteConfig` instance comes from `init()`
                // on the `FirebaseRemoteConfigData` that provider 6 creates.
                val data = module.firebaseRemoteConfigData.get() as FirebaseRemoteConfigData
                val config = data.init()
                Preconditions.checkNotNullFromProvides(config)
                config
            }
            6 -> FirebaseRemoteConfigData()
            7 -> {
                // 20-second read and connect timeouts
                val builder = OkHttpClient.Builder()
                // Both timeouts are 20 seconds; the builder's duration check rejects invalid
                // values before they reach the client.
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.connectTimeout(20L, TimeUnit.SECONDS)
                builder.build()
            }
            // The repository wraps the `FirebaseRemoteConfig` from provider 5, so it can only be
            // built after that provider succeeds.
            8 -> RemoteConfigRepoImpl(module.remoteConfig.get() as FirebaseRemoteConfig)
            9 -> {
                val db = module.roomDb.get() as RoomDb
                // The DAO comes straight from the Room database and is null-checked before
                // `QariRepository` wraps it together with `PrefRepository`.
                val dao = db.QariDao()
                Preconditions.checkNotNullFromProvides(dao)
                val prefRepository = module.prefRepository.get() as PrefRepository
                QariRepository(dao, prefRepository)
            }
            10 -> PrefRepository(module.app.context, module.tinyDB.get() as TinyDB)
            11 -> IndexedEntry(this, 1)
            12 -> {
                val context = module.app.context
                val remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
                // These field names do not match the types they yield: `alarmScheduler` gives
                // `AppServices` (id 13) and `alarmPreferencesRepo` gives `PrefsHolder` (id 14). If
                // a cast does not match, it fails with `ClassCastException` at run time, not at
                // compile time.
                val alarmScheduler = module.alarmScheduler.get() as AppServices
                val alarmPreferencesRepo = module.alarmPreferencesRepo.get() as PrefsHolder
                AlarmCoordinator(context, remoteConfigRepo, alarmScheduler, alarmPreferencesRepo)
            }
            13 -> AppServices(module.app.context)
            14 -> PrefsHolder(module.prefRepository.get() as PrefRepository)
            15 -> IndexedEntry(this, 2)
            16 -> {
                val db = module.roomDb.get() as RoomDb
                val dao = db.DownloadDao()
                Preconditions.checkNotNullFromProvides(dao)
                DownloadRepositoryImpl(dao)
            }
            17 -> SettingsRepository(module.remoteConfigRepo.get() as RemoteConfigRepository)
            18 -> PurchaseChecker(module.prefRepository.get() as PrefRepository)
            // `appPrefRepo` yields the `PurchaseChecker` from id 18, which in turn reads
            // `PrefRepository`.
            19 -> AzanSettings(module.appPrefRepo.get() as PurchaseChecker)
            20 -> {
                val appDependencies = module.appDependencies.get() as AppDependencies
                // Each `ConfigHolder` gets its own new `Dispatcher`, not one shared through the
                // container.
                val dispatcher = Dispatcher()
                val remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
                ConfigHolder(appDependencies, dispatcher, remoteConfigRepo)
            }
            21 -> {
                val purchaseChecker = module.appPrefRepo.get() as PurchaseChecker
                val searchHistory = module.searchHistory.get() as SearchHistory
                val remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
                // `ConfigHolder` (id 20) resolves this object through `appDependencies`, so
                // building id 20 also builds this branch and its three dependencies.
                AppDependencies(purchaseChecker, searchHistory, remoteConfigRepo)
            }
            22 -> SearchHistory()
            23 -> {
                // the adapter argument is built but not used by the provider
                Dispatcher()
                SearchAdapter()
            }
            24 -> {
                val context = module.app.context
                val cityManager = module.cityManager.get() as CityManager
                // `settingsRepository` yields the `SettingsRepository` from id 17, which wraps the
                // remote-config repository.
                val premiumConfigRepository = module.settingsRepository.get() as SettingsRepository
                val tinyDB = module.tinyDB.get() as TinyDB
                AppRepository(context, cityManager, premiumConfigRepository, tinyDB)
            }
            25 -> NetworkMonitor(module.app.context)
            26 -> MusicServiceHolder()
            27 -> {
                val context = module.app.context
                val cityManager = module.cityManager.get() as CityManager
                // The history and bookmark DAOs come from static helpers on `AppModule` that take
                // the module, not from `ObjectProvider` fields.
                val historyDao = AppModule.provideHistoryDao(module)
                val bookmarkDao = AppModule.provideBookmarkDao(module)
                val quranPreferencesRepo = module.quranPreferencesRepo.get() as ResumeSearchRepository
                val tinyDB = module.tinyDB.get() as TinyDB
                val qariRepository = module.qariRepository.get() as QariRepository
                JuzzListLoader(
                    context,
                    cityManager,
                    historyDao,
                    bookmarkDao,
                    quranPreferencesRepo,
                    tinyDB,
                    qariRepository
                )
            }
            28 -> ResumeSearchRepository(module.prefRepository.get() as PrefRepository)
            29 -> QuranDrawableResolver(module.app.context)
            30 -> DarkModeRepository(module.prefRepository.get() as PrefRepository)
            31 -> {
                module.cityManager.get() as CityManager
                DataHelper()
            }
            32 -> {
                val context = module.app.context
                val billingClientWrapper = module.billingClientWrapper.get() as BillingClientWrapper
                val networkRepository = module.networkRepository.get() as NetworkMonitor
                // `BillingSetup` combines the billing client wrapper (id 33, built from context
                // and `TinyDB`) with the network monitor (id 25).
                BillingSetup(context, billingClientWrapper, networkRepository)
            }
            33 -> BillingClientWrapper(module.app.context, module.tinyDB.get() as TinyDB)
            34 -> InterAdPrefsRepo(module.appPrefRepo.get() as PurchaseChecker)
            35 -> {
                val cityManager = module.cityManager.get() as CityManager
                val bookmarkDao = AppModule.provideBookmarkDao(module)
                val tinyDB = module.tinyDB.get() as TinyDB
                val quranPreferencesRepo = module.quranPreferencesRepo.get() as ResumeSearchRepository
                val quranRepository = module.quranRepository.get() as QuranRepository
                // `BookmarkRepository` mixes provider-resolved objects with a bookmark DAO taken
                // through the static helper, like id 27.
                BookmarkRepository(cityManager, bookmarkDao, tinyDB, quranPreferencesRepo, quranRepository)
            }
            36 -> {
                val musicRepository = module.musicRepository.get() as SurahInfoLoader
                val musicPrefRepository = module.musicPrefRepository.get() as ProgressStore
                val qariRepository = module.qariRepository.get() as QariRepository
                val downloadRepository = module.downloadRepository.get() as DownloadRepository
                // The music session repository draws on `SurahInfoLoader` (id 37), `ProgressStore`
                // (id 39) and `QariRepository` (id 9), plus the download repository.
                MusicSessionRepository(musicRepository, musicPrefRepository, qariRepository, downloadRepository)
            }
            37 -> {
                val prefRepository = module.prefRepository.get() as PrefRepository
                val surahRepository = module.surahRepository.get() as SurahRepository
                val downloadRepository = module.downloadRepository.get() as DownloadRepository
                val db = module.roomDb.get() as RoomDb
                // This branch takes a second `QariDao` straight from the database while also
                // receiving `QariRepository`, which is built from the same DAO method.
                val dao = db.QariDao()
                Preconditions.checkNotNullFromProvides(dao)
                val qariRepository = module.qariRepository.get() as QariRepository
                SurahInfoLoader(prefRepository, surahRepository, downloadRepository, dao, qariRepository)
            }
            38 -> SurahRepository(module.prefRepository.get() as PrefRepository)
            39 -> ProgressStore(module.prefRepository.get() as PrefRepository)
            40 -> {
                val context = module.app.context
                val cityManager = module.cityManager.get() as CityManager
                val tinyDB = module.tinyDB.get() as TinyDB
                // Each AudioDownloadViewModel gets the app's default preferences.
                val executorProvider = PreferenceHelper.getSharedPreferences(context)
                AudioDownloadViewModel(context, cityManager, tinyDB, executorProvider)
            }
            41 -> BookmarkRepo(AppModule.provideBookmarkDao(module))
            42 -> JuzHistoryRepository(AppModule.provideHistoryDao(module))
            43 -> {
                val context = module.app.context
                val tinyDB = module.tinyDB.get() as TinyDB
                val cityManager = module.cityManager.get() as CityManager
                PrayerDisplayHelper(context, tinyDB, cityManager)
            }
            44 -> {
                module.cityManager.get() as CityManager
                module.tinyDB.get() as TinyDB
                EmptyViewModel()
            }
            45 -> TimerPreset()
            46 -> SurahHistoryRepo(AppModule.provideHistoryDao(module))
            // The queue starts with an empty, non-null `ids` list, so callers can add to it right
            // away.
            47 -> DownloadQueue().apply { ids = ArrayList<Any?>() }
            48 -> LocalePreferences()
            49 -> SurahDownloader(
                module.app.context,
                module.downloadRepository.get() as DownloadRepository
            )
            50 -> {
                val downloadRepository = module.downloadRepository.get() as DownloadRepository
                val downloadController = module.downloadController.get() as SurahDownloader
                val qariRepository = module.qariRepository.get() as QariRepository
                val surahRepository = module.surahRepository.get() as SurahRepository
                SurahDownloadViewModel(downloadRepository, downloadController, qariRepository, surahRepository)
            }
            51 -> {
                val context = module.app.context
                val tinyDB = module.tinyDB.get() as TinyDB
                val cityManager = module.cityManager.get() as CityManager
                DonationViewModel(context, tinyDB, cityManager)
            }
            52 -> {
                val context = module.app.context
                val tinyDB = module.tinyDB.get() as TinyDB
                // A new `LocalDataSource` is built inline from context and `TinyDB` for each
                // `MethodSelector`, not taken from the container.
                MethodSelector(context, LocalDataSource(context, tinyDB))
            }
            53 -> {
                val context = module.app.context
                // Building the playback manager resolves eight dependencies.
                // `SleepTimerController` (id 56) and `MediaNotificationManager` (id 57) each
                // request `musicSessionRepository` again, so that branch runs once more for each
                // unless the container reuses its result.
                val musicSessionRepository = module.musicSessionRepository.get() as MusicSessionRepository
                val musicRepository = module.musicRepository.get() as SurahInfoLoader
                val musicPrefRepository = module.musicPrefRepository.get() as ProgressStore
                val playerController = module.playerController.get() as AudioPlayer
                val playerHolder = module.playerHolder.get() as PlayerHolder
                val shutdownTimer = module.shutdownTimer.get() as SleepTimerController
                val musicNotificationManager = module.musicNotificationManager.get() as MediaNotificationManager
                MusicPlaybackManager(
                    context,
                    musicSessionRepository,
                    musicRepository,
                    musicPrefRepository,
                    playerController,
                    playerHolder,
                    shutdownTimer,
                    musicNotificationManager
                )
            }
            // `AudioPlayer` and `PlayerHolder` take only the app context.
            54 -> AudioPlayer(module.app.context)
            55 -> PlayerHolder(module.app.context)
            56 -> SleepTimerController(module.musicSessionRepository.get() as MusicSessionRepository)
            57 -> {
                val context = module.app.context
                val musicSessionRepository = module.musicSessionRepository.get() as MusicSessionRepository
                val surahRepository = module.surahRepository.get() as SurahRepository
                MediaNotificationManager(context, musicSessionRepository, surahRepository)
            }
            else -> throw AssertionError(providerId)
        }
    }
}
