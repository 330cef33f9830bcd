/*
 * Builds thread-precondition failure messages on invoke: ref 0 asks for a background thread, 1 for
 * a blocking one and any other value for the main thread, each citing
 * CrashlyticsPreconditions.getThreadName().
 */
package com.google.firebase.crashlytics.internal

import kotlin.jvm.internal.Lambda

class ThreadMessage(arity: Int, val ref: Int) : Lambda<String>(arity), Function0<String> {
  /**
   * Shared arity-0 instances, one for each of refs 0, 1 and 2.
   */
  companion object {
    val BACKGROUND = ThreadMessage(0, 0)
    val BLOCKING = ThreadMessage(0, 1)
    val MAIN = ThreadMessage(0, 2)
  }

  override fun invoke(): String {
    return when(ref) {
      0 -> "Must be called on a background thread, was called on ${CrashlyticsPreconditions.getThreadName()}."
      1 -> "Must be called on a blocking thread, was called on ${CrashlyticsPreconditions.getThreadName()}."
      else -> "Must be called on the main thread, was called on ${CrashlyticsPreconditions.getThreadName()}."
    }
  }
}
