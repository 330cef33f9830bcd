/*
 * Base activity for Hilt-style injection, shared by three screens that are told apart by an
 * integer variant passed to the constructor. The constructor registers a context-available
 * callback cast to the concrete screen class. The component manager is created lazily, once per
 * instance, under a lock. onCreate takes a SavedStateHandleHolder from that manager and onDestroy
 * clears it, so onCreate must run first for there to be anything to clear. Apart from the
 * constructor, every per-variant branch runs identical code.
 */
package app.counter;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.settings.ContextAvailableCallback;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy;
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain;
import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

public abstract class BaseActivity2 extends AppCompatActivity implements GeneratedComponentManager<Object> {

/**
 * Sets the constructor's cast: 1 means prayer times, 2 means the base activity, and any other
 * value means the counter screen. If the runtime class does not match, the cast throws
 * ClassCastException.
 */
public final int variant;
/**
 * Monitor that guards the one-time creation of componentManager.
 */
public final Object lock;
/**
 * volatile so that the double-checked initialization gives other threads a fully built manager.
 */
public volatile ActivityComponentManager componentManager;
public boolean injected;
/**
 * Holder fetched in onCreate and cleared in onDestroy; it stays null when the application is not a
 * GeneratedComponentManager.
 */
public SavedStateHandleHolder lifecycleBinding;

public BaseActivity2(int variant) {
    super();
    this.variant = variant;
    this.lock = new Object();
    this.injected = false;

    switch (this.variant) {
        case 1:
            // Registered in the constructor so the callback runs when a context first becomes
            // available, before onCreate. The trailing number goes to ContextAvailableCallback
            // unchanged.
            addOnContextAvailableListener(
                    new ContextAvailableCallback((CleanPrayerTimesMain) (Object) this, 8));
            return;
        case 2:
            addOnContextAvailableListener(
                    new ContextAvailableCallback((BaseActivity) (Object) this, 10));
            return;
        default:
            addOnContextAvailableListener(
                    new ContextAvailableCallback((CounterActivtiy) (Object) this, 7));
            return;
    }
}

public final ActivityComponentManager getComponentManager() {
    switch (this.variant) {
        case 1:
            // Double-checked locking: the outer check skips the lock once the manager exists. The
            // inner check keeps two threads that both passed the outer check from creating two
            // managers.
            if (this.componentManager == null) {
                synchronized (this.lock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return this.componentManager;
        case 2:
            if (this.componentManager == null) {
                synchronized (this.lock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return this.componentManager;
        default:
            if (this.componentManager == null) {
                synchronized (this.lock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager((Activity) this);
                    }
                }
            }
            return this.componentManager;
    }
}

@Override
public final Object generatedComponent() {
    // Goes through getComponentManager, so the first call here also creates the manager.
    switch (this.variant) {
        case 0:
            return getComponentManager().generatedComponent();
        case 1:
            return getComponentManager().generatedComponent();
        default:
            return getComponentManager().generatedComponent();
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    switch (this.variant) {
        case 0:
            super.onCreate(savedInstanceState);
            // A holder is fetched only when the application hosts a generated component; otherwise
            // lifecycleBinding stays null and onDestroy skips clearing.
            if (getApplication() instanceof GeneratedComponentManager) {
                SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                lifecycleBinding = holder;
                // An invalid holder is given this activity's default view-model creation extras.
                if (holder.isInvalid()) {
                    lifecycleBinding.setExtras(getDefaultViewModelCreationExtras());
                }
            }
            return;
        case 1:
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                lifecycleBinding = holder;
                if (holder.isInvalid()) {
                    lifecycleBinding.setExtras(getDefaultViewModelCreationExtras());
                }
            }
            return;
        default:
            super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager) {
                SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                lifecycleBinding = holder;
                if (holder.isInvalid()) {
                    lifecycleBinding.setExtras(getDefaultViewModelCreationExtras());
                }
            }
            return;
    }
}

@Override
public void onDestroy() {
    switch (this.variant) {
        case 0: {
            super.onDestroy();
            SavedStateHandleHolder holder = lifecycleBinding;
            // Null when onCreate skipped the holder; the check avoids a NullPointerException on
            // clear.
            if (holder != null) {
                holder.clear();
            }
            return;
        }
        case 1: {
            super.onDestroy();
            SavedStateHandleHolder holder = lifecycleBinding;
            if (holder != null) {
                holder.clear();
            }
            return;
        }
        default: {
            super.onDestroy();
            SavedStateHandleHolder holder = lifecycleBinding;
            if (holder != null) {
                holder.clear();
            }
            return;
        }
    }
}

@Override
public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    switch (this.variant) {
        case 0:
            // Wraps AppCompatActivity's default factory with Hilt's activity factory, which
            // supplies injected view models and leaves the rest to the wrapped default.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        case 1:
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        default:
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
}
