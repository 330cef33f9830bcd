/*
 * Acts as the activity-retained component: it wraps a ComponentProvider once at construction and
 * serves the retained lifecycle from that wrapper. It starts activity components by handing the
 * module and itself to ActivityCBuilder, the type ComponentRegistry's constructor takes as parent.
 */
package app.di;

import scope.FactoryProvider;
import scope.LazyProvider;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import provider.ObjectProvider;
import provider.ProviderWrapper;

public final class ProviderHolder implements FactoryProvider, LazyProvider, GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppModule module;
    public final ObjectProvider provider;
    public final ProviderHolder self = this;

    public ProviderHolder(AppModule appModule) {
        this.module = appModule;
        ComponentProvider provider0 = new ComponentProvider();
        // Wrapped once here, so any caching the wrapper does lasts as long as this holder.
        this.provider = ProviderWrapper.wrap(provider0);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(this.module, this.self);
    }

    // The lifecycle the wrapped provider keeps for this retained component.
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because ComponentProvider returns RetainedLifecycleImpl, which implements
        // Hilt's ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) this.provider.get();
    }
}
