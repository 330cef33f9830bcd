/*
 * Builds one of 25 objects on demand, choosing which by an integer id fixed when the provider is
 * created, and wires each from providers held by two dependency graphs. get() switches on
 * providerId and calls a constructor in every branch, so each call returns a newly built top-level
 * object with newly built use-case wrappers. Their inputs come from three places: providers on
 * container, providers reached through module.module, and static helpers on AppModule and
 * ServiceComponent. Whether a repository fetched through .get() is shared between calls depends on
 * that provider's scoping, not on this code.
 */
package app.di

import app.cities.CitiesRepositoryImpl
import citypicker.CitiesViewModel
import analytics.tasks.CheckNetworkAvailabilityUseCase
import android.support.v4.media.session.CheckPromoVisibilityUseCase
import android.support.v4.media.session.q
import app.billing.CheckCanPlayMusicUseCase
import app.billing.UpdateAsrMethodUseCase
import app.bookmarks.ObserveSurahBookmarkUseCase
import app.common.ObserveSurahUiStateUseCase
import app.data.DownloadRepositoryImpl
import app.donate.DonateUseCase
import app.network.NetworkConnectivity
import app.prayer.settings.SettingsRepository
import app.quran.reader.GetBookmarkDialogDataUseCase
import app.remoteconfig.RemoteConfigUseCase
import app.subscription.CheckSubscriptionStatusUseCase
import app.usecase.ToggleBookmarkUseCase
import app.viewmodel.QariSelectViewModel
import viewmodel.PaywallViewModel
import app.billing3.OnDemandViewModel
import app.billing3.PremiumViewModel2
import app.boarding.BoardingViewModel
import app.boarding.SetBoardingDoneUseCase
import app.bridge.UpdateHijriAdjustmentUseCase
import app.core.UpdateCalculationMethodUseCase
import app.language.viewmodel.LanguageRepositoryHolder
import app.language.viewmodel.LanguageViewModel2
import app.home.HomeViewModel
import app.main.lifecycle.MainViewModel
import app.media.data.GetCurrentSurahDownloadingItemFlow
import app.music.ui.MusicPlayerViewModel
import app.navigation.CalculationSettingUseCase
import app.navigation.CurrentDateUseCase
import app.navigation.DateNavigationUseCase
import app.player.ControllerHolder
import app.prayer.ui.PrayerViewModel
import app.dornelix.DorneLixViewModel
import app.valrolix.sync.QariViewModel
import app.quran.qari.PlaylistDataUseCase
import app.quran.reader.CheckQuranPageDefaultDarkLightUseCase
import app.quran.reader.DeleteJuzzBookmarkUseCase
import app.quran.reader.IsJuzzBookmarkedUseCase
import app.quran.reader.ReaderViewModel
import app.quran.reader.ResolveQuranPageUiUseCase
import app.settings.PromoBannerViewModel
import app.settings.DecideNextDestinationUseCase
import app.settings.ResetAppStateUseCase
import app.settings.ResetDownloadStatusUseCase
import app.settings.SplashFinalTimeUseCase
import app.settings.SplashNoInternetLoadingTimeUseCase
import app.settings.SplashViewModel
import app.settings.SyncCitiesAndQariDataUseCase
import app.settings.UpdateQariPremiumValuesUseCase
import app.settings.ui.SettingsViewModel
import app.core.CheckShouldShowPermissionsUseCase
import app.core.GetHomePagerItemsUseCase
import app.startup.CacheWarmupTask
import app.startup.CheckPremiumStatusUseCase
import app.startup.GetDateInfoUseCase
import app.startup.GetPrayerTimeInfoUseCase
import app.startup.GetViewPagerConfigUseCase
import app.startup.UpdatePrayerTimesUseCase
import app.usecase.GetResumeReadingInfoUseCase
import app.startup.DataLoadTask
import app.startup.RepositoryHolder
import app.startup.SaudiaSetupTask
import app.velrozo.SurahViewModel
import dagger.internal.Preconditions
import bookmarks.BookmarksViewModel
import app.navigation.PremiumDialogBinding
import app.session2.CurrentSurahBookmarkFlow
import app.splash.GetSplashAdIFNotShown
import lanrato.presentation.LanraToViewModel
import app.prayer2.StartupViewModel
import shared.PlayAtMusicUseCase
import player.PlayerViewModel
import app.prayer.settings.LoadCalendarSettings
import prayerconfig.ToggleSource
import prayerconfig.UpdateTimeFormatUseCase
import preferences.AppPreferences
import preferences.PrefKeyProvider
import preferences.PrefStateProvider
import preferences.PrefValueProvider
import provider.ObjectProvider
import qaricache.QariCacheHelper
import app.download.RecitationViewModel
import settingsstore.ContextSettings

/**
 * container and module are the two dependency sources, and providerId picks the branch in get().
 * Because get() is typed Any, every caller has to cast the result to the type built by the branch
 * its id selects.
 */
class ServiceProvider(
    val container: AppModule,
    val module: ServiceComponent,
    val providerId: Int,
) : ObjectProvider<Any> {
    // Creates the instance bound to providerId. Some bindings resolve a provider
    // only for its side effects before the instance is created.
    override fun get(): Any {
        // These locals shadow the properties of the same names. Inside the branches, module.module
        // therefore means the field named module on the ServiceComponent, not this provider's own
        // module property.
        val module = this.module
        val container = this.container
        // Ids 0 through 24 are handled. Any other id throws AssertionError carrying that id, so an
        // id added on the caller side without a matching branch fails the first time get() is
        // called, not silently.
        return when (providerId) {
            // Id 0 fills the first six arguments from container providers. The seventh is the
            // result of q, called with two providers reached through module.module, so it does not
            // use container's interAdPrefsRepo or settingsRepository.
            0 -> {
                PremiumViewModel2(
                    container.cityManager.get(),
                    container.billingSetup.get(),
                    container.billingClientWrapper.get(),
                    container.tinyDB.get(),
                    container.settingsRepository.get(),
                    container.remoteConfigRepo.get(),
                    q(
                        module.module.interAdPrefsRepo.get(),
                        module.module.settingsRepository.get(),
                    ),
                )
            }

            // The literal 0 passed to SetBoardingDoneUseCase chooses behaviour inside that class.
            // Changing it changes which variant gets injected here.
            1 -> {
                // module.createConfig() runs on every get() for this id, and id 11 calls it too.
                // Id 9 builds SetBoardingDoneUseCase with the tag 1 and container.appPrefRepo,
                // while this branch uses module.module.appPrefRepo.
                BoardingViewModel(
                    GetSplashAdIFNotShown(),
                    module.createConfig(),
                    SetBoardingDoneUseCase(
                        module.module.appPrefRepo.get(),
                        0,
                    ),
                )
            }

            // The bookmarks screen (CleanBookMarkFragment); it gets the repositories as they are.
            2 -> {
                // ServiceComponent.createStorage(module) is a static call that gets the component
                // itself. Ids 3, 5 and 8 use it as well, so any change to it affects all four
                // screens.
                BookmarksViewModel(
                    container.bookmarkRepository.get(),
                    container.musicSessionRepository.get(),
                    container.quranPreferencesRepo.get(),
                    AppModule.provideMusicPlayerController(container),
                    container.appPrefRepo.get(),
                    container.interAdPrefsRepo.get(),
                    ServiceComponent.createStorage(module),
                )
            }

            // HomeViewModel takes its use cases by position; the tagged tasks fill the slots named
            // after them (navigate, save index, go to page, show dot).
            3 -> {
                // container.appRepository.get() is called 13 times for one HomeViewModel: 11 times
                // inside wrappers and twice as direct arguments. The four tasks are told apart
                // only by their integer tags: DataLoadTask 1, RepositoryHolder 2, CacheWarmupTask
                // 1, SaudiaSetupTask 0. Id 7 builds DataLoadTask again with tags 2 and 1. The
                // arguments are positional, and several share a type, so a reordering can still
                // compile while handing a parameter the wrong instance.
                HomeViewModel(
                    GetViewPagerConfigUseCase(
                        container.appRepository.get(),
                    ),
                    GetPrayerTimeInfoUseCase(
                        container.appRepository.get(),
                    ),
                    UpdatePrayerTimesUseCase(
                        container.appRepository.get(),
                    ),
                    GetResumeReadingInfoUseCase(
                        container.appRepository.get(),
                    ),
                    GetDateInfoUseCase(
                        container.appRepository.get(),
                    ),
                    CheckPremiumStatusUseCase(
                        container.appRepository.get(),
                    ),
                    DataLoadTask(
                        container.appRepository.get(),
                        1,
                    ),
                    RepositoryHolder(
                        container.appRepository.get(),
                        2,
                    ),
                    CacheWarmupTask(
                        container.appRepository.get(),
                        1,
                    ),
                    CheckShouldShowPermissionsUseCase(
                        container.appRepository.get(),
                        container.remoteConfigRepo.get(),
                    ),
                    SaudiaSetupTask(
                        container.appRepository.get(),
                        0,
                    ),
                    container.appRepository.get(),
                    container.appRepository.get(),
                    container.cityManager.get(),
                    GetHomePagerItemsUseCase(
                        module.module.remoteConfigRepo.get(),
                        module.module.appPrefRepo.get(),
                        module.module.networkRepository.get(),
                    ),
                    ServiceComponent.createStorage(module),
                    container.interAdPrefsRepo.get(),
                    AppModule.provideNativeAdsManager(container),
                )
            }

            // The juzz index reads the juzz rows and the juzz bookmarks.
            4 -> {
                // Id 4 is the only multi-argument branch that takes every dependency from
                // module.module and none from container.
                LanraToViewModel(
                    module.module.juzzListLoader.get(),
                    module.module.bookmarkRepo.get(),
                    module.module.quranPreferencesRepo.get(),
                )
            }

            // The same pairs of use cases are created with tags 0 and 1, in an interleaved order
            // that must match PrayerViewModel's parameter order.
            5 -> {
                // module.module.prayerDisplayHelper is fetched seven times: six times into
                // wrappers and once directly. The ninth argument comes from
                // container.prayerDisplayHelper, a different provider with the same name. The
                // wrappers are built the same way each time, but the compiler does not check their
                // order, so swapping same-typed slots would go unnoticed.
                PrayerViewModel(
                    module.module.prayerDisplayHelper.get(),
                    CurrentDateUseCase(
                        module.module.prayerDisplayHelper.get(),
                    ),
                    CalculationSettingUseCase(
                        module.module.prayerDisplayHelper.get(),
                    ),
                    DateNavigationUseCase(
                        module.module.prayerDisplayHelper.get(),
                    ),
                    CalculationSettingUseCase(
                        module.module.prayerDisplayHelper.get(),
                    ),
                    CurrentDateUseCase(
                        module.module.prayerDisplayHelper.get(),
                    ),
                    module.module.prayerDisplayHelper.get(),
                    DateNavigationUseCase(
                        module.module.prayerDisplayHelper.get(),
                    ),
                    container.prayerDisplayHelper.get(),
                    container.emptyViewModel.get(),
                    ServiceComponent.createStorage(module),
                    container.interAdPrefsRepo.get(),
                )
            }

            // Both container and module.module supply repositories here. GetBookmarkDialogDataUseCase
            // and IsJuzzBookmarkedUseCase read from module.module, while the rest read from container.
            6 -> {
                // provideBookmarkViewModel(container) is also called by id 8 inside
                // ToggleBookmarkUseCase, and each call is separate. ResolveQuranPageUiUseCase
                // takes container.app.context, and CheckQuranPageDefaultDarkLightUseCase takes
                // module.module.app.context together with module.module.quranPageRepo.
                ReaderViewModel(
                    container.timerPreset.get(),
                    container.quranPreferencesRepo.get(),
                    container.quranPageRepo.get(),
                    AppModule.provideBookmarkViewModel(container),
                    DeleteJuzzBookmarkUseCase(
                        container.qariRepository.get(),
                        container.bookmarkRepo.get(),
                    ),
                    IsJuzzBookmarkedUseCase(
                        module.module.bookmarkRepo.get(),
                    ),
                    AppModule.provideQuranPageUseCase(container),
                    container.interAdPrefsRepo.get(),
                    container.quranRepository.get(),
                    GetBookmarkDialogDataUseCase(
                        module.module.quranPreferencesRepo.get(),
                        module.module.surahRepository.get(),
                        module.module.bookmarkRepo.get(),
                    ),
                    ResolveQuranPageUiUseCase(
                        container.app.context,
                        container.quranPageRepo.get(),
                        container.quranPreferencesRepo.get(),
                    ),
                    CheckQuranPageDefaultDarkLightUseCase(
                        module.module.app.context,
                        module.module.quranPageRepo.get(),
                    ),
                )
            }

            // Most of SettingsViewModel's 33 arguments wrap container.provider_40.get() with an
            // integer tag. Across the call, AppPreferences gets each tag 0 to 5 once,
            // PrefValueProvider each tag 0 to 6 once, PrefKeyProvider each tag 0 to 6 once, and
            // PrefStateProvider each tag 0 to 5 once. The tags are not in slot order, so the
            // argument position alone decides which tagged instance each parameter receives.
            7 -> {
                // Besides the tagged wrappers, provider_40.get() is also passed raw twice. The
                // call also adds ContextSettings with tag 2, a no-argument
                // CheckNetworkAvailabilityUseCase, DataLoadTask with tags 2 and then 1, and
                // appPrefRepo last. Moving a tag or slot silently rewires a setting.
                SettingsViewModel(
                    AppPreferences(
                        container.provider_40.get(),
                        2,
                    ),
                    PrefValueProvider(
                        container.provider_40.get(),
                        6,
                    ),
                    PrefKeyProvider(
                        container.provider_40.get(),
                        0,
                    ),
                    AppPreferences(
                        container.provider_40.get(),
                        5,
                    ),
                    PrefKeyProvider(
                        container.provider_40.get(),
                        3,
                    ),
                    PrefKeyProvider(
                        container.provider_40.get(),
                        6,
                    ),
                    PrefStateProvider(
                        container.provider_40.get(),
                        2,
                    ),
                    PrefStateProvider(
                        container.provider_40.get(),
                        5,
                    ),
                    PrefValueProvider(
                        container.provider_40.get(),
                        2,
                    ),
                    PrefValueProvider(
                        container.provider_40.get(),
                        3,
                    ),
                    PrefValueProvider(
                        container.provider_40.get(),
                        0,
                    ),
                    PrefValueProvider(
                        container.provider_40.get(),
                        1,
                    ),
                    PrefValueProvider(
                        container.provider_40.get(),
                        4,
                    ),
                    PrefStateProvider(
                        container.provider_40.get(),
                        0,
                    ),
                    PrefKeyProvider(
                        container.provider_40.get(),
                        4,
                    ),
                    AppPreferences(
                        container.provider_40.get(),
                        0,
                    ),
                    AppPreferences(
                        container.provider_40.get(),
                        3,
                    ),
                    PrefKeyProvider(
                        container.provider_40.get(),
                        1,
                    ),
                    PrefValueProvider(
                        container.provider_40.get(),
                        5,
                    ),
                    AppPreferences(
                        container.provider_40.get(),
                        1,
                    ),
                    PrefStateProvider(
                        container.provider_40.get(),
                        4,
                    ),
                    container.provider_40.get(),
                    PrefKeyProvider(
                        container.provider_40.get(),
                        2,
                    ),
                    container.provider_40.get(),
                    ContextSettings(
                        container.app.context,
                        2,
                    ),
                    CheckNetworkAvailabilityUseCase(),
                    AppPreferences(
                        container.provider_40.get(),
                        4,
                    ),
                    PrefKeyProvider(
                        container.provider_40.get(),
                        5,
                    ),
                    DataLoadTask(
                        container.appRepository.get(),
                        2,
                    ),
                    PrefStateProvider(
                        container.provider_40.get(),
                        1,
                    ),
                    DataLoadTask(
                        container.appRepository.get(),
                        1,
                    ),
                    PrefStateProvider(
                        container.provider_40.get(),
                        3,
                    ),
                    container.appPrefRepo.get(),
                )
            }

            // SurahViewModel's use cases each wrap the container's repositories; the download
            // repository is the Room-backed implementation the container provides.
            8 -> {
                // downloadRepository.get() is cast to DownloadRepositoryImpl twice. If that
                // provider ever returns another implementation, the `as` cast throws
                // ClassCastException during get(), before SurahViewModel is built. Id 15 passes
                // the same provider uncast.
                SurahViewModel(
                    container.qariRepository.get(),
                    container.surahHistoryRepo.get(),
                    ObserveSurahUiStateUseCase(
                        container.surahRepository.get(),
                        container.qariRepository.get(),
                        container.downloadRepository.get() as DownloadRepositoryImpl,
                        container.musicSessionRepository.get(),
                    ),
                    container.quranPreferencesRepo.get(),
                    ObserveSurahBookmarkUseCase(
                        container.surahRepository.get(),
                        container.qariRepository.get(),
                        container.downloadRepository.get() as DownloadRepositoryImpl,
                        container.bookmarkRepo.get(),
                    ),
                    ToggleBookmarkUseCase(
                        AppModule.provideBookmarkViewModel(container),
                        container.qariRepository.get(),
                        container.bookmarkRepo.get(),
                    ),
                    CheckCanPlayMusicUseCase(
                        container.qariRepository.get(),
                    ),
                    ServiceComponent.createStorage(module),
                    container.interAdPrefsRepo.get(),
                    container.azanSettings.get(),
                )
            }

            // SplashViewModel gets appPrefRepo twice (first and third slots) and remoteConfigRepo
            // twice (fourth and second-to-last slots) as direct arguments.
            9 -> {
                // The `let` calls remoteConfigRepo.get() and then discards the result;
                // SplashNoInternetLoadingTimeUseCase is built with no arguments. AzanDao() is
                // passed through Dagger's checkNotNullFromProvides, which throws
                // NullPointerException on a null DAO. `also` then hands on the DAO itself.
                // UpdateQariPremiumValuesUseCase reads qariRepository from module.module, while
                // SyncCitiesAndQariDataUseCase reads it from container.
                SplashViewModel(
                    container.appPrefRepo.get(),
                    container.networkRepository.get(),
                    container.appPrefRepo.get(),
                    container.remoteConfigRepo.get(),
                    SplashFinalTimeUseCase(
                        container.networkRepository.get(),
                        container.appPrefRepo.get(),
                        container.remoteConfigRepo.get(),
                    ),
                    container.remoteConfigRepo.get().let { SplashNoInternetLoadingTimeUseCase() },
                    DecideNextDestinationUseCase(
                        container.appPrefRepo.get(),
                        container.networkRepository.get(),
                    ),
                    SetBoardingDoneUseCase(
                        container.appPrefRepo.get(),
                        1,
                    ),
                    ResetDownloadStatusUseCase(
                        container.downloadRepository.get(),
                        container.roomDb.get().AzanDao()
                            .also { Preconditions.checkNotNullFromProvides(it) },
                    ),
                    SyncCitiesAndQariDataUseCase(
                        container.app.context,
                        container.appPrefRepo.get(),
                        container.qariRepository.get(),
                        container.provideCitiesDao(),
                    ),
                    container.downloadQueue.get(),
                    UpdateQariPremiumValuesUseCase(
                        module.module.qariRepository.get(),
                    ),
                    container.appDependencies.get(),
                    container.provideQuranInfoUseCase(),
                    container.billingSetup.get(),
                    container.remoteConfigRepo.get(),
                    ResetAppStateUseCase(),
                )
            }

            // Id 10 passes five container providers straight through, with no wrapper use cases.
            10 -> {
                RecitationViewModel(
                    container.networkRepository.get(),
                    container.localePreferences.get(),
                    container.downloadController.get(),
                    container.qariRepository.get(),
                    container.surahDownloadViewModel.get(),
                )
            }

            11 -> {
                // AppModule.provideAppPrefViewModel(module.module) is called five times, once for
                // each LanguageRepositoryHolder. The first four use tag 0 and the fifth uses tag
                // 1, so only the position of the fifth holder tells it apart. Whether those five
                // calls return one object depends on that method.
                LanguageViewModel2(
                    PremiumDialogBinding(
                        module.module.appPrefRepo.get(),
                        module.createConfig(),
                    ),
                    LanguageRepositoryHolder(
                        AppModule.provideAppPrefViewModel(module.module),
                        0,
                    ),
                    LanguageRepositoryHolder(
                        AppModule.provideAppPrefViewModel(module.module),
                        0,
                    ),
                    LanguageRepositoryHolder(
                        AppModule.provideAppPrefViewModel(module.module),
                        0,
                    ),
                    LanguageRepositoryHolder(
                        AppModule.provideAppPrefViewModel(module.module),
                        0,
                    ),
                    LanguageRepositoryHolder(
                        AppModule.provideAppPrefViewModel(module.module),
                        1,
                    ),
                    GetSplashAdIFNotShown(),
                    container.appPrefRepo.get(),
                )
            }

            // provideCitiesDao() is a method call on container, not a provider .get(). Ids 9 and
            // 22 call it as well.
            12 -> {
                StartupViewModel(
                    container.cityManager.get(),
                    container.provideCitiesDao(),
                    container.qariRepository.get(),
                )
            }

            // The subscription, reward and prayer-settings helpers all read the same TinyDB; the
            // two DonateUseCase slots get separate instances.
            13 -> {
                // container.tinyDB.get() feeds four wrappers here: the subscription check, both
                // DonateUseCase slots and SettingsRepository. CheckPromoVisibilityUseCase is built
                // fresh, separate from the one id 21 builds.
                MainViewModel(
                    CheckSubscriptionStatusUseCase(
                        container.tinyDB.get(),
                    ),
                    NetworkConnectivity(
                        container.networkRepository.get(),
                    ),
                    CheckPromoVisibilityUseCase(
                        container.premiumRepository.get(),
                    ),
                    DonateUseCase(
                        container.tinyDB.get(),
                    ),
                    DonateUseCase(
                        container.tinyDB.get(),
                    ),
                    SettingsRepository(
                        container.tinyDB.get(),
                    ),
                    RemoteConfigUseCase(
                        container.cityManager.get(),
                    ),
                    container.bookmarkRepository.get(),
                    container.quranPreferencesRepo.get(),
                )
            }

            14 -> {
                // Container exposes both bookmarkRepo and bookmarkRepository. This branch, like
                // ids 6 and 8, uses bookmarkRepo, while ids 2 and 13 use bookmarkRepository. The
                // two flow wrappers each fetch their own musicSessionRepository, qariRepository
                // and surahRepository.
                PlayerViewModel(
                    container.qariRepository.get(),
                    GetCurrentSurahDownloadingItemFlow(
                        container.musicSessionRepository.get(),
                        container.qariRepository.get(),
                        container.downloadRepository.get(),
                    ),
                    CurrentSurahBookmarkFlow(
                        container.musicSessionRepository.get(),
                        container.qariRepository.get(),
                        container.bookmarkRepo.get(),
                        container.surahRepository.get(),
                    ),
                    container.bookmarkRepo.get(),
                    container.quranPreferencesRepo.get(),
                    container.surahRepository.get(),
                    container.surahHistoryRepo.get(),
                    container.musicPrefRepository.get(),
                    container.appPrefRepo.get(),
                    container.azanSettings.get(),
                )
            }

            // ControllerHolder with tags 0 and 1 both wrap the controller.
            15 -> {
                // container.controller.get() is called five times: once in PlayAtMusicUseCase,
                // twice as direct arguments and once in each ControllerHolder. The final argument
                // instead comes from module.module.controller. The three provide… helpers are
                // container methods called anew on each get().
                MusicPlayerViewModel(
                    container.musicSessionRepository.get(),
                    container.musicPrefRepository.get(),
                    PlayAtMusicUseCase(
                        container.controller.get(),
                        container.networkRepository.get(),
                        container.musicRepository.get(),
                        container.qariRepository.get(),
                        container.musicSessionRepository.get(),
                    ),
                    container.provideMusicSessionViewModel(),
                    container.provideMusicPlayerUseCase(),
                    container.provideMusicSessionUseCase(),
                    container.controller.get(),
                    container.controller.get(),
                    ControllerHolder(
                        container.controller.get(),
                    ),
                    ControllerHolder(
                        container.controller.get(),
                    ),
                    PlaylistDataUseCase(
                        container.qariRepository.get(),
                        container.surahRepository.get(),
                        container.musicSessionRepository.get(),
                        container.downloadRepository.get(),
                    ),
                    module.module.controller.get(),
                )
            }

            // Every helper wraps methodSelector from module.module, and the last argument comes
            // from container.
            16 -> {
                // methodSelector is fetched seven times per construction: six through
                // module.module and the last directly from container.
                DorneLixViewModel(
                    container.app.context,
                    LoadCalendarSettings(
                        module.module.methodSelector.get(),
                    ),
                    UpdateCalculationMethodUseCase(
                        module.module.methodSelector.get(),
                    ),
                    UpdateAsrMethodUseCase(
                        module.module.methodSelector.get(),
                    ),
                    UpdateHijriAdjustmentUseCase(
                        module.module.methodSelector.get(),
                    ),
                    UpdateTimeFormatUseCase(
                        module.module.methodSelector.get(),
                    ),
                    ToggleSource(
                        module.module.methodSelector.get(),
                    ),
                    container.methodSelector.get(),
                )
            }

            // QariCacheHelper shares container.tinyDB with ids 0, 13 and 24.
            17 -> {
                QariCacheHelper(
                    container.qariRepository.get(),
                    container.tinyDB.get(),
                )
            }

            // Id 18 depends only on container.cityManager, which ids 0, 3, 12, 13 and 22 also
            // read.
            18 -> {
                OnDemandViewModel(container.cityManager.get())
            }

            // The name is fully qualified because app.settings.ui.SettingsViewModel is imported
            // for id 7, and the two simple names would clash.
            19 -> {
                app.settings2.SettingsViewModel(container.quranPageRepo.get())
            }

            // Id 20 receives only container.qariRepository.
            20 -> {
                QariViewModel(container.qariRepository.get())
            }

            // Every get() for id 21 builds a new CheckPromoVisibilityUseCase over
            // container.premiumRepository, just as id 13 does for its own.
            21 -> {
                PromoBannerViewModel(CheckPromoVisibilityUseCase(container.premiumRepository.get()))
            }

            // provideCitiesDao() is cast to CitiesRepositoryImpl, so any other returned type
            // throws ClassCastException here. Id 12 takes the same call uncast.
            22 -> {
                CitiesViewModel(container.provideCitiesDao() as CitiesRepositoryImpl, container.cityManager.get())
            }

            // Id 23 shares container.billingClientWrapper with id 0.
            23 -> {
                PaywallViewModel(container.billingClientWrapper.get())
            }

            // The reciter picker reads the reciter table straight from the database's DAO.
            24 -> {
                // QariDao() goes through the same checkNotNullFromProvides null check as AzanDao
                // in id 9, so a null DAO fails inside get() rather than inside
                // QariSelectViewModel.
                QariSelectViewModel(
                    container.roomDb.get().QariDao()
                        .also { Preconditions.checkNotNullFromProvides(it) },
                    container.tinyDB.get(),
                )
            }

            else -> throw AssertionError(providerId)
        }
    }
}
