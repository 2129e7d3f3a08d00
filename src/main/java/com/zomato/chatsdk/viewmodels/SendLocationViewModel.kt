/*
 * Holds a chat id and a location-sharing repository for a send-location screen. The repository is
 * imported under the alias LocationRepo. It receives this view model's coroutine scope when
 * created and is released in onCleared before the base cleanup. locationLiveData wraps
 * SendLocationData in ChatCoreBaseResponse, the wrapper that carries loading and error states
 * elsewhere in this package. Nothing in this class writes it, so its values come from code holding
 * the view model.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.ShareLocationRepo as LocationRepo

class SendLocationViewModel (
    val chatId : String?,
    repo: LocationRepo
) : ViewModel() {

    /*************************************************************************************************************************************************
     * Observables
     *************************************************************************************************************************************************/

    val repository = repo
    /**
     * Starts empty; no value exists until another class sets one.
     */
    val locationLiveData = MutableLiveData<ChatCoreBaseResponse<SendLocationData>>()

    /*************************************************************************************************************************************************
     * INIT
     *************************************************************************************************************************************************/

    init {
        // Ties the repository's coroutine work to this view model's scope.
        repo.attachScope(ViewModelCoroutineUtils.getCoroutineScope(this))
    }

    /*************************************************************************************************************************************************
     * Utils
     *************************************************************************************************************************************************/

    override fun onCleared() {
        repository.release()
        super.onCleared()
    }

    /*************************************************************************************************************************************************
     * Companion
     *************************************************************************************************************************************************/

    companion object
}
