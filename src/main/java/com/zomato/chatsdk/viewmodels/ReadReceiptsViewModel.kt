package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.curator.ReadRecieptsCurator
import com.zomato.chatsdk.repositories.ReadReceiptsRepo

class ReadReceiptsViewModel(val repo: ReadReceiptsRepo, val curator: ReadRecieptsCurator) : ViewModel() {
    class Factory (val repo: ReadReceiptsRepo, val curator: ReadRecieptsCurator) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ReadReceiptsViewModel(repo, curator) as T
    }

    val receiptsLiveData = MutableLiveData<Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>>>()

    init {
        // Repo jobs run in the viewModel scope and are cancelled with it.
        repo.attachScope(ViewModelCoroutineUtils.getViewModelScope(this))
        // Each repo emission is copied unchanged, pair included, through setValue. This works
        // because observeForever callbacks run on the main thread.
        repo.readReceiptsLiveData.observeForever { receiptsLiveData.value = it }
    }

    override fun onCleared() {
        repo.release()
        super.onCleared()
    }
}
