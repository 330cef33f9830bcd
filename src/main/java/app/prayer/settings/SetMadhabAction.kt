package app.prayer.settings

import android.support.v4.media.session.LocalDataSource
import app.notify.TinyDB
import app.prayer.model.AsrMethod
import app.util.ViewModelFactoryWrapper
import app.prayer.calc.CalcSettings

/**
 * Changes the Asr madhab and passes it on together with the saved calculation method.
 */
class SetMadhabAction(private val settingsHolder: MethodSelector, private val madhab: AsrMethod) {
    operator fun invoke() {
        val method = settingsHolder.localDataSource
        val currentMethod = method.loadAsrMethod()
        // No-op when the madhab is unchanged, so neither the pref nor the alarms are touched.
        if (currentMethod == madhab) return
        
        // Exhaustive over AsrMethod, so adding a constant there fails compilation here until it is
        // mapped.
        val madhabEnum = when (madhab) {
            AsrMethod.SHAFI -> CalcSettings.SHAFI
            AsrMethod.HANAFI -> CalcSettings.HANAFI
        }
        
        // Stored as the enum's toString text under madhabkey. This write happens before
        // applyCalculationSettings is called.
        TinyDB.getInstance(method.context).putString("madhabkey", madhabEnum.toString())

        // The calculation method is reread from saved prefs, so only the madhab changes.
        method.applyCalculationSettings(LocalDataSource.toCalculationMethod(ViewModelFactoryWrapper.getCalcMethod(method.context)), madhab)
    }
}
