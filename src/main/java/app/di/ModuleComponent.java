package app.di;

import component.ServiceFactory;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.bookmark.ui.BookmarkListener;

import app.player.ui.ComponentHolder;

import app.valrolix.sync.QariSyncListener;

import app.home.BannerAdListener;

import lanrato.presentation.ScrollEvent;

import app.dornelix.PremiumPlanObserver;

import reading.flows.ReadingMarker;

import app.welvira.ComponentEntryPoint;

import app.settings.ui.SettingsUiEvent;

import app.velrozo.NativeAdHolder;

import app.dialogs.ProviderDelegate;
import app.dialogs.DialogHost;

import app.premium.PremiumHost;
import app.premium.PremiumListener;
import app.premium.PremiumCheck;
import app.premium.QuranUiState;
import app.premium.DynamicMode;
import app.premium.PremiumStateHolder;
import app.premium.PremiumFlow;
import app.premium.PremiumObserver;
import app.premium.PremiumBinder;

import app.settings.SettingsObserver;
import app.settings.PrayerTimesMainHost;
import app.settings.SettingsHost;

import app.boarding.BoardingListener;

import app.ui.listeners.GeneratedInjector;

import home.ui.HomeListener;
import home.ui.HomeDataHolder;
import home.ui.HomeUpdater;
import home.ui.HomeScrollEvent;

/**
 * Implements the many screen-level interfaces over one module and a parent ComponentRegistry, so
 * all of them resolve through the same parent chain. It holds no state beyond these two
 * references.
 */
public final class ModuleComponent implements ServiceFactory, GeneratedComponent, BookmarkListener, app.player.ui.ComponentHolder, QariSyncListener, BannerAdListener, lanrato.presentation.ScrollEvent, PremiumPlanObserver, ReadingMarker, ComponentEntryPoint, SettingsUiEvent, NativeAdHolder, ProviderDelegate, DialogHost, PremiumHost, PremiumListener, PremiumCheck, QuranUiState, DynamicMode, PremiumStateHolder, PremiumFlow, PremiumObserver, PremiumBinder, SettingsObserver, PrayerTimesMainHost, SettingsHost, BoardingListener, GeneratedInjector, HomeListener, HomeDataHolder, HomeUpdater, HomeScrollEvent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
    public final AppModule module;
    public final ComponentRegistry parent;

    public ModuleComponent(AppModule appModule, ComponentRegistry parent) {
        this.module = appModule;
        this.parent = parent;
    }

    // A fragment's view models come from its activity's factory.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.parent.getHiltInternalFactoryFactory();
    }
}
