// The component builders Hilt's managers ask the graph for (the builder roles of the merged
// q class, whose branches are nowhere in the tree; ComponentRegistry's q(23, module, parent) is
// ViewModelCBuilder). None of the components keeps the activity, fragment, handle or lifecycle
// it is given: each holds the module and its parent only.
package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class RetainedCBuilder(val module: AppModule) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

    override fun build(): ActivityRetainedComponent = ProviderHolder(module)
}

class ActivityCBuilder(val module: AppModule, val parent: ProviderHolder) : ActivityComponentBuilder {
    override fun activity(activity: Activity): ActivityComponentBuilder = this

    override fun build(): ActivityComponent = ComponentRegistry(module, parent)
}

class FragmentCBuilder(val module: AppModule, val parent: ComponentRegistry) : FragmentComponentBuilder {
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    override fun build(): FragmentComponent = ModuleComponent(module, parent)
}

class ViewModelCBuilder(val module: AppModule, val parent: ProviderHolder) : ViewModelComponentBuilder {
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = ServiceComponent(module, parent)
}
