package app.di;

import provider.ObjectProvider;

import component.ServiceObject;

/**
 * Every get() builds a new ServiceObject; any sharing comes from the wrapper applied by
 * ProviderHolder.
 */
public final class ComponentProvider implements ObjectProvider {
    @Override
    public final Object get() {
        return new ServiceObject();
    }
}
