/*
 * Turns the repo's read-receipt emissions into list rows through the curator and exposes them in
 * receiptsLiveData. In init the repo is bound to the ViewModel scope and starts being observed.
 * onCleared releases the repo before the superclass clears.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.curator.ReadRecieptsCurator
import com.zomato.chatsdk.repositories.ReadReceiptsRepo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ReadReceiptsViewModel(val repo: ReadReceiptsRepo, val curator: ReadRecieptsCurator) : ViewModel() {
    class Factory (val repo: ReadReceiptsRepo, val curator: ReadRecieptsCurator) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ReadReceiptsViewModel(repo, curator) as T
    }

    /**
     * Holds only curated rows, because the first element of each repo pair is not used here.
     */
    val receiptsLiveData = MutableLiveData<List<UniversalRvData>>()

    init {
        repo.attachScope(ViewModelCoroutineUtils.getViewModelScope(this))
        // Each repo emission becomes the page's rows (the curator's), through setValue. This works
        // because observeForever callbacks run on the main thread.
        repo.readReceiptsLiveData.observeForever { receiptsLiveData.value = curator.curate(it.second) }
    }

    override fun onCleared() {
        // Frees the repo's work that is tied to the ViewModel scope given in init.
        repo.release()
        super.onCleared()
    }
}
