/*
 * Seeds the local qari and city tables from bundled raw JSON resources as a coroutine WorkManager
 * job. The qari table is rebuilt when it is empty or when CityManager reports no stored timestamp
 * flag. The flag is set only after the insert and the timestamp update finish, so later runs skip
 * this step. Cities are parsed and inserted only while their count is zero. No step returns
 * failure or retry.
 */
package free.alquran.holyquran.workerPackg

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.azan.CityManager
import free.alquran.holyquran.R
import free.alquran.holyquran.room.CitiesData
import qari.QariRepository
import cities.CitiesRepository
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Calendar

/**
 * Because the constructor takes repositories beyond Context and WorkerParameters, WorkManager's
 * default reflective factory cannot build this worker, so a custom factory must supply them.
 */
class DataSyncWorkManager(
    context: Context,
    workerParameters: WorkerParameters,
    private val repository: CityManager,
    val qariRepository: QariRepository,
    val citiesRepository: CitiesRepository,
) :
    CoroutineWorker(context, workerParameters) {

    private val appContext: Context = context.applicationContext

    @SuppressLint("SuspiciousIndentation")
    override suspend fun doWork(): Result {
        Log.d("cvrrr", "doWork work started")
        AppLogger.log("worker started ${Calendar.getInstance().time}")
        val isTimestampAdded = repository.isTimeStampAdded()
        val qariCount = qariRepository.getQariCount()

        // Existing qari rows are deleted before the insert, so a reload after a lost flag does not
        // add the data a second time.
        if (qariCount == 0 || !isTimestampAdded) {
            qariRepository.deleteQari()
            appContext.resources.openRawResource(R.raw.qari_list).use { inputStream ->
                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }.let { jsonString ->
                    withContext(Dispatchers.IO) {
                        qariRepository.insertQariData(jsonString)
                    }
                    // This log also runs at the end of doWork, so a run that reloads qaris writes
                    // "worker ended" twice.
                    AppLogger.log("worker ended ${Calendar.getInstance().time}")
                }
            }

            withContext(Dispatchers.IO) {
                qariRepository.updateTimeStamp()
            }
            repository.insertLastAddedTimestamp(true)
        }

        // This is a row count. Once any city row exists, the bundled file is never read again.
        val isDataAdded = citiesRepository.getCities()
        if (isDataAdded == 0) {
            appContext.resources.openRawResource(R.raw.cities_data).use { inputStream ->
                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }.let { jsonString ->
                    val citiesList = arrayListOf<CitiesData>()
                    withContext(Dispatchers.IO) {
                        // A missing "cities" key throws here. Inside each entry, optString gives
                        // "" for a missing field and optDouble gives NaN.
                        val freeCitiesArray = JSONObject(jsonString).getJSONArray("cities")
                        for (i in 0 until freeCitiesArray.length()) {
                            citiesList.add(
                                CitiesData(
                                    city = freeCitiesArray.getJSONObject(i).optString("city_name"),
                                    latitude = freeCitiesArray.getJSONObject(i).optDouble("latitude"),
                                    longitude = freeCitiesArray.getJSONObject(i).optDouble("longitude"),
                                    country = freeCitiesArray.getJSONObject(i).optString("country")
                                )
                            )
                        }
                    }
                    withContext(Dispatchers.IO) {
                        // Rows are inserted one at a time on the IO dispatcher.
                        citiesList.forEach { citiesRepository.insertCities(it) }
                    }
                }
            }
        }

        AppLogger.log("worker ended ${Calendar.getInstance().time}")
        return Result.success()
    }
}
