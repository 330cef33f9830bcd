/*
 * Acts as the fragment-level component, created with the app module and its parent
 * ComponentRegistry. Fragments get their view-model factory from the parent activity's registry,
 * and NativeAdFragment receives its native ads manager from the module's static provider method.
 */
package app.di;

import component.ServiceFactory;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.player.ui.ComponentHolder;

import app.bookmark.ui.BookmarkFragmentComponent;

import app.dornelix.PremiumPlanObserver;

import reading.flows.ReadingMarker;

import app.welvira.ComponentEntryPoint;

import app.settings.ui.SettingsUiEvent;

import app.dialogs.ProviderDelegate;
import app.dialogs.DialogHost;

import app.premium.InviteFriendComponent;

import app.settings.PromotionSettingFragmentInjector;
import app.settings.RamadanKareemFragment_GeneratedInjector;

import app.valrolix.sync.QariPremiumInjector;

import app.ui.listeners.GeneratedInjector;

import app.boarding.NativeAdListener;

import velrozo.VelroZoFragmentInjector;

import home.ui.NativeAdFragment;
import home.ui.NativeAdFragmentInjector;

public final class ModuleComponent implements ServiceFactory, GeneratedComponent, app.player.ui.ComponentHolder, BookmarkFragmentComponent, PremiumPlanObserver, ReadingMarker, ComponentEntryPoint, SettingsUiEvent, ProviderDelegate, DialogHost, InviteFriendComponent, PromotionSettingFragmentInjector, RamadanKareemFragment_GeneratedInjector, QariPremiumInjector, GeneratedInjector, NativeAdListener, VelroZoFragmentInjector, NativeAdFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
    public final AppModule module;
    /**
     * The activity-level registry this fragment component belongs to; used only to reach its
     * view-model factory.
     */
    public final ComponentRegistry parent;

    public ModuleComponent(AppModule appModule, ComponentRegistry parent) {
        this.module = appModule;
        this.parent = parent;
    }

    // A fragment's view models come from its activity's factory.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call goes through ComponentRegistry.buildServiceMap, so two fragments of one
        // activity get separate factory objects with the same key set.
        return this.parent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectNativeAdFragment(NativeAdFragment fragment) {
        // Built by a fresh static call per injection, as the activity inject methods do.
        fragment.nativeAdsManager = AppModule.provideNativeAdsManager(this.module);
    }
}
