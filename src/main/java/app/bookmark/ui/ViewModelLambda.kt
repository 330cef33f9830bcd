package app.bookmark.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import c9.f_2

// Even numbers return the owner's view model store, odd numbers its default creation extras.
class ViewModelLambda(val parent: f_2, val number: Int) : Function0<Any> {
    /**
     * Any number above 18 falls to the else branch, so it also yields creation extras, keeping the
     * even/odd rule for every value.
     */
    public override fun invoke(): Any = when(number) {
        // A hard cast: if the owner is not a ViewModelStoreOwner this throws ClassCastException
        // instead of falling back.
        0 -> (parent.value as ViewModelStoreOwner).viewModelStore
        // A soft cast, so an owner without a default factory gets p0.a_2.b rather than a crash.
        1 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        2 -> (parent.value as ViewModelStoreOwner).viewModelStore
        3 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        4 -> (parent.value as ViewModelStoreOwner).viewModelStore
        5 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        6 -> (parent.value as ViewModelStoreOwner).viewModelStore
        7 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        8 -> (parent.value as ViewModelStoreOwner).viewModelStore
        9 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        10 -> (parent.value as ViewModelStoreOwner).viewModelStore
        11 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        12 -> (parent.value as ViewModelStoreOwner).viewModelStore
        13 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        14 -> (parent.value as ViewModelStoreOwner).viewModelStore
        15 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        16 -> (parent.value as ViewModelStoreOwner).viewModelStore
        17 -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
        18 -> (parent.value as ViewModelStoreOwner).viewModelStore
        else -> (parent.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a_2.b
    }
}
