/*
 * Declares a base for sessions that report readiness, can be released, and return a SessionBundle
 * or throw RemoteException.
 */
package app.session

import android.os.RemoteException

abstract class RemoteSession {
    constructor()

    constructor(ignored: Int)

    companion object
    abstract fun release()
    @Throws(RemoteException::class)
    abstract fun getResult(): SessionBundle
    abstract fun isReady(): Boolean
}
