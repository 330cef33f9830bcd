/*
 * Returns the host activity's ViewModel store for index 0, its default creation extras for index
 * 1, and its default factory for any other index.
 */
package app.premium

class ActivityStoreProvider(val fragment: PremiumScreenFragment,val index:Int):Function0<Any> {
    override fun invoke(): Any = when (index){
        0->{
            fragment.requireActivity().viewModelStore
        }
        1->{
            fragment.requireActivity().defaultViewModelCreationExtras
        }
        else->{
            fragment.requireActivity().defaultViewModelProviderFactory
        }



    }
}
