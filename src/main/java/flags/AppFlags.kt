package flags

import androidx.appcompat.widget.VectorEnabledTintResources

/**
 * The appcompat widget flag that the application reads at start: the highest SDK on which vector
 * drawables are loaded through appcompat's tint resources.
 */
object AppFlags {
    @JvmField
    val flag: Int = VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED
}
