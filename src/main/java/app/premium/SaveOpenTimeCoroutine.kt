package app.premium

import app.prayer.settings.QariRepository

/**
 * Stamps every qari with the app's open time, the clock reading the caller took before
 * launching, in milliseconds.
 */
suspend fun SaveOpenTimeCoroutine(repository: QariRepository, openTime: Long) {
    repository.qariDao.updateAllQarisTimeStamp(openTime)
}
