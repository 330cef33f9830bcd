/*
 * Mutable record of referredBy and consumedAt whose defaults allow a no-argument constructor.
 */
package com.firebase.firebaseuserrefferals.models

import androidx.annotation.Keep

@Keep
data class ConsumerModel(
    var referredBy: String = "",
    var consumedAt: Long = -1L
)
