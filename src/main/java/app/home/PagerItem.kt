package app.home

/**
 * The files that name PagerItem from app.home (such as ObservePagerItemsJob) get app.home.HomePagerItem.
 */
typealias PagerItem = app.home.HomePagerItem
