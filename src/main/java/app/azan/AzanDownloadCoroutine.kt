/*
 * Runs once an azan file is in place. It marks the azan row as DOWNLOADED with its path in the
 * room database, logs it, and then launches AzanNotifyCoroutine on MainDispatcher.dispatcher in
 * the same scope.
 */
package app.azan

import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import dispatch.MainDispatcher
import formatting.AdLogger
import free.alquran.holyquran.room.AzanModel
import logging.AppLogger

class AzanDownloadCoroutine(private val owner: CityManager, private val azan: AzanModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // azan.path must be set before this runs, because the !! throws before the status is
        // written.
        owner.roomDatabase.AzanDao().onDownloadComplete(azan.azanId, status = "DOWNLOADED", path = azan.path!!)
        AppLogger.LoggerInstance.debug(AdLogger.join("Azan downloaded", azan.name))
        CoroutineLauncher.launch(scope, MainDispatcher.dispatcher, AzanNotifyCoroutine(owner, azan), 2)
    }
}
