/*
 * Holds keyed values whose equality and hash code come only from the map's entries, not from the
 * subclass.
 */
package app.extras

abstract class CreationExtras() {
    val extrasMap :MutableMap<b_2<*>,Any?> = mutableMapOf()

    override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        return extrasMap == other.extrasMap
    }

    override fun hashCode(): Int  = extrasMap.hashCode()

    override fun toString(): String  ="CreationExtras(extras=${extrasMap})"

}
