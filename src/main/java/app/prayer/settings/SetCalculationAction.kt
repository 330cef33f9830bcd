package app.prayer.settings

import android.content.Context
import android.support.v4.media.session.q
import app.notify.TinyDB
import app.prayer.model.CalculationMethod
import app.util5.ViewModelFactoryWrapper

/**
 * Changes the calculation method and keeps the current madhab.
 */
class SetCalculationAction(private val settingsHolder: MethodSelector, private val calculationMethod: CalculationMethod) {
    operator fun invoke() {
        val method = settingsHolder.localDataSource
        val currentMethod = q.m(ViewModelFactoryWrapper.getCalcMethod(method.b as Context))
        // No-op when the saved method already matches.
        if (currentMethod == calculationMethod) return
        
        val calcMethodEnum = q.n(calculationMethod)
        // Stored as the toString of the q.n result under calculationkey, before t is called.
        TinyDB.getInstance(method.b as Context).putString("calculationkey", calcMethodEnum.toString())

        // Passes the current madhab from h() so it is kept unchanged.
        method.t(calculationMethod, method.h())
    }
}
