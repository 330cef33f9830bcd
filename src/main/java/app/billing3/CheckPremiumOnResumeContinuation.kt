/*
 * On resume, asks the use case which premium dialog applies and sends it as an effect unless the
 * type is None.
 */
package app.billing3

import android.util.Log

suspend fun PremiumViewModel2.checkPremiumOnResume() {
    val type = checkPremiumOnResumeUseCase.invoke()
    Log.d("cvrrr", "uiEffect CheckPremiumDialogOnResume $type")
    when (type) {
        PremiumDialogType.None -> Unit
        else -> {
            effectChannel.send(ShowPremiumDialogAfterInter(type))
        }
    }
}
