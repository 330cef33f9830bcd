/*
 * A Fragment base that wires dependencies in the Hilt style for two concrete screens, chosen by
 * the kind given to the constructor. On attach it wraps the host context once in a
 * ComponentContextWrapper. It then fills the subclass's fields from the ModuleComponent, which
 * generatedComponent creates lazily through a FragmentComponentManager. getContext, the layout
 * inflater and the default view-model factory all hand out wrapped versions. The injected flag
 * keeps injection to a single run even if both onAttach overloads execute.
 */
package app.bookmark.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;
import app.util5.ViewModelFactoryWrapper;
import app.di.AppModule;
import app.di.ModuleComponent;
import app.repository.RemoteConfigRepository;
import app.context.ComponentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.notify.TinyDB;
import app.policy.ConfigHolder;
import dagger.hilt.internal.Preconditions;
import app.util2.AppUtils;

import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment;
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment;

public abstract class HiltInjectedFragment extends Fragment implements ComponentHolder {
    public final int kind; // 0 = bookmark, otherwise home

    /**
     * Created on first use by generatedComponent. It is volatile so that a thread passing the
     * unlocked null check also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager = null;

    /**
     * Guards only the creation of componentManager.
     */
    public final Object lock = new Object();

    /**
     * Built once from the parent context and then reused. getContext returns this wrapper instead
     * of the raw host context.
     */
    public ComponentContextWrapper contextWrapper;
    /**
     * Set from AppUtils.isFragmentContextFixDisabled when the wrapper is built. While it is true,
     * getContext keeps returning the wrapper even after the host context has become null.
     */
    public boolean contextInjected;
    /**
     * Set to true before any field is filled, so a later attach call skips injection.
     */
    public boolean injected = false;

    public HiltInjectedFragment(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object generatedComponent() {
        // Both branches do the same double-checked creation. The second null test inside the lock
        // stops two threads from each building a manager.
        switch (kind) {
            case 0: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            default: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
        }
    }


    @Override
    public final Context getContext() {
        switch (kind) {
            case 0: {
                // Null is returned only when the host context is gone and contextInjected is
                // false. Otherwise the wrapper is built if needed and returned.
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                // After onAttach this is a no-op, because the wrapper already exists.
                ensureHiltContext();
                return contextWrapper;
            }
            default: {
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureHiltContextFallback();
                return contextWrapper;
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (kind) {
            case 0: {
                // In both branches the framework's default factory is passed through
                // ViewModelFactoryWrapper together with this fragment, so view models are made
                // through that wrapper.
                ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
                return ViewModelFactoryWrapper.wrap(this, delegate);
            }
            default: {
                ViewModelProvider.Factory mapper = super.getDefaultViewModelProviderFactory();
                return ViewModelFactoryWrapper.wrap(this, mapper);
            }
        }
    }


    /**
     * Does nothing once a wrapper exists, so repeated attach calls keep the first wrapper. The
     * flag is computed in the same step and never recomputed.
     */
    public void ensureHiltContext() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = new ComponentContextWrapper(parentContext, this);
            contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureHiltContext. The kind switch uses this one for every kind other than 0.
     */
    public void ensureHiltContextFallback() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = new ComponentContextWrapper(parentContext, this);
            contextInjected = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Each branch casts this to the concrete fragment class for its kind. A subclass that passes a
     * kind not matching its own class fails here with ClassCastException.
     */
    public final void injectFragmentMembers() {
        switch (kind) {
            case 0: {
                if (!injected) {
                    injected = true;
                    // generatedComponent must return a ModuleComponent; its module holds the
                    // providers read below.
                    ModuleComponent component = (ModuleComponent) generatedComponent();
                    CleanBookMarkFragment fragment = (CleanBookMarkFragment) this;
                    // Two values come from the module's providers via get(), while the native ads
                    // manager comes from a static AppModule method.
                    fragment.interstitialAdsManager = (ConfigHolder) component.module.configHolder.get();
                    fragment.nativeAdsManager = AppModule.provideNativeAdsManager(component.module);
                    fragment.remoteConfigRepo = (RemoteConfigRepository) component.module.remoteConfigRepo.get();
                }
                return;
            }
            default: {
                if (!injected) {
                    injected = true;
                    // The home screen's members, as its own base PrayerTimesMainHost fills them.
                    AppModule module = ((ModuleComponent) generatedComponent()).module;
                    CleanFirstFragment fragment = (CleanFirstFragment) (Object) this;
                    fragment.adsPrefs = (TinyDB) module.tinyDB.get();
                    fragment.interAdsManager = (ConfigHolder) module.configHolder.get();
                }
                return;
            }
        }
    }

    /**
     * super.onAttach has to run first so that super.getContext() is set before the wrapper is
     * built from it. Injection then runs against a ready component.
     */
    @Override
    public final void onAttach(Context parentContext) {
        switch (kind) {
            case 0: {
                super.onAttach(parentContext);
                ensureHiltContext();
                injectFragmentMembers();
                return;
            }
            default: {
                super.onAttach(parentContext);
                ensureHiltContextFallback();
                injectFragmentMembers();
                return;
            }
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (kind) {
            case 0: {
                LayoutInflater cloned = super.onGetLayoutInflater(bundle);
                // Each call clones the inflater into a new ComponentContextWrapper around it,
                // separate from contextWrapper, so inflated views get a wrapped context instead of
                // the plain one.
                return cloned.cloneInContext(new ComponentContextWrapper(cloned, this));
            }
            default: {
                LayoutInflater cloned = super.onGetLayoutInflater(bundle);
                return cloned.cloneInContext(new ComponentContextWrapper(cloned, this));
            }
        }
    }

    @Override
    public final void onAttach(Activity parentActivity) {
        switch (kind) {
            case 0: {
                super.onAttach(parentActivity);
                ComponentContextWrapper inlineContext = contextWrapper;
                // The check passes when no wrapper exists yet, or when the wrapper's activity is
                // the one now attaching. A fragment reattached to a different activity fails it.
                boolean check = inlineContext == null || FragmentComponentManager.findActivity(inlineContext) == parentActivity;
                // This has to run before ensureHiltContext, because that call keeps any old
                // wrapper and would never notice the activity change.
                Preconditions.checkArgument(check, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureHiltContext();
                injectFragmentMembers();
                return;
            }
            default: {
                super.onAttach(parentActivity);
                ComponentContextWrapper inlineContext = contextWrapper;
                boolean check = inlineContext == null || FragmentComponentManager.findActivity(inlineContext) == parentActivity;
                Preconditions.checkArgument(check, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureHiltContextFallback();
                injectFragmentMembers();
                return;
            }
        }
    }
}
