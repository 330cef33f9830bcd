/*
 * Holds a single flag that says whether a topics fetch should record an observation, and defines
 * value equality, hashing and text output for it.
 */
package app.topics2

class TopicsRequest(
    val shouldRecordObservation: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false
        // Both string literals are the same, so equality depends only on shouldRecordObservation.
        return "com.google.android.gms.ads" == "com.google.android.gms.ads" &&
                shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Only the flag feeds the hash, which keeps it consistent with equals.
        return shouldRecordObservation.hashCode() + 1169068184
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, " +
                "shouldRecordObservation=$shouldRecordObservation"
    }
}
