/*
 * Gives the UI a fetch-page response and a stepper-enabled flag through LiveData, backed by a repo
 * tied to this ViewModel's scope. fetchData posts a loading state, runs the repo call on the IO
 * dispatcher and posts either the result or an error built by FetchDataExceptionHandler.
 * updateStepperEnabled reads the repo's current options on the calling thread. The repo is
 * attached in init and released in onCleared, before the superclass clears.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemSelectionV2VM(val repo: ItemSelectionV2Repo) :
    ViewModel(), CoroutineScope {

    /**
     * The cast is unchecked, so this factory only gives a correct result when it is asked for
     * ItemSelectionV2VM.
     */
    class Factory(val repo: ItemSelectionV2Repo) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ItemSelectionV2VM(repo) as T
    }

    class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only reports the exception, with an empty first argument and this class name as the
            // tag; no LiveData is updated.
            ChatApiTracking.trackException("", exception, "ItemSelectionV2VM")
        }
    }

    /**
     * It is inner so that it can post to this instance's responseLiveData.
     */
    inner class FetchDataExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // This replaces the loading state with a non-backend error that carries the
            // exception's text.
            responseLiveData.postValue(ChatCoreBaseResponse.createNonBackendError<FetchPageResponse>(exception.toString()))
            val baseUrl = ""
            val path = "user/bot/fetch-page"
            // Joins the base and the path only when a base is set
            ChatApiTracking.trackApiFailure(if (baseUrl != "") arrayOf(baseUrl, path).joinToString("/") else path, exception)
        }
    }

    val responseLiveData = MutableLiveData<ChatCoreBaseResponse<FetchPageResponse>>()
    val pairLiveData = MutableLiveData<Pair<Long, Int>>()
    val stringLiveData = MutableLiveData<String>()
    val booleanLiveData = MutableLiveData<Boolean>()

    /**
     * Coroutines launched through this class as a scope get LoggingExceptionHandler, whereas
     * fetchData launches on the ViewModel scope with its own handler.
     */
    override val coroutineContext: CoroutineContext = ViewModelCoroutineUtils.getViewModelScope(this).coroutineContext + LoggingExceptionHandler()

    init {
        // The repo works in the ViewModel scope, which is why it is released in onCleared.
        repo.attachScope(ViewModelCoroutineUtils.getViewModelScope(this))
    }

    fun fetchData(questionId: String?, conversationId: String?, apiParams: HashMap<String, String>?) {
        // Marks the request as in flight before the IO work starts.
        responseLiveData.postValue(ChatCoreBaseResponse.loading())
        // Runs on IO with its own handler. If the repo call throws, the handler posts an error
        // response to observers.
        ViewModelCoroutineUtils.getViewModelScope(this).launch(Dispatchers.IO + FetchDataExceptionHandler()) {
            val liveData = repo.fetchData(questionId, conversationId, apiParams)
            responseLiveData.postValue(liveData)
        }
    }

    fun updateStepperEnabled() {
        // This is true when at least one option holds StepperV2Data whose action content is a
        // StepperActionContent with a non-zero currValue, and any other option counts as 0. For
        // example, currValues 0 and 2 give true, while all zeros or null options give false. It
        // uses setValue, so it must be called on the main thread.
        booleanLiveData.value = repo.options?.any { ((((it.content as? StepperV2Data)?.action?.content) as? StepperActionContent)?.currValue ?: 0) != 0 } ?: false
    }

    override fun onCleared() {
        // Frees the repo's resources before the ViewModel itself is cleared.
        repo.release()
        super.onCleared()
    }
}
