/*
 * Base dialog fragment that wires Hilt injection into the settings dialog. On attach it wraps the
 * base context in a ComponentContextWrapper. It then injects once, reading providers from the
 * generated component's AppModule and writing them into the CleanDialogFragmentSettings subclass.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so callers and inflated views see
 * the component-aware context. The FragmentComponentManager is built lazily and shared across
 * threads through double-checked locking.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.di.AppModule;
import app.di.ModuleComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import app.context.ComponentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.policy.ConfigHolder;
import app.repository.RemoteConfigRepository;
import app.util2.AppUtils;
import app.util5.ViewModelFactoryWrapper;

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings;


/**
 * Calls Hilt injection.
 */
public abstract class HiltSettingsFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the base context, created once by ensureComponentManager and returned by
     * getContext.
     */
    public ComponentContextWrapper componentManager;
    /**
     * Set from AppUtils.isFragmentContextFixDisabled; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextReady;
    /**
     * Guards injectIfNeeded so the fields are written once per instance, even across repeated
     * attaches.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check under componentLock stops two threads from each
        // building a manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, and unless contextReady is set, this returns null rather than a wrapper
        // over a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.createLocationViewModelFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new ComponentContextWrapper(context, this);
            contextReady = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The flag is set before the work, so a second call returns at once instead of
            // injecting again.
            SettingsUiEvent component = (SettingsUiEvent) generatedComponent();

            // This cast requires every subclass to be CleanDialogFragmentSettings; any other
            // subclass throws ClassCastException here.
            CleanDialogFragmentSettings settings = (CleanDialogFragmentSettings) this;
            ModuleComponent moduleComponent = (ModuleComponent) component;
            AppModule appModule = moduleComponent.module;
            settings.nativeAdsManager = AppModule.provideNativeAdsManager(appModule);
            settings.remoteConfigRepo = appModule.remoteConfigRepo.get();
            settings.configHolder = appModule.configHolder.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper manager = this.componentManager;
        // Fails when a wrapper already exists and points to a different activity, so a fragment
        // reattached to another activity is rejected.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }
}
