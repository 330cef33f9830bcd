package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** Kotlin's duration unit, under the name [TimeUnitConverter] gives it. */
typealias TimeUnit2 = DurationUnit

/** The java.util.concurrent unit of a duration unit (the standard library's own is internal). */
val TimeUnit2.timeUnit get() = toTimeUnit()
