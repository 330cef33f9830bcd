/*
 * Startup initializer that wraps the CityManager from the LoggingEntryPoint in an AnalyticsLogger
 * and adds it to AppLogger's tree list.
 */
package free.alquran.holyquran.baseapp

import androidx.startup.Initializer
import android.content.Context
import app.azan.AnalyticsLogger
import app.azan.CityManager
import app.di.AppModule
import app.outline.GlyphTable
import logs.AppLogger
import logs.LogTree
import initialization.LoggingEntryPoint

class LoggingInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        val entryPoint = GlyphTable.getGlideEntryPoint(
            context,
            LoggingEntryPoint::class.java
        )
        // Both casts throw ClassCastException if the entry point or the provided object has
        // another type.
        val cityManager = (entryPoint as AppModule).cityManager.get() as CityManager
        val rootLogger = AppLogger.root

        val tree: LogTree = AnalyticsLogger(cityManager)


        require(tree !== rootLogger) {
            "Cannot plant Timber into itself."
        }

        // Plant the tree and refresh the cached array of planted trees.
        val trees = AppLogger.trees
        // Locking on the list keeps the add and the array copy together, so concurrent planters
        // cannot interleave between them.
        synchronized(trees) {
            trees.add(tree)
            val array = trees.toTypedArray<LogTree>()
            AppLogger.treeArray = array
        }
    }
}
