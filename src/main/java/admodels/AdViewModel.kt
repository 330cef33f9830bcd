package admodels

/**
 * The files that name AdViewModel from admodels (such as CleanBookMarkFragment) get app.settings.PromoBannerViewModel.
 */
typealias AdViewModel = app.settings.PromoBannerViewModel
