/*
 * Builds the Topics API request according to a variant number. Only variant 1 passes the caller's
 * observation flag on; any other variant uses the base request.
 */
package app.topics2

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import measurement.TopicsRequestBuilders

class ObservationTopicsRequestBuilder(
    topicsManager: TopicsManager,
    val variant: Int,

    ) : TopicsFetcher(topicsManager) {

    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return when (variant) {
            // The request's shouldRecordObservation value is copied onto the builder, so the
            // caller chooses whether this fetch counts as an observation.
            1 -> TopicsRequestBuilders.applyAdsSdkName(TopicsRequestBuilders.newBuilder())
                .setShouldRecordObservation(request.shouldRecordObservation)
                .build()
            else -> super.buildRequest(request)
        }
    }
}
