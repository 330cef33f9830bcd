package app.settings

import android.content.Intent
import android.widget.Toast
import free.alquran.holyquran.R
import free.alquran.holyquran.view.ActivityChooseReciter
import free.alquran.holyquran.view.DisclaimerActivityNew
import free.alquran.holyquran.view.TranslationSelectorActivityNew
import free.alquran.holyquran.view.UiEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class DisclaimerCollectJob(private val activity: DisclaimerActivityNew) {
    suspend fun run() {
        // collectLatest cancels an event still waiting in its 500 ms delay when a newer one
        // arrives, so only the latest navigation starts. Any other event type is ignored.
        activity.splashViewModel.uiEvents.collectLatest { event ->
            when(event){
                is UiEvent.NavigateToDownloadATrans->{
                    delay(500)
                    Toast.makeText(activity, R.string.download_translation_language ,Toast.LENGTH_LONG).show()
                    val intent = Intent(activity, TranslationSelectorActivityNew::class.java)
                    // Both target screens are started with the hide_status_bar extra set to true.
                    intent.putExtra("hide_status_bar", true)
                    activity.startActivity(intent)
                }
                is UiEvent.NavigateToReciters->{
                    delay(500)
                    Toast.makeText(activity, R.string.choose_reciter ,Toast.LENGTH_LONG).show()
                    val intent = Intent(activity, ActivityChooseReciter::class.java)
                    intent.putExtra("hide_status_bar", true)
                    activity.startActivity(intent)
                }
                else -> {}
            }

        }
    }
}
