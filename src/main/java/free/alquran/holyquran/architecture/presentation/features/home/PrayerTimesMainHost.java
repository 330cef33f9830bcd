package free.alquran.holyquran.architecture.presentation.features.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.context.ComponentContextWrapper;
import app.di.AppModule;
import app.di.ModuleComponent;
import app.notify.TinyDB;
import app.policy.ConfigHolder;
import app.util2.AppUtils;
import app.util5.ViewModelFactoryWrapper;

/**
 * The injecting base of the home screen: it owns the fragment's component and wrapped context
 * and fills CleanFirstFragment's ad preferences and interstitial manager from the module once it
 * is attached. The kind only names the screen it was built for.
 */
public abstract class PrayerTimesMainHost extends Fragment implements GeneratedComponentManager<Object> {
    public final int kind;
    public ComponentContextWrapper componentContext;
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public PrayerTimesMainHost(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, so concurrent callers share one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only before the first attach, or after detaching while the fix flag is off.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextFixDisabled = AppUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads come here; the flag keeps it to one injection.
        if (!this.injected) {
            this.injected = true;
            AppModule module = ((ModuleComponent) generatedComponent()).module;
            CleanFirstFragment fragment = (CleanFirstFragment) this;
            fragment.adsPrefs = (TinyDB) module.tinyDB.get();
            fragment.interAdsManager = (ConfigHolder) module.configHolder.get();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
