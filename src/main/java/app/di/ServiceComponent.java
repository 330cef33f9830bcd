/*
 * Acts as the view-model component: the constructor creates twenty-five ServiceProvider objects,
 * numbered 0 to 24, each holding the module, this component and its index. getHiltViewModelMap
 * hands 24 of them to Hilt's view-model factory keyed by class, and each entry builds only when
 * the factory calls it. createStorage and createConfig assemble helpers from module providers and
 * return a new object on every call.
 */
package app.di;

import citypicker.CitiesViewModel;
import app.billing2.BillingSetup;

import app.data.NetworkMonitor;
import app.data.SettingsRepository;
import app.data.PurchaseChecker;

import app.session2.OnboardingOfferUseCase;

import app.adrules.ShouldShowForwardAd;

import app.policy.ConfigHolder;

import component.ServiceGraph;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.MapBuilder;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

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
import bookmarks.BookmarksViewModel;
import lanrato.presentation.LanraToViewModel;
import player.PlayerViewModel;
import app.viewmodel.QariSelectViewModel;
import viewmodel.PaywallViewModel;

/**
 * Owns 23 indexed providers that all point back to this component and its module.
 */
public final class ServiceComponent implements ServiceGraph, GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final AppModule module;
    /**
     * Field providerN always carries index N from the constructor; every one except provider17 is
     * read by a lambda in getHiltViewModelMap.
     */
    public final ServiceProvider provider0;
    public final ServiceProvider provider1;
    public final ServiceProvider provider10;
    public final ServiceProvider provider11;
    public final ServiceProvider provider12;
    public final ServiceProvider provider13;
    public final ServiceProvider provider14;
    public final ServiceProvider provider15;
    public final ServiceProvider provider16;
    public final ServiceProvider provider17;
    public final ServiceProvider provider18;
    public final ServiceProvider provider19;
    public final ServiceProvider provider2;
    public final ServiceProvider provider20;
    public final ServiceProvider provider21;
    public final ServiceProvider provider22;
    public final ServiceProvider provider23;
    public final ServiceProvider provider24;
    public final ServiceProvider provider3;
    public final ServiceProvider provider4;
    public final ServiceProvider provider5;
    public final ServiceProvider provider6;
    public final ServiceProvider provider7;
    public final ServiceProvider provider8;
    public final ServiceProvider provider9;

    /**
     * Each provider gets its own index 0 to 24, which picks the binding it builds; reusing an
     * index would give two fields the same binding. The providerHolder argument is not stored.
     */
    public ServiceComponent(AppModule appModule, ProviderHolder providerHolder) {
        this.module = appModule;
        // This component is handed to each provider before the later fields are assigned, so any
        // sibling field a provider's constructor read would still be null if not yet set; reads
        // made at get() time see them all.
        this.provider0 = new ServiceProvider(appModule, this, 0);
        this.provider1 = new ServiceProvider(appModule, this, 1);
        this.provider2 = new ServiceProvider(appModule, this, 2);
        this.provider3 = new ServiceProvider(appModule, this, 3);
        this.provider4 = new ServiceProvider(appModule, this, 4);
        this.provider5 = new ServiceProvider(appModule, this, 5);
        this.provider6 = new ServiceProvider(appModule, this, 6);
        this.provider7 = new ServiceProvider(appModule, this, 7);
        this.provider8 = new ServiceProvider(appModule, this, 8);
        this.provider9 = new ServiceProvider(appModule, this, 9);
        this.provider10 = new ServiceProvider(appModule, this, 10);
        this.provider11 = new ServiceProvider(appModule, this, 11);
        this.provider12 = new ServiceProvider(appModule, this, 12);
        this.provider13 = new ServiceProvider(appModule, this, 13);
        this.provider14 = new ServiceProvider(appModule, this, 14);
        this.provider15 = new ServiceProvider(appModule, this, 15);
        this.provider16 = new ServiceProvider(appModule, this, 16);
        this.provider17 = new ServiceProvider(appModule, this, 17);
        this.provider18 = new ServiceProvider(appModule, this, 18);
        this.provider19 = new ServiceProvider(appModule, this, 19);
        this.provider20 = new ServiceProvider(appModule, this, 20);
        this.provider21 = new ServiceProvider(appModule, this, 21);
        this.provider22 = new ServiceProvider(appModule, this, 22);
        this.provider23 = new ServiceProvider(appModule, this, 23);
        // All twenty-five providers exist from construction onward, including provider17, which no
        // map entry uses.
        this.provider24 = new ServiceProvider(appModule, this, 24);
    }

    /**
     * Static so the providers can call it; the config holder is looked up on every call, so each
     * call builds a new ShouldShowForwardAd.
     */
    public static ShouldShowForwardAd createStorage(ServiceComponent serviceComponent) {
        // The cast assumes the module's configHolder provider yields a ConfigHolder; anything else
        // fails here with ClassCastException.
        ShouldShowForwardAd storage = new ShouldShowForwardAd((ConfigHolder) serviceComponent.module.configHolder.get());
        return storage;
    }

    /**
     * All four dependencies come from the module's providers at call time; each call returns a new
     * OnboardingOfferUseCase, whether or not those providers share their instances.
     */
    public final OnboardingOfferUseCase createConfig() {
        // Each of the three casts narrows a module provider's value to the type the use case's
        // constructor takes; a provider returning another type throws ClassCastException here,
        // before any object is built.
        PurchaseChecker repo = (PurchaseChecker) this.module.appPrefRepo.get();
        NetworkMonitor repository = (NetworkMonitor) this.module.networkRepository.get();
        // settingsRepository needs no cast, its provider already yields SettingsRepository.
        SettingsRepository state = this.module.settingsRepository.get();
        BillingSetup billingInit = (BillingSetup) this.module.billingSetup.get();
        OnboardingOfferUseCase notification = new OnboardingOfferUseCase(repo, repository, state, billingInit);
        return notification;
    }

    /**
     * The view models Hilt's factory hands out, keyed by class; each entry builds through its
     * indexed provider (2 and 17 build classes no screen asks the factory for).
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built on every call; the expected size 24 equals the number of entries,
        // since index 17 has no key.
        MapBuilder<Class<?>, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(24);
        // Each value is a lambda, so building the map creates no view model; provider0.get() runs
        // only when the factory asks for PremiumViewModel2, e.g. when a screen requests that
        // class.
        builder.put(PremiumViewModel2.class, () -> (ViewModel) this.provider0.get());
        builder.put(BoardingViewModel.class, () -> (ViewModel) this.provider1.get());
        builder.put(BookmarksViewModel.class, () -> (ViewModel) this.provider2.get());
        builder.put(HomeViewModel.class, () -> (ViewModel) this.provider3.get());
        // Index 4 backs LanraToViewModel, so the indexes follow this map's order, not the key
        // order in ComponentRegistry.buildServiceMap.
        builder.put(LanraToViewModel.class, () -> (ViewModel) this.provider4.get());
        builder.put(PrayerViewModel.class, () -> (ViewModel) this.provider5.get());
        builder.put(ReaderViewModel.class, () -> (ViewModel) this.provider6.get());
        builder.put(SettingsViewModel.class, () -> (ViewModel) this.provider7.get());
        builder.put(SurahViewModel.class, () -> (ViewModel) this.provider8.get());
        builder.put(SplashViewModel.class, () -> (ViewModel) this.provider9.get());
        builder.put(RecitationViewModel.class, () -> (ViewModel) this.provider10.get());
        builder.put(LanguageViewModel2.class, () -> (ViewModel) this.provider11.get());
        builder.put(StartupViewModel.class, () -> (ViewModel) this.provider12.get());
        builder.put(MainViewModel.class, () -> (ViewModel) this.provider13.get());
        builder.put(PlayerViewModel.class, () -> (ViewModel) this.provider14.get());
        builder.put(MusicPlayerViewModel.class, () -> (ViewModel) this.provider15.get());
        builder.put(DorneLixViewModel.class, () -> (ViewModel) this.provider16.get());
        // The list skips from provider16 to provider18: OnDemandViewModel is served by index 18,
        // and provider17 appears in no entry.
        builder.put(OnDemandViewModel.class, () -> (ViewModel) this.provider18.get());
        // Two different SettingsViewModel classes are registered, this one from app.settings2 and
        // the imported app.settings.ui one at index 7; each key is a distinct Class, so neither
        // replaces the other.
        builder.put(app.settings2.SettingsViewModel.class, () -> (ViewModel) this.provider19.get());
        builder.put(QariViewModel.class, () -> (ViewModel) this.provider20.get());
        builder.put(PromoBannerViewModel.class, () -> (ViewModel) this.provider21.get());
        // CitiesViewModel is keyed by the class imported from citypicker, the same one
        // ComponentRegistry registers.
        builder.put(CitiesViewModel.class, () -> (ViewModel) this.provider22.get());
        builder.put(PaywallViewModel.class, () -> (ViewModel) this.provider23.get());
        builder.put(QariSelectViewModel.class, () -> (ViewModel) this.provider24.get());
        return builder.build();
    }

    // No view model here is built with assisted injection.
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
