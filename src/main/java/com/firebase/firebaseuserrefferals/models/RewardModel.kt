/*
 * Mutable record holding usersJoined, which starts at 0, so it can be built without arguments.
 */
package com.firebase.firebaseuserrefferals.models

import androidx.annotation.Keep

@Keep
data class RewardModel(
    var usersJoined: Int = 0,
)
