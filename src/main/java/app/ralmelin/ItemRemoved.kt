/*
 * An ItemChange reporting the named item as removed; toString prints it as Removed(itemName=...).
 */
package app.ralmelin

data class ItemRemoved(val itemName: String) : ItemChange() {
    override fun toString() = "Removed(itemName=$itemName)"
}
