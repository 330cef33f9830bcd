package app.premium

import android.view.View

internal suspend fun HideProgressCoroutine(
    owner: RamadanCalendarFragment
) {
    // Throws if the host view is already gone.
    val binding = owner.binding
    binding!!.progressBar.visibility = View.GONE
}
