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
    @JvmField val provider_3: ObjectProvider<Any>
    @JvmField val provider_4: ObjectProvider<Any>
    @JvmField val provider_6: ObjectProvider<Any>
    @JvmField val provider_5: ObjectProvider<Any>
    @JvmField val provider_7: ObjectProvider<Any>
    @JvmField val remoteConfigRepo: ObjectProvider<Any>
    @JvmField val provider_1: ObjectProvider<Any>
    @JvmField val provider_10: ObjectProvider<Any>
    @JvmField val qariRepository: ObjectProvider<Any>
    @JvmField val dataSyncWorkerProvider: ObjectProvider<Any>
    @JvmField val provider_13: ObjectProvider<Any>
    @JvmField val provider_14: ObjectProvider<Any>
    @JvmField val provider_12: ObjectProvider<Any>
    @JvmField val quranReadingWorkerProvider: ObjectProvider<Any>
    @JvmField val provider_16: ObjectProvider<Any>
    @JvmField val surahDownloadWorkerProvider: ObjectProvider<Any>
    @JvmField val settingsRepository: ObjectProvider<Any>
    @JvmField val appPrefRepo: ObjectProvider<Any>
    @JvmField val provider_19: ObjectProvider<Any>
    @JvmField val provider_22: ObjectProvider<Any>
    @JvmField val provider_21: ObjectProvider<Any>
    @JvmField val provider_20: ObjectProvider<Any>
    @JvmField val provider_23: ObjectProvider<Any>
    @JvmField val provider_24: ObjectProvider<Any>
    @JvmField val networkRepository: ObjectProvider<Any>
    @JvmField val controller: ObjectProvider<Any>
    @JvmField val quranPreferencesRepo: ObjectProvider<Any>
    @JvmField val provider_27: ObjectProvider<Any>
    @JvmField val quranRepository: ObjectProvider<Any>
    @JvmField val quranPageRepo: ObjectProvider<Any>
    @JvmField val provider_31: ProviderFactory
    @JvmField val provider_33: ObjectProvider<Any>
    @JvmField val provider_32: ObjectProvider<Any>
    @JvmField val provider_34: ObjectProvider<Any>
    @JvmField val provider_35: ObjectProvider<Any>
    @JvmField val provider_38: ObjectProvider<Any>
    @JvmField val surahRepository: ObjectProvider<Any>
    @JvmField val provider_39: ObjectProvider<Any>
    @JvmField val musicSessionRepository: ObjectProvider<Any>
    @JvmField val provider_40: ObjectProvider<Any>
    @JvmField val bookmarkRepo: ObjectProvider<Any>
    @JvmField val provider_42: ObjectProvider<Any>
    @JvmField val provider_43: ObjectProvider<Any>
    @JvmField val provider_44: ObjectProvider<Any>
    @JvmField val provider_45: ObjectProvider<Any>
    @JvmField val provider_46: ObjectProvider<Any>
    @JvmField val provider_47: ObjectProvider<Any>
    @JvmField val provider_48: ObjectProvider<Any>
    @JvmField val provider_49: ObjectProvider<Any>
    @JvmField val provider_50: ObjectProvider<Any>
    @JvmField val premiumRepository: ObjectProvider<Any>
    @JvmField val provider_52: ObjectProvider<Any>
    @JvmField val provider_54: ObjectProvider<Any>
    @JvmField val provider_55: ObjectProvider<Any>
    @JvmField val provider_56: ObjectProvider<Any>
    @JvmField val provider_57: ObjectProvider<Any>
    @JvmField val provider_53: ObjectProvider<Any>

    // The number passed with this module selects which dependency the provider builds.
    init {
        this.roomDb = ProviderHelper.provider(this, 2)
        this.provider_3 = ProviderHelper.provider(this, 3)
        this.provider_4 = ProviderHelper.provider(this, 4)
        this.provider_6 = ProviderHelper.provider(this, 6)
        this.provider_5 = ProviderHelper.provider(this, 5)
        this.provider_7 = ProviderHelper.provider(this, 7)
        this.remoteConfigRepo = ProviderHelper.provider(this, 8)
        this.provider_1 = ProviderHelper.provider(this, 1)
        this.provider_10 = ProviderHelper.provider(this, 10)
        this.qariRepository = ProviderHelper.provider(this, 9)
        // Wrapped in lazyProvider, so the factory for id 0 runs at most once and every later get()
        // returns the same instance.
        this.dataSyncWorkerProvider = lazyProvider(ProviderFactory(this, 0))
        this.provider_13 = ProviderHelper.provider(this, 13)
        this.provider_14 = ProviderHelper.provider(this, 14)
        this.provider_12 = ProviderHelper.provider(this, 12)
        this.quranReadingWorkerProvider = lazyProvider(ProviderFactory(this, 11))
        this.provider_16 = ProviderHelper.provider(this, 16)
        this.surahDownloadWorkerProvider = lazyProvider(ProviderFactory(this, 15))
        this.settingsRepository = ProviderHelper.provider(this, 17)
        this.appPrefRepo = ProviderHelper.provider(this, 18)
        this.provider_19 = ProviderHelper.provider(this, 19)
        this.provider_22 = ProviderHelper.provider(this, 22)
        this.provider_21 = ProviderHelper.provider(this, 21)
        // singleCheckProvider may run the factory more than once under concurrent first access,
        // but callers then keep seeing one cached value; use it only where a duplicate instance is
        // acceptable.
        this.provider_20 = singleCheckProvider(ProviderFactory(this, 20))
        this.provider_23 = singleCheckProvider(ProviderFactory(this, 23))
        this.provider_24 = ProviderHelper.provider(this, 24)
        this.networkRepository = ProviderHelper.provider(this, 25)
        this.controller = ProviderHelper.provider(this, 26)
        this.quranPreferencesRepo = ProviderHelper.provider(this, 28)
        this.provider_27 = ProviderHelper.provider(this, 27)
        this.quranRepository = ProviderHelper.provider(this, 29)
        this.quranPageRepo = ProviderHelper.provider(this, 30)
        // Kept as a bare factory with no caching wrapper, so each get() builds a fresh object.
        this.provider_31 = ProviderFactory(this, 31)
        this.provider_33 = ProviderHelper.provider(this, 33)
        this.provider_32 = ProviderHelper.provider(this, 32)
        this.provider_34 = ProviderHelper.provider(this, 34)
        this.provider_35 = ProviderHelper.provider(this, 35)
        this.provider_38 = ProviderHelper.provider(this, 38)
        this.surahRepository = ProviderHelper.provider(this, 37)
        this.provider_39 = ProviderHelper.provider(this, 39)
        this.musicSessionRepository = ProviderHelper.provider(this, 36)
        this.provider_40 = ProviderHelper.provider(this, 40)
        this.bookmarkRepo = ProviderHelper.provider(this, 41)
        this.provider_42 = ProviderHelper.provider(this, 42)
        this.provider_43 = ProviderHelper.provider(this, 43)
        this.provider_44 = ProviderHelper.provider(this, 44)
        this.provider_45 = ProviderHelper.provider(this, 45)
        this.provider_46 = ProviderHelper.provider(this, 46)
        this.provider_47 = ProviderHelper.provider(this, 47)
        this.provider_48 = ProviderHelper.provider(this, 48)
        this.provider_49 = ProviderHelper.provider(this, 49)
        this.provider_50 = ProviderHelper.provider(this, 50)
        this.premiumRepository = ProviderHelper.provider(this, 51)
        this.provider_52 = ProviderHelper.provider(this, 52)
        this.provider_54 = ProviderHelper.provider(this, 54)
        this.provider_55 = ProviderHelper.provider(this, 55)
        this.provider_56 = ProviderHelper.provider(this, 56)
        this.provider_57 = ProviderHelper.provider(this, 57)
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
