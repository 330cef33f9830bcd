/*
 * Copies the initial entries once into its own map. get returns null when a key is missing or its
 * stored value is null.
 */
package app.extras

class MutableCreationExtras(initialExtras : CreationExtras = a_2.b) : CreationExtras() {

    init {
        extrasMap.putAll(initialExtras.extrasMap)

    }

    operator fun <T> get(key:b_2<T>):T?{
        @Suppress("UNCHECKED_CAST")
        return extrasMap[key] as? T
    }

    operator fun <T: Any> set(key:b_2<T> , t : T?){
        extrasMap[key]=t
    }
}
