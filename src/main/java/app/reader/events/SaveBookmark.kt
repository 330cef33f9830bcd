/*
 * Event data holding a bookmark's page title, page number and velroZo.
 */
package app.reader.events

import data.DatabaseBuilder

data class SaveBookmark(
    val pageTitle: String,
    val pageNo: Int,
    val velroZo: Int
): DatabaseBuilder()
