/*
 * Mirrors the repo's participants result into participantsLiveData for the UI. At construction the
 * repo gets the ViewModel scope and a permanent observer copies each emission. onCleared removes
 * that observer first, then releases the repo.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.repositories.ParticipantsRepo

class ParticipationInfoViewModel(val repo: ParticipantsRepo) : ViewModel() {

    class Factory(val repo: ParticipantsRepo) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ParticipationInfoViewModel(repo) as T
    }

    val participantsLiveData = MutableLiveData<ChatCoreBaseResponse<ParticipantList>>()

    /**
     * Kept in a field so that the same instance can be removed in onCleared, which an inline
     * lambda would not allow.
     */
    private val participantsObserver = Observer<ChatCoreBaseResponse<ParticipantList>> { participantsLiveData.value = it }

    init {
        repo.attachScope(ViewModelCoroutineUtils.getViewModelScope(this))
        repo.participantsResult.observeForever(participantsObserver)
    }

    override fun onCleared() {
        // Without this removal, the repo's LiveData would keep referencing this ViewModel after it
        // is cleared.
        repo.participantsResult.removeObserver(participantsObserver)
        repo.release()
        super.onCleared()
    }
}
