/*
 * Bulk-loads cities_table with REPLACE and reads it back as LiveData or as a count.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import free.alquran.holyquran.model.CitiesData

@Keep
@Dao
interface CitiesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCitiesData(name: List<CitiesData>)

    @Query("Select * from cities_table")
    fun getCitiesData(): LiveData<List<CitiesData?>?>

    /**
     * count(name) skips rows whose name is NULL.
     */
    @Query("select count(name) from cities_table")
    fun countCities(): Int

}
