package app.settings

import logging.AppLogger

/**
 * Receives the outcome of a purchase re-query from the subscription screen. A purchase found
 * reaches the screen through the premium state it collects (CitiesLoadedState), so this only
 * logs the outcome. [kind] names the asker: 1 = the restore button.
 */
class WelviRaChangeListener(val kind: Int) : (Boolean) -> Unit {

    override fun invoke(purchased: Boolean) {
        AppLogger.log("purchase re-query ($kind): purchased=$purchased")
    }
}
