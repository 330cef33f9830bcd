package app.prayer.settings

import android.content.Context
import android.support.v4.media.session.LocalDataSource
import app.notify.TinyDB
import app.outline.GlyphTable
import app.prayer.model.CalculationMethod
import app.prayer.model.CalculationMethodItem
import app.util.CalcMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MethodSelector(
    val context: Context,
    val localDataSource: LocalDataSource
) {
    /**
     * Loads the saved country and derives the best matching calculation method.
     * Returns a pair of (derived method, country string).
     */
    fun loadSavedCountry(): Pair<CalculationMethod, String> {
        // The stored country is lowercased before lookup, so the code table sees one case
        // regardless of how it was saved; a missing value becomes an empty string.
        val country = localDataSource.tinyDB.preferences.getString("country", "").orEmpty().lowercase()
        // A blank country skips the lookup entirely and falls back to Muslim World League.
        val method = if (country.isNotBlank()) {
            LocalDataSource.toCalculationMethod(GlyphTable.getCountryCode(country))
        } else {
            CalculationMethod.MUSLIM_WORLD_LEAGUE
        }
        return Pair(method, country)
    }

    /**
     * Builds the list of available calculation method options.
     * OTHER is excluded.
     */
    fun buildMethodOptions(selectedMethod: CalculationMethod): ArrayList<CalculationMethodItem> {
        // OTHER is filtered out here, so the mapping below never sees it.
        val methods = CalcMethod.values().filter { it != CalcMethod.OTHER }

        // The list is presized to the filtered count, and the options keep the declaration order
        // of CalcMethod.
        return methods.mapTo(ArrayList(methods.size)) { calcMethod ->
            val domainMethod = LocalDataSource.toCalculationMethod(calcMethod)
            CalculationMethodItem(
                method = domainMethod,
                displayName = GlyphTable.getMethodName(calcMethod, context),
                anglesDescription = GlyphTable.buildPrayerSummary(calcMethod, context),
                isSelected = domainMethod == selectedMethod
            )
        }
    }

    /**
     * Re-reads the saved settings on the main dispatcher.
     */
    suspend fun refreshSettings() {
        // The loaded pair is discarded; only the read's side effects, if any, happen here.
        withContext(Dispatchers.Main) {
            loadSavedCountry()
        }
    }
}
