package checks

/**
 * Null checks for the key-value pairs of a map before it is built, naming the entry that failed.
 */
object EntryChecks {
    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        }
        if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }
}
