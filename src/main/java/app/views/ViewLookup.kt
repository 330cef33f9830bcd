package app.views

/**
 * The files that import ViewLookup from app.views (such as HijriCalendarDialog) get androidx.viewbinding.ViewBindings.
 */
typealias ViewLookup = androidx.viewbinding.ViewBindings
