/*
 * Serves as the activity-level component: it holds the app module and the ProviderHolder it was
 * created under, and its inject methods copy module-provided dependencies into each activity's
 * fields. Fragment components start from here with the same module and this registry, the pair
 * ModuleComponent's constructor takes. View-model creation goes through a fresh Hilt internal
 * factory on every request, combining the set of view-model classes with a builder that receives
 * the module and the parent ProviderHolder.
 */
package app.di;

import bookmarks.BookmarksViewModel;
import citypicker.CitiesViewModel;
import app.main.lifecycle.MainEvent;

import component.BindingsProvider;
import scope.ScopedProvider;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.internal.MapBuilder;

import java.util.Map;

import app.ads.ConsentHelper;
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy;
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain;
import free.alquran.holyquran.architecture.presentation.main.BaseActivity;
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer;
import free.alquran.holyquran.view.DisclaimerActivityNew;
import free.alquran.holyquran.view.SubscriptionScreen;
import free.alquran.holyquran.view.boarding.BoardingActivity;
import free.alquran.holyquran.view.language.updated.LanguagesActivity;
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld;

import app.billing3.OnDemandViewModel;
import app.billing3.PremiumViewModel2;
import app.boarding.BoardingViewModel;
import app.dornelix.DorneLixViewModel;
import app.download.RecitationViewModel;
import app.home.HomeViewModel;
import app.language.viewmodel.LanguageViewModel2;
import app.main.lifecycle.MainViewModel;
import app.music.ui.MusicPlayerViewModel;
import app.prayer.ui.PrayerViewModel;
import app.prayer2.StartupViewModel;
import app.quran.reader.ReaderViewModel;
import app.settings.PromoBannerViewModel;
import app.settings.SplashViewModel;
import app.settings.ui.SettingsViewModel;
import app.valrolix.sync.QariViewModel;
import app.velrozo.SurahViewModel;
import player.PlayerViewModel;

public final class ComponentRegistry implements BindingsProvider, ScopedProvider, GeneratedComponent, MainEvent, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, app.premium.offer.OfferListener {
    public final AppModule module;
    public final ProviderHolder parent;
    /**
     * Holds the same reference as this; it is what fragmentComponentBuilder passes on.
     */
    public final ComponentRegistry self = this;

    public ComponentRegistry(AppModule appModule, ProviderHolder parent) {
        this.module = appModule;
        this.parent = parent;
    }

    // The activities' injected members, set from the module's providers when the activity's
    // context-available callback (app.settings.ContextAvailableCallback) fires.
    public void injectDisclaimerActivityNew(DisclaimerActivityNew activity) {
        // Every field is read through its provider at injection time, so whether two activities
        // share an instance depends on how each module provider is set up, not on this class.
        activity.appPrefRepo = this.module.appPrefRepo.get();
        activity.networkRepository = this.module.networkRepository.get();
        activity.adStatus = this.module.provider_23.get();
        // The interstitial manager field is fed by the module's configHolder provider, the same
        // provider ServiceComponent.createStorage reads.
        activity.interAdsManager = this.module.configHolder.get();
        // The native ads manager comes from a static module method handed the whole module, not
        // from a provider field.
        activity.nativeAdsManager = AppModule.provideNativeAdsManager(this.module);
    }

    public void injectSubscriptionScreen(SubscriptionScreen activity) {
        activity.tinyDB = this.module.tinyDB.get();
    }

    public void injectBoardingActivity(BoardingActivity activity) {
        activity.tinyDB = this.module.tinyDB.get();
        activity.nativeAdsManager = AppModule.provideNativeAdsManager(this.module);
        // Banner and native managers come from two separate calls to the same module method, so
        // each field gets whatever that method returns per call.
        activity.bannerAdsManager = AppModule.provideNativeAdsManager(this.module);
        activity.interstitialAdsManager = this.module.configHolder.get();
    }

    public void injectLanguagesActivity(LanguagesActivity activity) {
        activity.tinyDB = this.module.tinyDB.get();
        activity.nativeAdsManager = AppModule.provideNativeAdsManager(this.module);
        activity.bannerAdsManager = AppModule.provideNativeAdsManager(this.module);
        activity.interAdsManager = this.module.configHolder.get();
    }

    public void injectLanguagesActivityOld(LanguagesActivityOld activity) {
        activity.tinyDB = this.module.tinyDB.get();
        activity.nativeAdsManager = AppModule.provideNativeAdsManager(this.module);
        activity.bannerAdsManager = AppModule.provideNativeAdsManager(this.module);
        activity.interAdsManager = this.module.configHolder.get();
    }

    public void injectCleanPrayerTimesMain(CleanPrayerTimesMain activity) {
        activity.interAdsManager = this.module.configHolder.get();
    }

    public void injectCounterActivtiy(CounterActivtiy activity) {
        activity.tinyDB = this.module.tinyDB.get();
        activity.nativeAdsManager = AppModule.provideNativeAdsManager(this.module);
        // ratingManager is filled from the module's azanSettings provider; the field and provider
        // names differ, so trace it by the provider.
        activity.ratingManager = this.module.azanSettings.get();
    }

    public void injectBaseActivity(BaseActivity activity) {
        activity.nativeAdsManager = AppModule.provideNativeAdsManager(this.module);
        // A new ConsentHelper is built on every injection from the application context held by the
        // module, unlike the other fields, which go through providers.
        activity.consentManager = new ConsentHelper(this.module.app.context);
        activity.homeRepository = this.module.appRepository.get();
        activity.remoteConfigRepo = this.module.remoteConfigRepo.get();
        activity.tinyDB = this.module.tinyDB.get();
        activity.repository = this.module.cityManager.get();
        activity.ratingManager = this.module.azanSettings.get();
    }

    public void injectSubscription31PercentOffer(Subscription31PercentOffer activity) {
        activity.tinyDB = this.module.tinyDB.get();
    }

    public void injectNewProXActivity(free.alquran.holyquran.view.paywallScreens.NewProXActivity activity) {
        activity.appPrefRepo = this.module.appPrefRepo.get();
        activity.remoteConfigRepo = this.module.remoteConfigRepo.get();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder carrying the module and this registry.
        return new FragmentCBuilder(this.module, this.self);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached: every call rebuilds the key map and a new factory, so
        // ModuleComponent's calls also get fresh ones.
        return buildServiceMap();
    }

    // Builds the set of registered view-model classes, each flagged TRUE: the classes
    // ServiceComponent's providers build (the shrunk build keyed them by their shrunk names).
    public final DefaultViewModelFactories.InternalFactoryFactory buildServiceMap() {
        // The expected size of 24 equals the number of puts below.
        MapBuilder<Class<?>, Boolean> builder = MapBuilder.newMapBuilder(24);
        Boolean bool = Boolean.TRUE;
        // A repeated key would replace its entry rather than add one.
        builder.put(PremiumViewModel2.class, bool);
        builder.put(BoardingViewModel.class, bool);
        builder.put(BookmarksViewModel.class, bool);
        builder.put(HomeViewModel.class, bool);
        builder.put(PrayerViewModel.class, bool);
        builder.put(ReaderViewModel.class, bool);
        builder.put(SettingsViewModel.class, bool);
        builder.put(SurahViewModel.class, bool);
        builder.put(SplashViewModel.class, bool);
        builder.put(RecitationViewModel.class, bool);
        builder.put(LanguageViewModel2.class, bool);
        builder.put(StartupViewModel.class, bool);
        builder.put(MainViewModel.class, bool);
        builder.put(PlayerViewModel.class, bool);
        builder.put(MusicPlayerViewModel.class, bool);
        builder.put(DorneLixViewModel.class, bool);
        builder.put(OnDemandViewModel.class, bool);
        builder.put(app.settings2.SettingsViewModel.class, bool);
        builder.put(QariViewModel.class, bool);
        builder.put(PromoBannerViewModel.class, bool);
        builder.put(CitiesViewModel.class, bool);
        builder.put(lanrato.presentation.LanraToViewModel.class, bool);
        builder.put(viewmodel.PaywallViewModel.class, bool);
        builder.put(app.viewmodel.QariSelectViewModel.class, bool);
        // These keys are the same 24 classes ServiceComponent.getHiltViewModelMap lists; Hilt's
        // factory uses this set to decide which requested classes it builds itself.
        Map<Class<?>, Boolean> map = builder.build();
        // The builder is given the ProviderHolder parent rather than this registry, matching the
        // ProviderHolder argument ServiceComponent's constructor takes.
        ViewModelCBuilder delegate = new ViewModelCBuilder(this.module, this.parent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, delegate);
    }
}
