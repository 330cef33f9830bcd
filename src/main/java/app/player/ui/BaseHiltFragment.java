/*
 * Base bottom sheet that wires Hilt injection into AudioPlayerFragment. On attach it wraps the
 * host context in a ComponentContextWrapper, builds a FragmentComponentManager lazily, and copies
 * dependencies from the generated component into the fragment's fields once. getContext, the
 * layout inflater and the view model factory all hand out wrapped versions, so later lookups go
 * through the same component.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import azan.AzanSettings;
import app.context.ComponentContextWrapper;
import app.repository.RemoteConfigRepository;
import app.di.AppModule;
import app.di.ModuleComponent;
import app.session2.VolumeManager;
import app.util2.AppUtils;
import app.util5.ViewModelFactoryWrapper;

public abstract class BaseHiltFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once in ensureContextWrapper and then reused. getContext returns this wrapper rather
     * than the raw host context.
     */
    public ComponentContextWrapper componentContextWrapper;
    /**
     * Set from AppUtils.isFragmentContextFixDisabled when the wrapper is built. When it is true,
     * getContext keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextInjected;
    /**
     * Marked volatile so that the double-checked lock in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer null check skips locking once the manager exists. The inner check, made under
        // componentLock, stops two threads from each building their own manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false. Otherwise it
        // makes sure the wrapper exists before returning it.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a ComponentContextWrapper around the inflater, so views inflated
        // through it see this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Must run after super.onAttach, because it reads super.getContext(). Both onAttach overloads
     * call it, but only the first call builds the wrapper.
     */
    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = new ComponentContextWrapper(context, this);
            this.contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * The injected flag limits injection to one run even when both onAttach overloads fire. The
     * casts require this object to be an AudioPlayerFragment and the component to implement both
     * ComponentHolder and ModuleComponent; otherwise they throw ClassCastException.
     */
    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ComponentHolder componentHolder = (ComponentHolder) generatedComponent();
            AudioPlayerFragment audioPlayerFragment = (AudioPlayerFragment) this;
            ModuleComponent moduleComponent = (ModuleComponent) componentHolder;
            AppModule appModule;
            // Fill the fragment's dependencies from the generated component
            audioPlayerFragment.volumeManager = new VolumeManager((appModule = moduleComponent.module).app.context);
            audioPlayerFragment.nativeAdsManager = AppModule.provideNativeAdsManager(appModule);
            audioPlayerFragment.remoteConfigRepo = (RemoteConfigRepository) appModule.remoteConfigRepo.get();
            audioPlayerFragment.ratingManager = (AzanSettings) appModule.azanSettings.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentContextWrapper;
        // A repeat attach passes only if the existing wrapper resolves to the same activity.
        // Otherwise checkState throws with the message below.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
