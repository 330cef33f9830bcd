/*
 * Serves as the application-wide dependency container built around an AppComponent. Its init block
 * creates one provider per dependency, each tied to a numeric id, and stores it in a field. The
 * provide methods build use cases, DAOs and repositories on demand by calling get on those fields
 * and casting each result to the expected type. Companion methods receive the module as a
 * parameter, while instance methods read the fields directly; both assume construction has
 * finished. The class also answers Hilt entry-point lookups and hands out builders for
 * activity-retained and service components that carry this module.
 */
package app.di

import app.ads.AdManager
import app.application.AppComponent
import app.cities.CitiesRepository
import app.cities.CitiesRepositoryImpl
import dagger.hilt.internal.GeneratedComponent
import app.data.PurchaseChecker
import app.data.BookmarkRepo
import app.data.NetworkMonitor
import app.data.DarkModeRepository
import app.data.ResumeSearchRepository
import app.data.SettingsRepository
import app.entrypoint.LoggingEntryPoint
import app.entrypoint.ProviderRegistry
import app.inject.lazyProvider
import app.inject.singleCheckProvider
import provider.ObjectProvider
import app.notify.TinyDB
import com.google.firebase.analytics.FirebaseAnalytics
import free.alquran.holyquran.misc.FirebaseRemoteConfigData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import app.azan.CityManager
import app.data.PrefRepository
import app.data.AppServices
import app.data.PrefsHolder
import app.data.AlarmCoordinator
import repository.DownloadRepository
import azan.AzanSettings
import app.policy.SearchHistory
import app.state.AppDependencies
import app.policy.ConfigHolder
import search.SearchAdapter
import app.prayer.settings.AppRepository
import app.prayer.settings.JuzzListLoader
import app.billing2.BillingClientWrapper
import app.billing2.BillingSetup
import app.data.InterAdPrefsRepo
import app.prayer.settings.BookmarkRepository
import app.media.ProgressStore
import app.prayer.settings.AudioDownloadViewModel
import app.data.JuzHistoryRepository
import app.prayer.settings.PrayerDisplayHelper
import app.prayer.settings.EmptyViewModel
import presets.TimerPreset
import app.data.SurahHistoryRepo
import app.data.DownloadQueue
import app.notification.LocalePreferences
import app.data.SurahDownloader
import app.download.SurahDownloadViewModel
import app.prayer.settings.MethodSelector
import app.media.AudioPlayer
import app.media.PlayerHolder
import app.tasks3.SleepTimerController
import app.notification.MediaNotificationManager
import app.media.MusicPlaybackManager
import helper.DataHelper
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.media.data.SaveBookmarkUseCase
import app.player.MusicPlayerChecker
import app.player.PlaybackSync
import app.prayer.settings.DonationViewModel
import app.provider.ProviderOwner
import app.prayer.settings.QariRepository
import app.repository.QuranRepository
import app.repository.RemoteConfigRepository
import app.data.SurahRepository
import app.surah.SurahInfoLoader
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.RemoteConfigEntryPoint
import app.quran.reader.GetModulePagesUseCase
import app.quran.reader.ResolveQuranPageUiUseCase
import app.settings.InitializeRemoteConfigUseCase
import app.ui.dialog.SkipPrevMusicUseCase

import android.support.v4.media.session.q

import dagger.internal.Preconditions
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import android.app.Service

import free.alquran.holyquran.room.BookmarkDao
import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.RoomDb

/**
 * One instance acts as the generated component and as every listed entry point, so a lookup
 * through any of these interfaces reaches the same provider fields. app must already be built,
 * because several provide methods read its context.
 */
class AppModule(@JvmField val app: AppComponent) :
    GeneratedComponent,
    ProviderRegistry,
    LoggingEntryPoint,
    ProviderOwner,
    AdState,
    RemoteConfigEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Refers back to this same instance, and is set before the init block runs, because Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    @JvmField val appModule: AppModule = this

    /** Nothing turns Hilt's fragment getContext fix off: the set is empty. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    /**
     * Each provider field below is a val with no initializer, so Kotlin requires the init block to
     * assign it exactly once; every provide method reads these fields and therefore assumes
     * construction is complete.
     */
    @JvmField val roomDb: ObjectProvider<RoomDb>
    @JvmField val tinyDB: ObjectProvider<TinyDB>
    @JvmField val analytics: ObjectProvider<FirebaseAnalytics>
    @JvmField val firebaseRemoteConfigData: ObjectProvider<FirebaseRemoteConfigData>
    @JvmField val remoteConfig: ObjectProvider<FirebaseRemoteConfig>
    @JvmField val okHttpClient: ObjectProvider<OkHttpClient>
    @JvmField val remoteConfigRepo: ObjectProvider<RemoteConfigRepository>
    @JvmField val cityManager: ObjectProvider<CityManager>
    @JvmField val prefRepository: ObjectProvider<PrefRepository>
    @JvmField val qariRepository: ObjectProvider<QariRepository>
    /**
     * dataSyncWorkerProvider, quranReadingWorkerProvider and surahDownloadWorkerProvider share the
     * IndexedEntry type, so only their ids (0, 11 and 15) tell them apart; swapping two of those
     * ids would pass both the compiler and any cast to IndexedEntry.
     */
    @JvmField val dataSyncWorkerProvider: ObjectProvider<IndexedEntry>
    @JvmField val alarmScheduler: ObjectProvider<AppServices>
    @JvmField val alarmPreferencesRepo: ObjectProvider<PrefsHolder>
    @JvmField val provider_12: ObjectProvider<AlarmCoordinator>
    @JvmField val quranReadingWorkerProvider: ObjectProvider<IndexedEntry>
    @JvmField val downloadRepository: ObjectProvider<DownloadRepository>
    @JvmField val surahDownloadWorkerProvider: ObjectProvider<IndexedEntry>
    @JvmField val settingsRepository: ObjectProvider<SettingsRepository>
    @JvmField val appPrefRepo: ObjectProvider<PurchaseChecker>
    @JvmField val azanSettings: ObjectProvider<AzanSettings>
    @JvmField val searchHistory: ObjectProvider<SearchHistory>
    @JvmField val appDependencies: ObjectProvider<AppDependencies>
    @JvmField val configHolder: ObjectProvider<ConfigHolder>
    @JvmField val provider_23: ObjectProvider<SearchAdapter>
    @JvmField val appRepository: ObjectProvider<AppRepository>
    @JvmField val networkRepository: ObjectProvider<NetworkMonitor>
    @JvmField val controller: ObjectProvider<MusicServiceHolder>
    @JvmField val quranPreferencesRepo: ObjectProvider<ResumeSearchRepository>
    @JvmField val juzzListLoader: ObjectProvider<JuzzListLoader>
    @JvmField val quranRepository: ObjectProvider<QuranRepository>
    @JvmField val quranPageRepo: ObjectProvider<DarkModeRepository>
    @JvmField val provider_31: ProviderFactory<DataHelper>
    @JvmField val billingClientWrapper: ObjectProvider<BillingClientWrapper>
    @JvmField val billingSetup: ObjectProvider<BillingSetup>
    @JvmField val interAdPrefsRepo: ObjectProvider<InterAdPrefsRepo>
    @JvmField val bookmarkRepository: ObjectProvider<BookmarkRepository>
    @JvmField val surahRepository: ObjectProvider<SurahRepository>
    @JvmField val musicRepository: ObjectProvider<SurahInfoLoader>
    @JvmField val musicPrefRepository: ObjectProvider<ProgressStore>
    @JvmField val musicSessionRepository: ObjectProvider<MusicSessionRepository>
    @JvmField val provider_40: ObjectProvider<AudioDownloadViewModel>
    @JvmField val bookmarkRepo: ObjectProvider<BookmarkRepo>
    @JvmField val provider_42: ObjectProvider<JuzHistoryRepository>
    @JvmField val prayerDisplayHelper: ObjectProvider<PrayerDisplayHelper>
    @JvmField val emptyViewModel: ObjectProvider<EmptyViewModel>
    @JvmField val timerPreset: ObjectProvider<TimerPreset>
    @JvmField val surahHistoryRepo: ObjectProvider<SurahHistoryRepo>
    @JvmField val downloadQueue: ObjectProvider<DownloadQueue>
    @JvmField val localePreferences: ObjectProvider<LocalePreferences>
    @JvmField val downloadController: ObjectProvider<SurahDownloader>
    @JvmField val surahDownloadViewModel: ObjectProvider<SurahDownloadViewModel>
    @JvmField val premiumRepository: ObjectProvider<DonationViewModel>
    @JvmField val methodSelector: ObjectProvider<MethodSelector>
    @JvmField val playerController: ObjectProvider<AudioPlayer>
    @JvmField val playerHolder: ObjectProvider<PlayerHolder>
    @JvmField val shutdownTimer: ObjectProvider<SleepTimerController>
    @JvmField val musicNotificationManager: ObjectProvider<MediaNotificationManager>
    @JvmField val provider_53: ObjectProvider<MusicPlaybackManager>

    // The number passed with this module selects which dependency the provider builds.
    init {
        // Ids run from 0 through 57, each used once across these 58 fields, but not in field
        // order: cityManager is 1, dataSyncWorkerProvider is 0, and remoteConfig (5) is assigned
        // after firebaseRemoteConfigData (6). A new field needs an unused id such as 58, and
        // whatever that id selects must match the declared type, or the `as` casts in the provide
        // methods throw ClassCastException at get time.
        this.roomDb = lazyProvider(ProviderFactory(this, 2))
        this.tinyDB = lazyProvider(ProviderFactory(this, 3))
        this.analytics = lazyProvider(ProviderFactory(this, 4))
        this.firebaseRemoteConfigData = lazyProvider(ProviderFactory(this, 6))
        this.remoteConfig = lazyProvider(ProviderFactory(this, 5))
        this.okHttpClient = lazyProvider(ProviderFactory(this, 7))
        this.remoteConfigRepo = lazyProvider(ProviderFactory(this, 8))
        this.cityManager = lazyProvider(ProviderFactory(this, 1))
        this.prefRepository = lazyProvider(ProviderFactory(this, 10))
        this.qariRepository = lazyProvider(ProviderFactory(this, 9))
        this.dataSyncWorkerProvider = lazyProvider(ProviderFactory(this, 0))
        this.alarmScheduler = lazyProvider(ProviderFactory(this, 13))
        this.alarmPreferencesRepo = lazyProvider(ProviderFactory(this, 14))
        this.provider_12 = lazyProvider(ProviderFactory(this, 12))
        this.quranReadingWorkerProvider = lazyProvider(ProviderFactory(this, 11))
        this.downloadRepository = lazyProvider(ProviderFactory(this, 16))
        this.surahDownloadWorkerProvider = lazyProvider(ProviderFactory(this, 15))
        this.settingsRepository = lazyProvider(ProviderFactory(this, 17))
        this.appPrefRepo = lazyProvider(ProviderFactory(this, 18))
        this.azanSettings = lazyProvider(ProviderFactory(this, 19))
        this.searchHistory = lazyProvider(ProviderFactory(this, 22))
        this.appDependencies = lazyProvider(ProviderFactory(this, 21))
        // configHolder and provider_23 are the only fields wrapped with singleCheckProvider; every
        // other field except provider_31 goes through lazyProvider, so moving a field to another
        // wrapper changes how its instances are handed out.
        this.configHolder = singleCheckProvider(ProviderFactory(this, 20))
        this.provider_23 = singleCheckProvider(ProviderFactory(this, 23))
        this.appRepository = lazyProvider(ProviderFactory(this, 24))
        this.networkRepository = lazyProvider(ProviderFactory(this, 25))
        this.controller = lazyProvider(ProviderFactory(this, 26))
        this.quranPreferencesRepo = lazyProvider(ProviderFactory(this, 28))
        this.juzzListLoader = lazyProvider(ProviderFactory(this, 27))
        this.quranRepository = lazyProvider(ProviderFactory(this, 29))
        this.quranPageRepo = lazyProvider(ProviderFactory(this, 30))
        // provider_31 is stored as the bare ProviderFactory with no wrapper, which is why its
        // field type is ProviderFactory; each get on it goes straight to the factory with id 31.
        this.provider_31 = ProviderFactory(this, 31)
        this.billingClientWrapper = lazyProvider(ProviderFactory(this, 33))
        this.billingSetup = lazyProvider(ProviderFactory(this, 32))
        this.interAdPrefsRepo = lazyProvider(ProviderFactory(this, 34))
        this.bookmarkRepository = lazyProvider(ProviderFactory(this, 35))
        this.surahRepository = lazyProvider(ProviderFactory(this, 38))
        this.musicRepository = lazyProvider(ProviderFactory(this, 37))
        this.musicPrefRepository = lazyProvider(ProviderFactory(this, 39))
        this.musicSessionRepository = lazyProvider(ProviderFactory(this, 36))
        this.provider_40 = lazyProvider(ProviderFactory(this, 40))
        this.bookmarkRepo = lazyProvider(ProviderFactory(this, 41))
        this.provider_42 = lazyProvider(ProviderFactory(this, 42))
        this.prayerDisplayHelper = lazyProvider(ProviderFactory(this, 43))
        this.emptyViewModel = lazyProvider(ProviderFactory(this, 44))
        this.timerPreset = lazyProvider(ProviderFactory(this, 45))
        this.surahHistoryRepo = lazyProvider(ProviderFactory(this, 46))
        this.downloadQueue = lazyProvider(ProviderFactory(this, 47))
        this.localePreferences = lazyProvider(ProviderFactory(this, 48))
        this.downloadController = lazyProvider(ProviderFactory(this, 49))
        this.surahDownloadViewModel = lazyProvider(ProviderFactory(this, 50))
        this.premiumRepository = lazyProvider(ProviderFactory(this, 51))
        this.methodSelector = lazyProvider(ProviderFactory(this, 52))
        this.playerController = lazyProvider(ProviderFactory(this, 54))
        this.playerHolder = lazyProvider(ProviderFactory(this, 55))
        this.shutdownTimer = lazyProvider(ProviderFactory(this, 56))
        this.musicNotificationManager = lazyProvider(ProviderFactory(this, 57))
        this.provider_53 = lazyProvider(ProviderFactory(this, 53))
    }

    companion object {
        @JvmStatic
        fun provideBookmarkDao(module: AppModule): BookmarkDao {
            // Fetches the database through roomDb and casts it to RoomDb. checkNotNullFromProvides
            // throws a NullPointerException if the DAO is null, so callers never receive a null
            // DAO.
            val bookmarksDao = (module.roomDb.get() as RoomDb).BookmarksDao()
            Preconditions.checkNotNullFromProvides(bookmarksDao)
            return bookmarksDao
        }

        @JvmStatic
        fun provideMusicPlayerController(module: AppModule): PlaybackSync {
            // Each call builds a new PlaybackSync from the network, surah info, session and
            // service-holder providers.
            return PlaybackSync(
                module.networkRepository.get() as NetworkMonitor,
                module.musicRepository.get() as SurahInfoLoader,
                module.musicSessionRepository.get() as MusicSessionRepository,
                module.controller.get() as MusicServiceHolder
            )
        }

        @JvmStatic
        fun provideRemoteConfigViewModel(module: AppModule): q {
            // The DonationViewModel is fetched first but passed second, after the remote config
            // repository.
            val repository = module.premiumRepository.get() as DonationViewModel
            val remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
            return q(remoteConfigRepo, repository)
        }

        @JvmStatic
        fun provideQuranPageUseCase(module: AppModule): GetModulePagesUseCase {
            // Both the page use case and its nested ResolveQuranPageUiUseCase take
            // quranPreferencesRepo, read through two separate get calls. Only the nested one also
            // receives the application context from app.
            return GetModulePagesUseCase(
                module.quranRepository.get() as QuranRepository,
                module.quranPreferencesRepo.get() as ResumeSearchRepository,
                ResolveQuranPageUiUseCase(
                    module.app.context,
                    module.quranPageRepo.get() as DarkModeRepository,
                    module.quranPreferencesRepo.get() as ResumeSearchRepository
                )
            )
        }

        @JvmStatic
        fun provideHistoryDao(module: AppModule): HistoryDao {
            // Follows the same steps as provideBookmarkDao, but takes HistoryDao from the shared
            // RoomDb provider.
            val historyDao = (module.roomDb.get() as RoomDb).HistoryDao()
            Preconditions.checkNotNullFromProvides(historyDao)
            return historyDao
        }

        @JvmStatic
        fun provideAppPrefViewModel(module: AppModule): q {
            // q is built here from the context and PurchaseChecker, an argument list different
            // from the one provideRemoteConfigViewModel passes.
            return q(module.app.context, module.appPrefRepo.get() as PurchaseChecker)
        }

        /**
         * Returns the AdManager object itself, so every call yields the same instance whatever
         * module is passed.
         */
        @JvmStatic
        fun provideNativeAdsManager(module: AppModule): AdManager {
            // The native ads live in the AdManager singleton, which runs its own loads.
            return AdManager
        }

        @JvmStatic
        fun provideBookmarkViewModel(module: AppModule): SaveBookmarkUseCase {
            // Each call creates a new SaveBookmarkUseCase from the ResumeSearchRepository,
            // QariRepository and BookmarkRepo providers.
            return SaveBookmarkUseCase(
                module.quranPreferencesRepo.get() as ResumeSearchRepository,
                module.qariRepository.get() as QariRepository,
                module.bookmarkRepo.get() as BookmarkRepo
            )
        }
    }

    fun provideCitiesDao(): CitiesRepository {
        // Unlike the companion DAO methods, this one wraps the DAO in CitiesRepositoryImpl. The
        // null check runs first, so a missing DAO fails here instead of later inside the
        // repository.
        val citiesDao: CitiesDao = (roomDb.get() as RoomDb).CitiesDao()
        Preconditions.checkNotNullFromProvides(citiesDao)
        return CitiesRepositoryImpl(citiesDao)
    }

    fun provideQuranInfoUseCase(): InitializeRemoteConfigUseCase {
        // Builds a new InitializeRemoteConfigUseCase per call from the application context plus
        // the remote config, settings and purchase providers.
        return InitializeRemoteConfigUseCase(
            app.context,
            remoteConfigRepo.get() as RemoteConfigRepository,
            settingsRepository.get() as SettingsRepository,
            appPrefRepo.get() as PurchaseChecker
        )
    }

    /**
     * Each call creates a new RetainedCBuilder and hands it this module.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedCBuilder(this)

    // A service's component keeps nothing of the service: it only holds this module.
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        // Returns the same builder, so a chain such as service(s).build() still compiles and runs.
        override fun service(service: Service): ServiceComponentBuilder = this

        // this@AppModule selects the outer module rather than the anonymous builder, and each
        // build wraps it in a new ModuleHolder.
        override fun build(): dagger.hilt.android.components.ServiceComponent = ModuleHolder(this@AppModule)
    }

    /**
     * MusicPlayerChecker, PlaybackSync and SkipPrevMusicUseCase below are all built from the
     * controller, networkRepository, musicRepository and musicSessionRepository providers, read
     * fresh on each call.
     */
    fun provideMusicSessionViewModel(): MusicPlayerChecker {
        return MusicPlayerChecker(
            controller.get() as MusicServiceHolder,
            networkRepository.get() as NetworkMonitor,
            musicRepository.get() as SurahInfoLoader,
            musicSessionRepository.get() as MusicSessionRepository
        )
    }

    fun provideMusicPlayerUseCase(): PlaybackSync {
        return PlaybackSync(
            controller.get() as MusicServiceHolder,
            networkRepository.get() as NetworkMonitor,
            musicRepository.get() as SurahInfoLoader,
            musicSessionRepository.get() as MusicSessionRepository
        )
    }

    fun provideMusicSessionUseCase(): SkipPrevMusicUseCase {
        return SkipPrevMusicUseCase(
            controller.get() as MusicServiceHolder,
            networkRepository.get() as NetworkMonitor,
            musicRepository.get() as SurahInfoLoader,
            musicSessionRepository.get() as MusicSessionRepository
        )
    }
}
