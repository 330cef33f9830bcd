/*
 * Suspends while the activity's view model repository downloads the given azan model.
 */
package app.counter

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.room.AzanModel

suspend fun downloadAzanFor(activity: CounterActivtiy, model: AzanModel){
    activity.azanViewModel.repository.downloadAzan(model)
}
