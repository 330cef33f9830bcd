/*
 * A screen action that carries a list of ad entries of any type, where entries may be null.
 */
package app.settings

import java.util.ArrayList

data class LoadOtherAds(val adsList: ArrayList<Any?>) : ScreenAction
