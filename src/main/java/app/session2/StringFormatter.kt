package app.session2

/**
 * The string and hash steps that generated toString, hashCode and messages are built from.
 */
object StringFormatter {

    @JvmStatic
    fun join(first: String, separator: String, second: String): String = first + separator + second

    @JvmStatic
    fun surround(prefix: String, suffix: String, value: Any?): String = prefix + value + suffix

    /** The message first, then the value: format(5, "Unknown value ") gives "Unknown value 5". */
    @JvmStatic
    fun format(value: Any?, message: String): String = message + value

    /** prefixed(7, "0") gives "07". */
    @JvmStatic
    fun prefixed(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun appendBooleans(builder: StringBuilder, first: Boolean, label: String, second: Boolean, nextLabel: String) {
        builder.append(first).append(label).append(second).append(nextLabel)
    }

    /** One step of a data class hash: the flag's hash is added, then the sum is multiplied. */
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier

    @JvmStatic
    fun combine(hash: Int, multiplier: Int, flag: Boolean): Int = combineHash(hash, multiplier, flag)
}
