/*
 * Mutable record of consumedAt and consumedBy whose defaults allow a no-argument constructor.
 */
package com.firebase.firebaseuserrefferals.models

import androidx.annotation.Keep

@Keep
data class ReferralModel(
    var consumedAt: Long = -1L,
    var consumedBy: String = ""
)
