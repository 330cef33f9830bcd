// The syncCitiesAndQariDataUseCase role of app/session2/PromotionBinding (the constructor taking
// a Context, the app preferences, the reciter and the cities repositories), on its own.
// app/startup2/SyncCitiesAndQariCoroutine.kt reads these fields.
package app.settings

import android.content.Context
import app.cities.CitiesRepository
import app.data.PurchaseChecker
import app.prayer.settings.QariRepository

class SyncCitiesAndQariDataUseCase(
    val appContext: Context,
    val appPrefRepo: PurchaseChecker,
    val qariRepository: QariRepository,
    val citiesRepository: CitiesRepository
)
