package app.di;

import generated.Component;

import modules.ScopedModule;

/**
 * Holds only the AppModule; no providers are built here.
 */
public final class ModuleHolder implements Component, ScopedModule {
    public final AppModule module;

    public ModuleHolder(AppModule appModule) {
        this.module = appModule;
    }
}
