/*
 * Returns either a ViewModelStore or CreationExtras, chosen by number. Each instance reads
 * parent.value only inside invoke, so the owner Lazy is first resolved when the lambda is called,
 * not when it is built. Store cases cast hard and fail if the owner is not a ViewModelStoreOwner.
 * Extras cases fall back to the empty extras when the owner has no default factory.
 */
package app.bookmark.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even numbers return the owner's view model store, odd numbers its default creation extras.
class ViewModelLambda(val parent: Lazy<*>, val number: Int) : Function0<Any> {
    /**
     * Even numbers from 0 to 18 map to the store. Every other value, including negatives and any
     * number above 18, falls through to the else branch and yields creation extras.
     */
    public override fun invoke(): Any = when(number) {
        // This is a hard cast: an owner that is not a ViewModelStoreOwner throws a
        // ClassCastException.
        0 -> (parent.value as ViewModelStoreOwner).viewModelStore
        // A soft cast, so an owner without a default factory gets CreationExtras.Empty rather than a crash.
        1 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        2 -> (parent.value as ViewModelStoreOwner).viewModelStore
        3 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        4 -> (parent.value as ViewModelStoreOwner).viewModelStore
        5 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        6 -> (parent.value as ViewModelStoreOwner).viewModelStore
        7 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        8 -> (parent.value as ViewModelStoreOwner).viewModelStore
        9 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        10 -> (parent.value as ViewModelStoreOwner).viewModelStore
        11 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        12 -> (parent.value as ViewModelStoreOwner).viewModelStore
        13 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        14 -> (parent.value as ViewModelStoreOwner).viewModelStore
        15 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        16 -> (parent.value as ViewModelStoreOwner).viewModelStore
        17 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        // This is the last explicit store case, so number 20 would give extras rather than a
        // store, even though 20 is even.
        18 -> (parent.value as ViewModelStoreOwner).viewModelStore
        else -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
