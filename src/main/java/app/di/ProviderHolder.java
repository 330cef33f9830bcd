package app.di;

import scope.FactoryProvider;
import scope.LazyProvider;

import dagger.hilt.internal.GeneratedComponent;

import provider.ObjectProvider;
import provider.ProviderWrapper;

public final class ProviderHolder implements FactoryProvider, LazyProvider, GeneratedComponent {
    public final AppModule module;
    public final ObjectProvider provider;
    public final ProviderHolder self = this;

    public ProviderHolder(AppModule appModule) {
        this.module = appModule;
        ComponentProvider provider0 = new ComponentProvider();
        // The raw provider is only reached through this wrapper.
        this.provider = ProviderWrapper.wrap(provider0);
    }
}
