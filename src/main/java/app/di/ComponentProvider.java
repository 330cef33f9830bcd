package app.di;

import provider.ObjectProvider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Every get() builds a new RetainedLifecycleImpl; any sharing comes from the wrapper applied by
 * ProviderHolder.
 */
public final class ComponentProvider implements ObjectProvider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
