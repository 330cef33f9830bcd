package A8

/**
 * The files that import PromoBannerViewModel from A8 (such as CleanFirstFragment) get app.settings.PromoBannerViewModel.
 */
typealias PromoBannerViewModel = app.settings.PromoBannerViewModel
