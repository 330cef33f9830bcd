package logging

/**
 * A destination for AppLogger's messages. Each planted tree gets every call, with the one-shot tag
 * set just before it (null when none was set). The levels a tree does not override are dropped.
 */
abstract class LogTree {
    open fun d(tag: String?, message: String) {}

    open fun i(tag: String?, message: String) {}

    open fun w(tag: String?, message: String) {}

    open fun e(tag: String?, message: String) {}
}
