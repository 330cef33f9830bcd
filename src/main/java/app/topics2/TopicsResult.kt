/*
 * Wraps fetched topics and compares them as a set that ignores their order.
 */
package app.topics2

import java.util.Objects

class TopicsResult(
    val topics: List<TopicData>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResult) return false
        val curTopics = topics
        val otherTopics = other.topics
        if (curTopics.size != otherTopics.size) return false
        // The size check followed by a set comparison ignores order, and it also treats lists such
        // as [a, a, b] and [a, b, b] as equal, because both have size 3 and the same set {a, b}.
        return HashSet(curTopics) == HashSet(otherTopics)
    }

    override fun hashCode(): Int {
        // Hashing the set keeps the hash consistent with equals, since reordered lists give the
        // same hash.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
