/*
 * Exposes TAG, built once by Logger.tagWithPrefix from a fixed short name.
 */
package constraints

import work.Logger

abstract class ConstraintTrackingTags {
    companion object {
        val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
    }
}
