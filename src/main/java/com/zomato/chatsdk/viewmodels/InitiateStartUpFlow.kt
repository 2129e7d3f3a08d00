/*
 * Runs one start-up step inside the caller's scope. It fetches the access token and the payload
 * token at the same time on the IO dispatcher, waits for both, and combines their results. It then
 * sends a timing event measured from loaderVisibleTime.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.utils.helpers.combineStepZeroResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class InitiateStartUpFlow(
    private val loaderVisibleTime: Long,
    private val vm: ChatSDKMainActivityVM
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Access token and payload token are fetched in parallel
        val fetchAccessTokenJob = scope.async(Dispatchers.IO) {   fetchAccessTokenJob() }
        val fetchPayloadTokenJob = scope.async(Dispatchers.IO) {  fetchPayloadTokenJob(vm)}

        // awaitAll suspends until both deferreds finish and fails as soon as either one fails.
        val results = awaitAll(fetchAccessTokenJob, fetchPayloadTokenJob)
        val isAuthenticated = combineStepZeroResults(results).first

        // Times are epoch milliseconds, so a loader shown at 1000 with now at 1450 reports 450.
        val currentTime = System.currentTimeMillis()

        // The !! means jumboEventsManager must already be set, or a NullPointerException is thrown
        // and no event is sent.
        ChatSdkManager.jumboEventsManager!!.sendJumboEvents(
            mapOf(
                "current_time" to currentTime.toString(),
                "time_taken" to (currentTime - loaderVisibleTime).toString(),
                "total_time_since_start" to (currentTime - loaderVisibleTime).toString()
            ),
            ChatJumboEventMetadata().toEventMap(null)
        )
    }

}
