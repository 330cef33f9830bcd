package app.home

import android.graphics.Color
import app.ui.helpers.LocationSettingsOpener
import app.util3.ViewUtils
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders HomeViewModel's state on the home screen for as long as the view's scope runs:
 * the next prayer, the dates, the resume card and the location card. collectLatest drops an
 * unfinished render when a newer state arrives.
 */
class ObserveStateJob(
    private val fragment: CleanFirstFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.prayerViewModel.uiState.collectLatest { state ->
            val binding = fragment.binding ?: return@collectLatest
            state.nextPrayerTimeText?.let {
                binding.nextPrayerTimeView.text = it
                fragment.titleText?.text = it
            }
            state.nextPrayerNameText?.let {
                binding.nextPrayerNameView.text = it
                fragment.surahText?.text = it
            }
            state.dateInfo?.let {
                binding.gregorianDateView.text = it.gregorianDate
                binding.hijriDateView.text = it.hijriDate
                fragment.dateText?.text = it.gregorianDate
            }
            state.resumeReadingInfo?.let { info ->
                if (info.isAvailable) {
                    fragment.groupLayout?.let { ViewUtils.show(it) }
                    fragment.proLayout?.let { ViewUtils.hide(it) }
                } else {
                    fragment.groupLayout?.let { ViewUtils.hide(it) }
                    fragment.proLayout?.let { ViewUtils.show(it) }
                    fragment.notificationIcon?.setImageResource(info.iconRes)
                    fragment.appTitleText?.text = info.count.toString()
                }
            }
            val location = state.locationUiState
            if (location.isLocationEnabled) {
                ViewUtils.show(binding.rlLocation)
            } else {
                ViewUtils.hide(binding.rlLocation)
                // With no activity attached the location service counts as on, so the
                // notification row stays hidden.
                val isLocationOn = fragment.activity?.let { LocationSettingsOpener.isLocationEnabled(it) } ?: true
                if (isLocationOn) ViewUtils.hide(binding.rlNotification) else ViewUtils.show(binding.rlNotification)
            }
            if (location.isPrayerEnabled) ViewUtils.show(binding.rlPrayer) else ViewUtils.hide(binding.rlPrayer)
            // A zero resource id means no card colour was chosen: the fixed green is used.
            val colorRes = location.cardColorRes
            if (colorRes != 0) {
                fragment.activity?.let {
                    binding.cardView.setCardBackgroundColor(it.resources.getColor(colorRes, it.theme))
                }
            } else {
                binding.cardView.setCardBackgroundColor(Color.parseColor("#0d7537"))
            }
        }
    }
}
