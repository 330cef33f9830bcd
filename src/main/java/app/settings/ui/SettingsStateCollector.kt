/*
 * Renders each settings UI state from the view model onto the fragment's binding. For each state
 * it sets the version text and rebuilds the ViewPager2 adapter and dots indicator only when
 * needed. It then toggles cell and divider visibility, switch states, subtexts, badges and icons.
 * One page-change callback is kept across states so that an adapter rebuild replaces it rather
 * than stacking another.
 */
package app.settings.ui

import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.prayer.model.*
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import kotlinx.coroutines.flow.collectLatest

class SettingsStateCollector(private val settings: CleanDialogFragmentSettings) {

    /**
     * Holds the callback registered on the last rebuilt pager, so the next rebuild can unregister
     * it first.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    suspend operator fun invoke() {
        // Because of collectLatest, a newer state cancels a collection block that is still
        // running. The block has no suspension points, though, so each state is normally applied
        // in full.
        settings.settingsViewModel.uiState.collectLatest { state ->

            val binding = settings.binding
            // When binding is null, for example while the fragment has no view, the state is
            // skipped entirely.
            binding?.apply {

                val versionText = versionTextView
                val pager = viewPager
                val languageCell = settingLanguage
                val discordCell = settingDiscord
                val updateCell = settingUpdate
                val themeCell = settingTheme
                val quranScriptCell = settingQuranScript
                val verticalScrollCell = settingVerticalScroll

                // Text assignments
                val versionName = settings.context?.let {
                    // A null versionName becomes "N/A". A null context leaves versionName null,
                    // and that null is assigned to the text.
                    it.packageManager.getPackageInfo(it.packageName, 0).versionName
                        ?: "N/A"
                }
                versionText.text = versionName

                // This is null when the pager has no adapter or has an adapter of another type.
                val currentAdapterFragments =
                    (pager.adapter as? SettingsPagerAdapter)?.fragmentsList

                // Rebuilds when there is no adapter at all, or, in DYNAMIC mode, when the adapter
                // is not a SettingsPagerAdapter or its list differs by equals. For example,
                // current [A, B] against state [A, B] keeps the adapter, while state [A] rebuilds
                // it.
                if (pager.adapter == null || (state.pagerAdapterType == DynamicMode.DYNAMIC && (pager.adapter !is SettingsPagerAdapter || currentAdapterFragments != state.fragments))) {
                    // Requires the fragment to be added and re-reads binding. Only the DYNAMIC
                    // branch below assigns an adapter.
                    if (settings.isAdded) {
                        settings.binding?.let { current ->
                            val adapterPager = current.viewPager
                            when (state.pagerAdapterType) {
                                DynamicMode.DYNAMIC -> {
                                    adapterPager.adapter =
                                        SettingsPagerAdapter(settings, state.fragments)
                                    // Ye force refresh karega
                                    adapterPager.post {
                                        // Posted to run after the current layout pass, so the
                                        // refresh reaches the newly attached adapter.
                                        adapterPager.adapter?.notifyDataSetChanged()
                                    }

                                    pageChangeCallback?.let {
                                        // Drops the previous callback so that repeated rebuilds
                                        // leave only one registered from here.
                                        adapterPager.unregisterOnPageChangeCallback(it)
                                    }
                                    adapterPager.registerOnPageChangeCallback(object :
                                        ViewPager2.OnPageChangeCallback() {
                                        override fun onPageSelected(position: Int) {

                                        }
                                    }.also { pageChangeCallback = it })
                                }
                            }
                        }
                        settings.binding?.let {
                            // Reattaches the indicator to the pager after the adapter may have
                            // changed, so the dots follow the current pages.
                            it.dotsIndicator.attachTo(it.viewPager)
                        }

                    }

                }

                // Visibility
                val showDiscord = state.showDiscord
                val currentLanguage = state.currentLanguage
                val isRamadanKareem = state.ramadanKareem
                val showUpdate = state.showUpdate
                val showWidget = state.showWidget
                val showWhatsApp = state.showWhatsApp

                // Each cell and its divider read the same flag, so they always appear and
                // disappear together.
                discordCell.visibility = if (showDiscord) VISIBLE else GONE
                discordDivider.visibility = if (showDiscord) VISIBLE else GONE
                settingWhatsApp.visibility = if (showWhatsApp) VISIBLE else GONE
                whatsAppDivider.visibility = if (showWhatsApp) VISIBLE else GONE
                widgetDivider.visibility = if (showWidget) VISIBLE else GONE
                settingWidget.visibility = if (showWidget) VISIBLE else GONE
                quranScriptCell.visibility =
                    if (state.showQuranScript) VISIBLE else GONE
                updateCell.visibility = if (showUpdate) VISIBLE else GONE

                //isvisible pager
                val isPremium = state.isPremiumUser
                // The pager is hidden only for a premium user outside Ramadan. For example,
                // premium with ramadanKareem true shows it, and non-premium always shows it.
                val isPagerVisible = if (isPremium && !isRamadanKareem) {
                    false
                } else {
                    true
                }

                Log.d(
                    "Cvrrrrr",
                    "ispagervisible= ispremium=$isPremium, ramadan = $isRamadanKareem,    isvisibel=$isPagerVisible"
                )

                settings.binding?.viewPager?.visibility = if (isPagerVisible) VISIBLE else GONE
                settings.binding?.dotsIndicator?.visibility =
                    if (isPagerVisible && state.fragments.size > 1) VISIBLE else GONE

                settingVibration.setToogleChecked(state.vibrationEnabled)

                verticalScrollCell.setToogleChecked(state.verticalScrollEnabled)

                // subtext
                when (state.themeMode) {
                    is LightThemeOption -> themeCell.setSubText(
                        settings.getString(R.string.light_mode)
                    )

                    is DarkThemeOption -> themeCell.setSubText(
                        settings.getString(R.string.dark_mode)
                    )

                    is SystemThemeOption -> themeCell.setSubText(
                        settings.getString(R.string.system_default)
                    )
                }
                // Urdu, code "ur", uses the localized string resource. Every other language shows
                // its name field directly.
                if (currentLanguage.code == "ur") {
                    languageCell.setSubText(
                        settings.getString(R.string.urdu)
                    )
                } else {
                    languageCell.setSubText(currentLanguage.name)
                }
                quranScriptCell.setSubText(settings.getString(state.quranScript.labelRes))
                // The subtext is written only while the update cell is visible. For example,
                // updateSizeMB 12 gives "12 MBs".
                if (showUpdate) updateCell.setSubText("${state.updateSizeMB} MBs")

                // Red Dot Visibility
                if (state.showDiscordNewBadge) {
                    // newImage is nullable. If it is absent, the badge flag has no visible effect.
                    discordCell.newImage?.visibility = VISIBLE
                } else {
                    discordCell.newImage?.visibility = GONE
                }

                // Setup Icons based on context availability
                settings.context?.let { ctx ->

                    if (state.showVerticalScrollDot) {
                        // This chooses the red-dot or plain icon. Because it runs only while
                        // context is non-null, a detached fragment keeps its previous icons.
                        verticalScrollCell.setIconDrawable(
                            ContextCompat.getDrawable(
                                ctx, R.drawable.ic_verticalscroll_reddot
                            )
                        )
                    } else {
                        verticalScrollCell.setIconDrawable(
                            ContextCompat.getDrawable(
                                ctx, R.drawable.ic_verticalscroll
                            )
                        )
                    }

                    // The same red-dot choice is made for the theme cell's icon.
                    if (state.showThemeDot) {
                        themeCell.setIconDrawable(
                            ContextCompat.getDrawable(
                                ctx, R.drawable.ic_dark_mode_dot
                            )
                        )
                    } else {
                        themeCell.setIconDrawable(
                            ContextCompat.getDrawable(
                                ctx, R.drawable.ic_dark_mode
                            )
                        )
                    }
                }
            }
        }
    }

}
