/*
 * An ItemChange reporting the named item as added; toString prints it as Added(itemName=...).
 */
package app.ralmelin

data class ItemAdded(val itemName: String) : ItemChange() {
    override fun toString() = "Added(itemName=$itemName)"
}
