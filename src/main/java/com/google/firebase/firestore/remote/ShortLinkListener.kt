// The shrunk name `i` that ReferralShareHandler and ReferralLinkHandler use: the task-listener roles
// (kinds 15, 16, 22 and 23) of com.google.firebase.firestore.remote.TaskCallbackDispatcher, a
// merged multi-role class kept out with com/google/**, on their own in the package the import names.
package com.google.firebase.firestore.remote

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class i(val target: Any, val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {

    // Kinds 15 and 22: the value goes to a one-argument callback.
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(o1: Any?) {
        (target as (Any?) -> Unit).invoke(o1)
    }

    // Kind 16: false goes to a one-argument callback; kind 23: false and no data go to a
    // two-argument callback.
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        if (kind == 16) {
            (target as (Any?) -> Unit).invoke(false)
        } else {
            (target as (Any?, Any?) -> Unit).invoke(false, null)
        }
    }
}
