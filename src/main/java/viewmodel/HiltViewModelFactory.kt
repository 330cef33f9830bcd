/*
 * Creates view models in one of three ways chosen by mode, all through the single override b. Mode
 * 0 assembles a component from the parts held in source and maps class-name keys to providers. It
 * then uses either a mapped provider or an assisted factory with a creation callback, and ties a
 * fresh RetainedLifecycle to the new view model's clearing. Mode 1 finds the requested class in an
 * initializer array and runs that initializer with the extras. Any other mode builds an
 * EntryPointViewModel from the application's singleton component and a listener carrying the
 * extras.
 */
package viewmodel

import android.content.Context
import android.support.v4.media.session.q
import androidx.lifecycle.e0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.m0_2
import checks.CollectionChecks
import cleanup.ViewModelState
import com.bumptech.glide.c_2
import di.RetainedComponent
import di.SingletonComponent
import di.ViewModelComponent
import entry.EntryPointViewModel
import entrypoints.EntryPointLookup
import extras.ModelInitializer
import extras.ViewModelExtras
import immutable.ReadOnlyMap
import inject.MultiBindingProvider
import listeners.PermissionRequestListener
import maps.MapBuilder
import java.io.Closeable

/**
 * The type source must have depends on mode: q for 0, Array<ModelInitializer> for 1 and Context
 * otherwise; a mismatch fails with ClassCastException at the cast inside b.
 */
class HiltViewModelFactory(val source: Any, val mode: Int) : m0_2 {

    /**
     * Shorthand for the initializer-list path: passes the array as source with mode 1.
     */
    constructor(initializers: Array<ModelInitializer>) : this(initializers, 1)

    // mode 0: Hilt-bound view models, 1: initializer list, otherwise: entry point view model
    @Suppress("UNCHECKED_CAST")
    override fun <T : k0_2> b(modelClass: Class<T>, extras: ViewModelExtras): T {
        return when (mode) {
            0 -> {
                // A new lifecycle for each created view model; it reaches dispatchCleared only
                // through the closeable registered further down.
                val lifecycle = RetainedLifecycle()
                val holder = source as q
                e0_2.c(extras)
                val component = ViewModelComponent(holder.b as SingletonComponent, holder.c as RetainedComponent)
                val entryPoint = c_2.f(component, FactoryEntryPoint::class.java) as ViewModelComponent
                // The map is presized for exactly the 23 entries put below, so adding a provider
                // means raising both numbers.
                CollectionChecks.checkNonNegative(23, "expectedSize")
                val builder = MapBuilder(23)
                builder.put("O8.a", entryPoint.singletonComponent.firstViewModelProvider)
                builder.put("O8.h", entryPoint.secondViewModelProvider)
                builder.put("H8.s", entryPoint.thirdViewModelProvider)
                builder.put("F6.f0", entryPoint.fourthViewModelProvider)
                builder.put("b7.l0", entryPoint.fifthViewModelProvider)
                builder.put("c7.x", entryPoint.sixthViewModelProvider)
                builder.put("e7.Y", entryPoint.seventhViewModelProvider)
                builder.put("H6.o", entryPoint.eighthViewModelProvider)
                builder.put("n7.H", entryPoint.ninthViewModelProvider)
                builder.put("u7.f", entryPoint.tenthViewModelProvider)
                builder.put("A8.X", entryPoint.eleventhViewModelProvider)
                builder.put("a7.k", entryPoint.twelfthViewModelProvider)
                builder.put("L8.k", entryPoint.thirteenthViewModelProvider)
                builder.put("q8.g", entryPoint.fourteenthViewModelProvider)
                builder.put("x7.p0", entryPoint.fifteenthViewModelProvider)
                builder.put("T6.f", entryPoint.sixteenthViewModelProvider)
                builder.put("l8.c", entryPoint.seventeenthViewModelProvider)
                builder.put("d7.T", entryPoint.eighteenthViewModelProvider)
                builder.put("m8.a", entryPoint.nineteenthViewModelProvider)
                builder.put("O8.t", entryPoint.twentiethViewModelProvider)
                builder.put("m7.d", entryPoint.twentyFirstViewModelProvider)
                builder.put("Y6.m", entryPoint.twentySecondViewModelProvider)
                builder.put("A8.p0", entryPoint.twentyThirdViewModelProvider)
                // Keys are matched against modelClass.name; a class with no entry yields a null
                // provider here rather than an exception.
                val viewModelMap = builder.build()
                if (modelClass == null) {
                    throw IllegalArgumentException("Key must be a class")
                }
                val provider = viewModelMap.get(modelClass.name) as MultiBindingProvider?
                val creationCallback = extras.get(ViewModelExtrasKeys.creationCallbackKey) as ((Any?) -> Any?)?
                c_2.f(component, FactoryEntryPoint::class.java) as FactoryEntryPoint
                val assistedFactory = ReadOnlyMap.EMPTY.get(modelClass)
                val viewModel: k0_2
                // Exactly one source must be present: with no assisted factory the class needs a
                // map provider and no creation callback, and with one it needs a callback and no
                // provider; every other combination throws.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    // The provider's output is cast to k0_2, so a provider of another type fails
                    // here with ClassCastException.
                    viewModel = provider.get() as k0_2
                } else {
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    // The callback receives the assisted factory and must return the view model.
                    viewModel = creationCallback.invoke(assistedFactory) as k0_2
                }
                // Clearing the view model also clears its retained lifecycle
                val closeable = Closeable { lifecycle.dispatchCleared() }
                // When a is null, no closeable is registered and this lifecycle is never
                // dispatched cleared.
                val state: ViewModelState? = viewModel.a
                if (state != null) {
                    // A state already marked cleared gets the closeable closed at once through
                    // ViewModelState.close instead of queued.
                    if (state.isCleared) {
                        ViewModelState.close(closeable)
                    } else {
                        // Appends while holding state.lock, so the append cannot interleave with
                        // other code that takes the same lock.
                        synchronized(state.lock) {
                            state.closeables.add(closeable)
                        }
                    }
                }
                // T is erased, so a mismatched type surfaces at the caller's use rather than at
                // this cast.
                viewModel as T
            }
            1 -> {
                val kotlinClass = modelClass.kotlin
                val initializers = source as Array<ModelInitializer>
                // Searches a copy of the array; when one class has duplicate entries, the first in
                // array order wins.
                val copiedInitializers = initializers.copyOf()
                // KClass equality means an exact class match: a subclass does not match an entry
                // for its superclass.
                val initializer = copiedInitializers.firstOrNull { it.modelClass == kotlinClass }
                // Null when no initializer matches or the matching one returns null; both cases
                // end in the exception below.
                val viewModel = initializer?.initializer?.invoke(extras) as k0_2?
                if (viewModel == null) {
                    throw IllegalArgumentException("No initializer set for given class " + com.bumptech.glide.d_2.l(kotlinClass))
                }
                viewModel as T
            }
            else -> {
                // A new listener for each call carries the extras as its payload into the view
                // model.
                val listener = PermissionRequestListener(23, false)
                listener.payload = extras
                // source serves as the Context used to reach the application entry point, and its
                // singleton component is wrapped in a new retained component.
                val singletonComponent = (EntryPointLookup.fromApplication(source as Context, entry.AppEntryPoint::class.java) as SingletonComponent).singletonComponent
                val retainedComponent = RetainedComponent(singletonComponent)
                // modelClass is not consulted here: every call returns a new EntryPointViewModel,
                // which must be assignable to the requested T.
                EntryPointViewModel(retainedComponent, listener) as T
            }
        }
    }
}
