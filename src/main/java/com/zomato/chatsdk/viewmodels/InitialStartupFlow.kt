/*
 * Runs chat start-up: the VM extension fetches the access and payload tokens in parallel on
 * Dispatchers.IO, combines their results and then calls ChatSdkManager.ensureInitialized, while
 * InitialStartupFlow only fetches the access token in a given scope and posts its success flag to
 * a LiveData.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.utils.helpers.combineStepZeroResults
import com.zomato.chatsdk.utils.helpers.fetchAndSaveAccessTokenIfNotExists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun CallbackActivityVM.initialStartupFlow(loaderVisibleTime: Long) {
    coroutineScope {
        // If either job throws, coroutineScope cancels the other one and rethrows the exception.
        val stepZeroResults = awaitAll(
            async(Dispatchers.IO) { fetchAccessTokenJob() },
            async(Dispatchers.IO) { fetchPayloadTokenJob() },
        )

        val isStepZeroSuccessful = combineStepZeroResults(stepZeroResults).first

        val currentTime = System.currentTimeMillis()
        // Both durations count from loaderVisibleTime, so a loader shown at 1000 and a current
        // time of 1500 give 500.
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

class InitialStartupFlow(
  private val scope: CoroutineScope,
  private val liveData: MutableLiveData<Boolean>
) {

  private suspend fun fetchAccessToken() = scope.async(Dispatchers.IO) { fetchAndSaveAccessTokenIfNotExists().first }.await()

  suspend fun run() {
    // postValue may be called off the main thread.
    liveData.postValue(fetchAccessToken())
  }
}
