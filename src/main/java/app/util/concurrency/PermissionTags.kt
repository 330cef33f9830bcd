/*
 * Exposes TAG, this class's simple name, for use as a log tag.
 */
package app.util.concurrency

abstract class PermissionTags {
    companion object {
        val TAG: String = PermissionTags::class.java.simpleName
    }
}
