package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import azan.AzanSettings;
import common.PromotionBinding;
import config.RemoteConfigRepository;
import app.di.AppModule;
import app.di.ModuleComponent;
import app.policy.ConfigHolder;

/**
 * Base fragment that sets up Hilt-style injection and a wrapped context before AudioPlayerFragment
 * uses its fields.
 */
public abstract class BaseHiltFragment extends S3.k_2 implements r6.b_2 {
    public p6.j componentContextWrapper;
    public boolean contextInjected;
    public volatile p6.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field and the lock make sure only one component
        // manager is built, even with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new p6.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Null is returned until a context exists, so callers must handle a detached fragment.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final m0_2 getDefaultViewModelProviderFactory() {
        return c1.s_2.t(this, super.getDefaultViewModelProviderFactory());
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
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new p6.j(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = new p6.j(context, this);
            this.contextInjected = a.a_2.k(super.getContext());
        }
    }

    public final void injectFragment() {
        // The flag makes injection run once, even though both onAttach overloads call this method.
        if (!this.injected) {
            this.injected = true;
            ComponentHolder componentHolder = (ComponentHolder) b();
            // This cast assumes the only subclass is AudioPlayerFragment; any other subclass
            // throws ClassCastException.
            AudioPlayerFragment audioPlayerFragment = (AudioPlayerFragment) this;
            ModuleComponent moduleComponent = (ModuleComponent) componentHolder;
            AppModule appModule;
            // Fill the fragment's dependencies from the generated component
            audioPlayerFragment.promotionBinding = new PromotionBinding((appModule = moduleComponent.appModule).contextModule.context, 6);
            audioPlayerFragment.fragmentDependency = AppModule.provideFragmentDependency(appModule);
            audioPlayerFragment.remoteConfigRepository = (RemoteConfigRepository) appModule.remoteConfigRepositoryProvider.get();
            audioPlayerFragment.azanSettings = (AzanSettings) appModule.azanSettingsProvider.get();
            audioPlayerFragment.configHolder = (ConfigHolder) appModule.configHolderProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        p6.j componentContextWrapper = this.componentContextWrapper;
        // Checks that a repeat attach uses the same activity, since the wrapper is built only once
        // and would otherwise keep the old one.
        U0.a_2.c(componentContextWrapper == null || p6.f_2.c(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
