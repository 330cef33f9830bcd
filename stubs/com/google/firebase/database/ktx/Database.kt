// Stands in for com.google.firebase.database.ktx (the Kotlin accessor of Firebase Realtime
// Database), not served here: the one FirebaseDatabase stand-in.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
