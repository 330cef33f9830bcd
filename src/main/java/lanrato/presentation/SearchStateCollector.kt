/*
 * Suspends while collecting viewModel.uiEvents into a UiEventCollector built with this fragment
 * and kind 6.
 */
package lanrato.presentation

import app.ui.event.UiEventCollector
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment

suspend fun CleanLanraToFragment.collectSearchState() =
    viewModel.uiEvents.collect(UiEventCollector(this, 6))
