package app.dornelix

/**
 * What CalculationMethodFragment calls when it goes (detached, or its premium badge tapped): the
 * screen that opened it reloads its times with the settings now saved.
 */
fun interface LoadingDialog {
    fun dismiss()
}
