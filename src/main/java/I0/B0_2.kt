package I0

/**
 * The files that name B0_2 from I0 (such as AzanItemViewHolder) get app.ui.scroll.ItemViewHolder.
 */
typealias B0_2 = app.ui.scroll.ItemViewHolder
