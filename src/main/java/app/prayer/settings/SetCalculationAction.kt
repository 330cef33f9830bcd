package app.prayer.settings

import android.support.v4.media.session.LocalDataSource
import app.notify.TinyDB
import app.prayer.model.CalculationMethod
import app.util.ViewModelFactoryWrapper

/**
 * Changes the calculation method and keeps the current madhab.
 */
class SetCalculationAction(private val settingsHolder: MethodSelector, private val calculationMethod: CalculationMethod) {
    operator fun invoke() {
        val method = settingsHolder.localDataSource
        val currentMethod = LocalDataSource.toCalculationMethod(ViewModelFactoryWrapper.getCalcMethod(method.context))
        // No-op when the saved method already matches.
        if (currentMethod == calculationMethod) return
        
        val calcMethodEnum = LocalDataSource.toCalcMethod(calculationMethod)
        // Stored as the toString of the toCalcMethod result under calculationkey, before
        // applyCalculationSettings is called.
        TinyDB.getInstance(method.context).putString("calculationkey", calcMethodEnum.toString())

        // Passes the current madhab from loadAsrMethod() so it is kept unchanged.
        method.applyCalculationSettings(calculationMethod, method.loadAsrMethod())
    }
}
