package work

/** WorkManager's log tags, as the copied constraint tracking names them. */
object Logger {
    @JvmStatic
    fun tagWithPrefix(tag: String): String = androidx.work.Logger.tagWithPrefix(tag)
}
