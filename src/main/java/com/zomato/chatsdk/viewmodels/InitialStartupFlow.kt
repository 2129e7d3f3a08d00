package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.utils.helpers.combineStepZeroResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun CallbackActivityVM.initialStartupFlow(loaderVisibleTime: Long) {
    // coroutineScope returns only after every child finishes. If one child throws, its siblings
    // are cancelled.
    coroutineScope {
        // Both token fetches run at once on IO. Results keep argument order: access token first.
        val stepZeroResults = awaitAll(
            async(Dispatchers.IO) { fetchAccessTokenJob() },
            async(Dispatchers.IO) { fetchPayloadTokenJob() },
        )

        // Only the combined success flag is kept; the Int half is dropped.
        val isStepZeroSuccessful = combineStepZeroResults(stepZeroResults).first

        val currentTime = System.currentTimeMillis()
        val timeMeasurementAttributes =
            mapOf(
                "current_time" to currentTime.toString(),
                "time_taken" to (currentTime - loaderVisibleTime).toString(),
                "total_time_since_start" to (currentTime - loaderVisibleTime).toString(),
            )

        val jumboEventMetadata = ChatJumboEventMetadata()
        jumboEventMetadata.toEventMap(null)

        ChatSdkManager.ensureInitialized()
    }
}
