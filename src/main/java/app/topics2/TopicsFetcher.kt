/*
 * Fetches topics through the platform TopicsManager. It first builds a request, then suspends on
 * the callback-based getTopics call, and converts each returned topic into TopicData. Subclasses
 * change only how the request is built.
 */
package app.topics2

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.outcome.ContinuationReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.TopicsCallback
import measurement.TopicsRequestBuilders

abstract class TopicsFetcher(val topicsManager: TopicsManager) {
    open fun buildRequest(
        request: TopicsRequest
    ): GetTopicsRequest {
        // The base request ignores its argument, so the caller's shouldRecordObservation flag has
        // no effect here.
        return TopicsRequestBuilders.applyAdsSdkName(TopicsRequestBuilders.newBuilder()).build()
    }

    open suspend fun fetchTopics(
        request: TopicsRequest,
    ): TopicsResult {
        val getTopicsRequest = buildRequest(request)
        // The coroutine stays suspended until the receiver resumes it with a response or an error,
        // and it can be cancelled while it waits.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(getTopicsRequest, TopicsCallback(0), ContinuationReceiver(continuation))
        }
        return TopicsResult(
            response.topics.map { topic ->
                TopicData(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
            },
        )
    }
}
