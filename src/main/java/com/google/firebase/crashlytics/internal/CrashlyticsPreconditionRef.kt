/*
 * Callable function reference whose invoke picks its call by ref: codes 0–2 run a
 * CrashlyticsPreconditions thread check on the receiver, and any other code runs execute on a
 * NativeAdListener receiver.
 */
package com.google.firebase.crashlytics.internal

import ads.NativeAdListener
import kotlin.jvm.internal.FunctionReferenceImpl

private const val isBackgroundThread = 0
private const val isBlockingThread = 1
private const val isMainThread = 2
private const val onBackgroundThread = 3

class CrashlyticsPreconditionRef(
  arity: Int,
  receiver: Any?,
  owner: Class<*>?,
  name: String,
  signature: String,
  desc: Int,
  val ref: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, desc),
  Function0<Any?> {

  /**
   * The receiver is cast to the type its code needs, so a mismatched receiver throws
   * ClassCastException.
   */
  override fun invoke(): Any? {
    return when (ref) {
      isBackgroundThread -> (receiver as CrashlyticsPreconditions).isBackgroundThread()
      isBlockingThread -> (receiver as CrashlyticsPreconditions).isBlockingThread()
      isMainThread -> (receiver as CrashlyticsPreconditions).isMainThread()
      onBackgroundThread -> (receiver as NativeAdListener).execute()
      else -> (receiver as NativeAdListener).execute()
    }
  }
}
