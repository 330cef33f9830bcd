/*
 * Keeps the app module for the service-level component and adds no behaviour of its own.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import modules.ScopedModule;

public final class ModuleHolder implements GeneratedComponent, ScopedModule, dagger.hilt.android.components.ServiceComponent {
    public final AppModule module;

    public ModuleHolder(AppModule appModule) {
        this.module = appModule;
    }
}
