package app.velrozo

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment
import kotlinx.coroutines.flow.collectLatest

// Handles only the newest value of the view model's flow; a running handler is cancelled on each new emission.
suspend fun VelroZoCollector(fragment: VelroZoFragment) {
    // FragmentExt wraps the fragment as the collector, so each emitted value is handled against
    // this fragment instance.
    fragment.viewModel().flow.collectLatest(FragmentExt(fragment))
}

/** VelroZoCollector, as repeatOnStartedCollector launches it. */
suspend fun collectVelroZoState(fragment: VelroZoFragment) = VelroZoCollector(fragment)
