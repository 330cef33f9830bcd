/*
 * View action carrying a ViewPagerConfig for the view pager.
 */
package app.home

import app.prayer.model.ViewPagerConfig

data class UpdateViewPager(
    val config: ViewPagerConfig
) : ViewAction()
