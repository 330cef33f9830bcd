package app.di

import app.ads.NativeAdsManager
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
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.media.data.SaveBookmarkUseCase
import app.nav.Dispatcher
import app.player.MusicPlayerChecker
import app.player.PlaybackSync
import app.prayer.settings.DonationViewModel
import app.provider.ProviderOwner
import app.prayer.settings.QariRepository
import app.repository.QuranRepository
import app.repository.RemoteConfigRepository
import app.data.SurahRepository
import app.surah.SurahInfoLoader
import app.ui.FragmentContextMarker
import app.ui.RemoteConfigEntryPoint
import app.ui.ViewHolderBinding
import app.ui.dialog.HijriDialogBinding
import app.ui.dialog.SkipPrevMusicUseCase

import android.support.v4.media.session.q

import dagger.internal.Preconditions

import free.alquran.holyquran.room.BookmarkDao
import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.RoomDb

class AppModule(@JvmField val app: AppComponent) :
    GeneratedComponent,
    ProviderRegistry,
    LoggingEntryPoint,
    ProviderOwner,
    AdState,
    RemoteConfigEntryPoint,
    FragmentContextMarker {

    /**
     * Self-reference exposed as a field so generated callers can reach the module through the same
     * member name they use for any component.
     */
    @JvmField val appModule: AppModule = this
    @JvmField val roomDb: ObjectProvider<Any>
    @JvmField val tinyDB: ObjectProvider<Any>
    @JvmField val analytics: ObjectProvider<Any>
    @JvmField val firebaseRemoteConfigData: ObjectProvider<Any>
    @JvmField val remoteConfig: ObjectProvider<Any>
    @JvmField val okHttpClient: ObjectProvider<Any>
    @JvmField val remoteConfigRepo: ObjectProvider<Any>
    @JvmField val cityManager: ObjectProvider<Any>
    @JvmField val prefRepository: ObjectProvider<Any>
    @JvmField val qariRepository: ObjectProvider<Any>
    @JvmField val dataSyncWorkerProvider: ObjectProvider<Any>
    @JvmField val alarmScheduler: ObjectProvider<Any>
    @JvmField val alarmPreferencesRepo: ObjectProvider<Any>
    @JvmField val provider_12: ObjectProvider<Any>
    @JvmField val quranReadingWorkerProvider: ObjectProvider<Any>
    @JvmField val downloadRepository: ObjectProvider<Any>
    @JvmField val surahDownloadWorkerProvider: ObjectProvider<Any>
    @JvmField val settingsRepository: ObjectProvider<Any>
    @JvmField val appPrefRepo: ObjectProvider<Any>
    @JvmField val azanSettings: ObjectProvider<Any>
    @JvmField val searchHistory: ObjectProvider<Any>
    @JvmField val appDependencies: ObjectProvider<Any>
    @JvmField val configHolder: ObjectProvider<Any>
    @JvmField val provider_23: ObjectProvider<Any>
    @JvmField val appRepository: ObjectProvider<Any>
    @JvmField val networkRepository: ObjectProvider<Any>
    @JvmField val controller: ObjectProvider<Any>
    @JvmField val quranPreferencesRepo: ObjectProvider<Any>
    @JvmField val juzzListLoader: ObjectProvider<Any>
    @JvmField val quranRepository: ObjectProvider<Any>
    @JvmField val quranPageRepo: ObjectProvider<Any>
    @JvmField val provider_31: ProviderFactory
    @JvmField val billingClientWrapper: ObjectProvider<Any>
    @JvmField val billingSetup: ObjectProvider<Any>
    @JvmField val interAdPrefsRepo: ObjectProvider<Any>
    @JvmField val bookmarkRepository: ObjectProvider<Any>
    @JvmField val surahRepository: ObjectProvider<Any>
    @JvmField val musicRepository: ObjectProvider<Any>
    @JvmField val musicPrefRepository: ObjectProvider<Any>
    @JvmField val musicSessionRepository: ObjectProvider<Any>
    @JvmField val provider_40: ObjectProvider<Any>
    @JvmField val bookmarkRepo: ObjectProvider<Any>
    @JvmField val provider_42: ObjectProvider<Any>
    @JvmField val prayerDisplayHelper: ObjectProvider<Any>
    @JvmField val emptyViewModel: ObjectProvider<Any>
    @JvmField val timerPreset: ObjectProvider<Any>
    @JvmField val surahHistoryRepo: ObjectProvider<Any>
    @JvmField val downloadQueue: ObjectProvider<Any>
    @JvmField val localePreferences: ObjectProvider<Any>
    @JvmField val downloadController: ObjectProvider<Any>
    @JvmField val surahDownloadViewModel: ObjectProvider<Any>
    @JvmField val premiumRepository: ObjectProvider<Any>
    @JvmField val methodSelector: ObjectProvider<Any>
    @JvmField val playerController: ObjectProvider<Any>
    @JvmField val playerHolder: ObjectProvider<Any>
    @JvmField val shutdownTimer: ObjectProvider<Any>
    @JvmField val musicNotificationManager: ObjectProvider<Any>
    @JvmField val provider_53: ObjectProvider<Any>

    // The number passed with this module selects which dependency the provider builds.
    init {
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
        // Wrapped in lazyProvider, so the factory for id 0 runs at most once and every later get()
        // returns the same instance.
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
        // singleCheckProvider may run the factory more than once under concurrent first access,
        // but callers then keep seeing one cached value; use it only where a duplicate instance is
        // acceptable.
        this.configHolder = singleCheckProvider(ProviderFactory(this, 20))
        this.provider_23 = singleCheckProvider(ProviderFactory(this, 23))
        this.appRepository = lazyProvider(ProviderFactory(this, 24))
        this.networkRepository = lazyProvider(ProviderFactory(this, 25))
        this.controller = lazyProvider(ProviderFactory(this, 26))
        this.quranPreferencesRepo = lazyProvider(ProviderFactory(this, 28))
        this.juzzListLoader = lazyProvider(ProviderFactory(this, 27))
        this.quranRepository = lazyProvider(ProviderFactory(this, 29))
        this.quranPageRepo = lazyProvider(ProviderFactory(this, 30))
        // Kept as a bare factory with no caching wrapper, so each get() builds a fresh object.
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
            val bookmarksDao = (module.roomDb.get() as RoomDb).BookmarksDao()
            Preconditions.checkNotNullFromProvides(bookmarksDao)
            return bookmarksDao
        }

        @JvmStatic
        fun provideMusicPlayerController(module: AppModule): PlaybackSync {
            return PlaybackSync(
                module.networkRepository.get() as NetworkMonitor,
                module.musicRepository.get() as SurahInfoLoader,
                module.musicSessionRepository.get() as MusicSessionRepository,
                module.controller.get() as MusicServiceHolder
            )
        }

        @JvmStatic
        fun provideRemoteConfigViewModel(module: AppModule): q {
            val repository = module.premiumRepository.get() as DonationViewModel
            val remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
            return q(remoteConfigRepo, repository)
        }

        @JvmStatic
        fun provideQuranPageUseCase(module: AppModule): ViewHolderBinding {
            return ViewHolderBinding(
                module.quranRepository.get() as QuranRepository,
                module.quranPreferencesRepo.get() as ResumeSearchRepository,
                ViewHolderBinding(
                    module.app.context,
                    module.quranPageRepo.get() as DarkModeRepository,
                    module.quranPreferencesRepo.get() as ResumeSearchRepository
                )
            )
        }

        @JvmStatic
        fun provideHistoryDao(module: AppModule): HistoryDao {
            val historyDao = (module.roomDb.get() as RoomDb).HistoryDao()
            Preconditions.checkNotNullFromProvides(historyDao)
            return historyDao
        }

        @JvmStatic
        fun provideAppPrefViewModel(module: AppModule): q {
            return q(module.app.context, module.appPrefRepo.get() as PurchaseChecker)
        }

        @JvmStatic
        fun provideThreadPool(module: AppModule): NativeAdsManager {
            return NativeAdsManager(Dispatcher())
        }

        @JvmStatic
        fun provideBookmarkViewModel(module: AppModule): SaveBookmarkUseCase {
            return SaveBookmarkUseCase(
                module.quranPreferencesRepo.get() as ResumeSearchRepository,
                module.qariRepository.get() as QariRepository,
                module.bookmarkRepo.get() as BookmarkRepo
            )
        }
    }

    /**
     * Unlike the companion providers, this reads roomDb from the instance directly and wraps the
     * DAO in a repository, so callers never touch CitiesDao itself.
     */
    fun provideCitiesDao(): CitiesRepository {
        val citiesDao: CitiesDao = (roomDb.get() as RoomDb).CitiesDao()
        Preconditions.checkNotNullFromProvides(citiesDao)
        return CitiesRepositoryImpl(citiesDao)
    }

    fun provideQuranInfoUseCase(): HijriDialogBinding {
        return HijriDialogBinding(
            app.context,
            remoteConfigRepo.get() as RemoteConfigRepository,
            settingsRepository.get() as SettingsRepository,
            appPrefRepo.get() as PurchaseChecker
        )
    }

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
