// Stands in for com.google.firebase.auth.ktx (the Kotlin accessor of Firebase Authentication),
// not served here: the one FirebaseAuth stand-in.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
