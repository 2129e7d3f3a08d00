/*
 * Holds a Boolean status for a chat screen alongside a CSAT repository. The repository receives
 * this view model's coroutine scope on creation. It is released in onCleared before the base
 * cleanup runs. Nothing in this class writes statusLiveData, so any value comes from code holding
 * the view model.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.repositories.CsatRepo

class ChatStatusViewModel (
    repo: CsatRepo
) : ViewModel() {

    /*************************************************************************************************************************************************
     * Observables
     *************************************************************************************************************************************************/

    val repository = repo
    /**
     * Starts with no value; observers see nothing until another class sets it.
     */
    val statusLiveData = MutableLiveData<Boolean>()

    /*************************************************************************************************************************************************
     * INIT
     *************************************************************************************************************************************************/

    init {
        // The scope belongs to this view model, so the repository is tied to the same lifetime
        // that ends in onCleared.
        repo.attachScope(ViewModelCoroutineUtils.getCoroutineScope(this))
    }

    /*************************************************************************************************************************************************
     * Utils
     *************************************************************************************************************************************************/

    override fun onCleared() {
        // Release runs before super.onCleared.
        repository.release()
        super.onCleared()
    }
}
