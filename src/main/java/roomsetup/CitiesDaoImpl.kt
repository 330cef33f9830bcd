// No original is in the tree: app/core/DispatchHolder.kt (kind 24), a merged class that does not build yet, only keeps a CitiesDao as its target.
package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.room.RoomDb_Impl

/**
 * CitiesDao over the CitiesList table.
 */
class CitiesDaoImpl(private val db: RoomDb_Impl) : CitiesDao {

    private fun row(c: Cursor) =
        CitiesData(c.int("id"), c.text("city")!!, c.double("latitude"), c.double("longitude"), c.text("country")!!)

    /** An id of 0 is unset: the row gets a new id (as Room's autoGenerate key), so cities without ids do not replace one another. */
    override suspend fun insertCitiesData(name: List<CitiesData>) {
        db.onExecutor(true) {
            db.write(
                "INSERT OR REPLACE INTO `CitiesList` (`id`,`city`,`latitude`,`longitude`,`country`) VALUES (nullif(?, 0),?,?,?,?)",
                name.map { arrayOf(it.id, it.city, it.latitude, it.longitude, it.country) }
            )
        }
    }

    override fun getCitiesData(): LiveData<List<CitiesData?>?> =
        db.live("CitiesList") { db.queryList("Select * from CitiesList", arrayOf(), ::row) }

    override fun countCities(): Int = db.queryInt("select count(city) from CitiesList") ?: 0
}
