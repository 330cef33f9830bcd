package logging

/**
 * App-wide logger. Nothing is printed by itself: each call is handed to the planted trees
 * (see LoggingInitializer), and the companion is itself the root tree that fans out to them.
 *
 * setTag (or logEvent) gives the next call on the same thread a tag; the call consumes it.
 * log, logMessage, logError, error and c log at error level, which is the level the analytics
 * tree turns into events named by the tag.
 */
class AppLogger private constructor() {

    companion object LoggerInstance : LogTree() {

        /** Planted trees; changed only under its own lock, with treeArray rebuilt there. */
        @JvmField
        val trees = ArrayList<LogTree>()

        @Volatile
        @JvmField
        var treeArray: Array<LogTree> = emptyArray()

        private val nextTag = ThreadLocal<String>()

        val root: LogTree
            get() = this

        val instance: LoggerInstance
            get() = this

        val tree: LoggerInstance
            get() = this

        val logger: LoggerInstance
            get() = this

        @JvmStatic
        fun setTag(tag: String) {
            nextTag.set(tag)
        }

        @JvmStatic
        fun logEvent(tag: String) = setTag(tag)

        override fun d(tag: String?, message: String) = treeArray.forEach { it.d(tag, message) }

        override fun i(tag: String?, message: String) = treeArray.forEach { it.i(tag, message) }

        override fun w(tag: String?, message: String) = treeArray.forEach { it.w(tag, message) }

        override fun e(tag: String?, message: String) = treeArray.forEach { it.e(tag, message) }

        @JvmStatic
        fun d(message: String, vararg args: Any?) = d(takeTag(), format(message, args))

        @JvmStatic
        fun debug(message: String, vararg args: Any?) = d(takeTag(), format(message, args))

        @JvmStatic
        fun i(message: String, vararg args: Any?) = i(takeTag(), format(message, args))

        @JvmStatic
        fun inf(message: String, vararg args: Any?) = i(takeTag(), format(message, args))

        @JvmStatic
        fun info(message: String, vararg args: Any?) = i(takeTag(), format(message, args))

        @JvmStatic
        fun warn(message: String, vararg args: Any?) = w(takeTag(), format(message, args))

        @JvmStatic
        fun wrn(message: String, vararg args: Any?) = w(takeTag(), format(message, args))

        @JvmStatic
        fun wrnFormat(message: String, vararg args: Any?) = w(takeTag(), format(message, args))

        @JvmStatic
        fun log(message: String, vararg args: Any?) = e(takeTag(), format(message, args))

        @JvmStatic
        fun logMessage(message: String, vararg args: Any?) = e(takeTag(), format(message, args))

        @JvmStatic
        fun logError(message: String, vararg args: Any?) = e(takeTag(), format(message, args))

        @JvmStatic
        fun error(message: String, vararg args: Any?) = e(takeTag(), format(message, args))

        @JvmStatic
        fun c(message: String, vararg args: Any?) = e(takeTag(), format(message, args))

        private fun takeTag(): String? {
            val tag = nextTag.get()
            if (tag != null) nextTag.remove()
            return tag
        }

        private fun format(message: String, args: Array<out Any?>): String =
            if (args.isEmpty()) message else String.format(message, *args)
    }
}
