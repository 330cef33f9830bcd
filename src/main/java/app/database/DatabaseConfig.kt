/*
 * Carries the context, nullable name, callback and two flags a database is set up with.
 */
package app.database

import android.content.Context

internal class DatabaseConfig (
    val context: Context,
    val name: String?,
    val callback: AdLoadCount,
    val inMemory: Boolean,
    val lenient: Boolean
)
