package app.di

import app.ads.NativeAdsManager
import app.application.AppComponent
import app.cities.CitiesRepository
import app.component.Component
import app.data.AppPrefRepo
import app.data.BookmarkRepo
import app.data.NetworkRepository
import app.data.QuranPageRepo
import app.data.QuranPreferencesRepo
import app.data.SettingsRepository
import app.entrypoint.LoggingEntryPoint
import app.entrypoint.ProviderRegistry
import app.inject.lazyProvider
import app.inject.singleCheckProvider
import provider.ObjectProvider
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.media.data.MultiRoleHelper
import app.nav.ConfigAdapter
import app.player.MusicPlayerChecker
import app.player.PlaybackSync
import app.premium.PremiumRepository
import app.provider.ProviderOwner
import app.quran.qari.QariRepository
import app.repository.QuranRepository
import app.repository.RemoteConfigRepository
import app.surah.SurahRepository
import app.ui.FragmentContextMarker
import app.ui.RemoteConfigEntryPoint
import app.ui.ViewHolderBinding
import app.ui.dialog.HijriDialogBinding
import app.ui.dialog.ProviderHelper

import android.support.v4.media.session.q

import dagger.internal.Preconditions

import free.alquran.holyquran.room.BookmarkDao
import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.RoomDb

class AppModule(@JvmField val app: AppComponent) :
    Component,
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
        this.roomDb = ProviderHelper.provider(this, 2)
        this.tinyDB = ProviderHelper.provider(this, 3)
        this.analytics = ProviderHelper.provider(this, 4)
        this.firebaseRemoteConfigData = ProviderHelper.provider(this, 6)
        this.remoteConfig = ProviderHelper.provider(this, 5)
        this.okHttpClient = ProviderHelper.provider(this, 7)
        this.remoteConfigRepo = ProviderHelper.provider(this, 8)
        this.cityManager = ProviderHelper.provider(this, 1)
        this.prefRepository = ProviderHelper.provider(this, 10)
        this.qariRepository = ProviderHelper.provider(this, 9)
        // Wrapped in lazyProvider, so the factory for id 0 runs at most once and every later get()
        // returns the same instance.
        this.dataSyncWorkerProvider = lazyProvider(ProviderFactory(this, 0))
        this.alarmScheduler = ProviderHelper.provider(this, 13)
        this.alarmPreferencesRepo = ProviderHelper.provider(this, 14)
        this.provider_12 = ProviderHelper.provider(this, 12)
        this.quranReadingWorkerProvider = lazyProvider(ProviderFactory(this, 11))
        this.downloadRepository = ProviderHelper.provider(this, 16)
        this.surahDownloadWorkerProvider = lazyProvider(ProviderFactory(this, 15))
        this.settingsRepository = ProviderHelper.provider(this, 17)
        this.appPrefRepo = ProviderHelper.provider(this, 18)
        this.azanSettings = ProviderHelper.provider(this, 19)
        this.searchHistory = ProviderHelper.provider(this, 22)
        this.appDependencies = ProviderHelper.provider(this, 21)
        // singleCheckProvider may run the factory more than once under concurrent first access,
        // but callers then keep seeing one cached value; use it only where a duplicate instance is
        // acceptable.
        this.configHolder = singleCheckProvider(ProviderFactory(this, 20))
        this.provider_23 = singleCheckProvider(ProviderFactory(this, 23))
        this.appRepository = ProviderHelper.provider(this, 24)
        this.networkRepository = ProviderHelper.provider(this, 25)
        this.controller = ProviderHelper.provider(this, 26)
        this.quranPreferencesRepo = ProviderHelper.provider(this, 28)
        this.juzzListLoader = ProviderHelper.provider(this, 27)
        this.quranRepository = ProviderHelper.provider(this, 29)
        this.quranPageRepo = ProviderHelper.provider(this, 30)
        // Kept as a bare factory with no caching wrapper, so each get() builds a fresh object.
        this.provider_31 = ProviderFactory(this, 31)
        this.billingClientWrapper = ProviderHelper.provider(this, 33)
        this.billingSetup = ProviderHelper.provider(this, 32)
        this.interAdPrefsRepo = ProviderHelper.provider(this, 34)
        this.bookmarkRepository = ProviderHelper.provider(this, 35)
        this.surahRepository = ProviderHelper.provider(this, 38)
        this.musicRepository = ProviderHelper.provider(this, 37)
        this.musicPrefRepository = ProviderHelper.provider(this, 39)
        this.musicSessionRepository = ProviderHelper.provider(this, 36)
        this.provider_40 = ProviderHelper.provider(this, 40)
        this.bookmarkRepo = ProviderHelper.provider(this, 41)
        this.provider_42 = ProviderHelper.provider(this, 42)
        this.prayerDisplayHelper = ProviderHelper.provider(this, 43)
        this.emptyViewModel = ProviderHelper.provider(this, 44)
        this.timerPreset = ProviderHelper.provider(this, 45)
        this.surahHistoryRepo = ProviderHelper.provider(this, 46)
        this.downloadQueue = ProviderHelper.provider(this, 47)
        this.localePreferences = ProviderHelper.provider(this, 48)
        this.downloadController = ProviderHelper.provider(this, 49)
        this.surahDownloadViewModel = ProviderHelper.provider(this, 50)
        this.premiumRepository = ProviderHelper.provider(this, 51)
        this.methodSelector = ProviderHelper.provider(this, 52)
        this.playerController = ProviderHelper.provider(this, 54)
        this.playerHolder = ProviderHelper.provider(this, 55)
        this.shutdownTimer = ProviderHelper.provider(this, 56)
        this.musicNotificationManager = ProviderHelper.provider(this, 57)
        this.provider_53 = ProviderHelper.provider(this, 53)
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
                module.networkRepository.get() as NetworkRepository,
                module.surahRepository.get() as SurahRepository,
                module.musicSessionRepository.get() as MusicSessionRepository,
                module.controller.get() as MusicServiceHolder
            )
        }

        @JvmStatic
        fun provideRemoteConfigViewModel(module: AppModule): q {
            val repository = module.premiumRepository.get() as PremiumRepository
            val remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
            return q(remoteConfigRepo, repository)
        }

        @JvmStatic
        fun provideQuranPageUseCase(module: AppModule): ViewHolderBinding {
            return ViewHolderBinding(
                module.quranRepository.get() as QuranRepository,
                module.quranPreferencesRepo.get() as QuranPreferencesRepo,
                ViewHolderBinding(
                    module.app.context,
                    module.quranPageRepo.get() as QuranPageRepo,
                    module.quranPreferencesRepo.get() as QuranPreferencesRepo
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
            return q(module.app.context, module.appPrefRepo.get() as AppPrefRepo)
        }

        @JvmStatic
        fun provideThreadPool(module: AppModule): NativeAdsManager {
            return NativeAdsManager(ConfigAdapter(16))
        }

        @JvmStatic
        fun provideBookmarkViewModel(module: AppModule): MultiRoleHelper {
            return MultiRoleHelper(
                module.quranPreferencesRepo.get() as QuranPreferencesRepo,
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
        return CitiesRepository(citiesDao)
    }

    fun provideQuranInfoUseCase(): HijriDialogBinding {
        return HijriDialogBinding(
            app.context,
            remoteConfigRepo.get() as RemoteConfigRepository,
            settingsRepository.get() as SettingsRepository,
            appPrefRepo.get() as AppPrefRepo
        )
    }

    fun provideMusicSessionViewModel(): MusicPlayerChecker {
        return MusicPlayerChecker(
            controller.get() as MusicServiceHolder,
            networkRepository.get() as NetworkRepository,
            surahRepository.get() as SurahRepository,
            musicSessionRepository.get() as MusicSessionRepository
        )
    }

    fun provideMusicPlayerUseCase(): PlaybackSync {
        return PlaybackSync(
            controller.get() as MusicServiceHolder,
            networkRepository.get() as NetworkRepository,
            surahRepository.get() as SurahRepository,
            musicSessionRepository.get() as MusicSessionRepository
        )
    }

    fun provideMusicSessionUseCase(): HijriDialogBinding {
        return HijriDialogBinding(
            controller.get() as MusicServiceHolder,
            networkRepository.get() as NetworkRepository,
            surahRepository.get() as SurahRepository,
            musicSessionRepository.get() as MusicSessionRepository
        )
    }
}
