package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.utils.helpers.fetchAndSaveAccessTokenIfNotExists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class InitialStartupFlow(
  private val scope: CoroutineScope,
  private val liveData: MutableLiveData<Boolean>
) {

  /**
   * Suspends until the fetch finishes on the IO dispatcher; only `first` of its result is posted.
   */
  private suspend fun fetchAccessToken() = scope.async(Dispatchers.IO) { fetchAndSaveAccessTokenIfNotExists().first }.await()

  suspend fun run() {
    liveData.postValue(fetchAccessToken())
  }
}
