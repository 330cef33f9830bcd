package app.dornelix

/**
 * What CalculationMethodFragment calls when it goes (detached, or its premium badge tapped): the
 * screen that opened it reloads its times with the settings now saved.
 */
typealias LoadingDialog = () -> Unit

/** Runs what the screen gave the fragment, under the name the fragment calls it by. */
fun LoadingDialog.dismiss() = invoke()
