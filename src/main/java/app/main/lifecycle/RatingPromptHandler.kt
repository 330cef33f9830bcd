package app.main.lifecycle

import dialog.ReviewHelper
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import rating.SheetType

/**
 * BaseActivity's answer to the rating manager's prompts (ratingPromptCollector): the first prompt
 * shows Play's in-app review through [ReviewHelper]; while Play has no review flow ready (no Play
 * Store) nothing is shown.
 */
fun adLoadCallback2(activity: BaseActivity): suspend (SheetType) -> Unit = { trigger ->
    when (trigger) {
        SheetType.FIRST_1 -> activity.reviewHelper?.launch()
    }
}
