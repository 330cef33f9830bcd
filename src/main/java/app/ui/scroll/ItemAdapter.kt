package app.ui.scroll

/**
 * The files that name ItemAdapter from app.ui.scroll (such as NumberListAdapter) get app.ui.scroll.RecyclerViewAdapter.
 */
typealias ItemAdapter = app.ui.scroll.RecyclerViewAdapter
