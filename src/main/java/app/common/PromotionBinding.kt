package app.common

/**
 * The volume role of the merged PromotionBinding, as VolumeObserver reads it: the audio service
 * and the volume panel that changes are handed to (none while nothing listens).
 */
open class PromotionBinding(@JvmField val audioManager: Any?) {
    @JvmField
    var volumeController: Any? = null
}
