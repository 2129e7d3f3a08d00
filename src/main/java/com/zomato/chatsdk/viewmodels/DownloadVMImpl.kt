/*
 * Runs a media download request on the IO dispatcher in the view model's scope and reports the
 * outcome through downloadResult. The launched block ends by throwing, so the outcome always
 * passes through the exception handler. When shouldUpdateBubble is set, the handler posts a result
 * from the main dispatcher, and it then records the exception against path with ChatApiTracking.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.repositories.shared.MediaDownloadHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadVMImpl(downloadHelper: MediaDownloadHelper) : ViewModel() {

    /**
     * The outer pair is (messageId, saved path) and the inner pair is (autoPlay, fileName), in the
     * order publishDownloadResult builds them.
     */
    val downloadResult = MutableLiveData<Pair<Pair<String?, String?>, Pair<Boolean, String?>>>()

    fun downloadMedia(path: String, fileName: String?, messageId: String?, shouldUpdateBubble: Boolean, shouldRefreshUrl: Boolean, autoPlay: Boolean) {
        // The handler shares this by reference, so it publishes whatever element holds when the
        // exception arrives. It starts as null and stays null in this method.
        val savedPath = Ref.ObjectRef<String?>()
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // On failure the bubble is still told about the (possibly missing) result
                if (shouldUpdateBubble) {
                    ViewModelCoroutineUtils.getViewModelScope(this@DownloadVMImpl).launch(Dispatchers.Main) {
                        publishDownloadResult(messageId, savedPath, autoPlay, fileName)
                    }
                }
                ChatApiTracking.trackException(path, exception)
            }
        }

        // Putting handler in the launch context is what routes the thrown exception to the bubble
        // update and the tracking call.
        ViewModelCoroutineUtils.getViewModelScope(this).launch(Dispatchers.IO + handler) {
            hashMapOf(
                Pair("internal_message_id", messageId.toString()),
                Pair("fileName", fileName.toString())
            )
            ChatJumboEventMetadata().toEventMap(null)
            ChatSdkManager.getChatTracker()
            throw NullPointerException()
        }
    }

    private suspend fun publishDownloadResult(messageId: String?, path: Ref.ObjectRef<String?>, autoPlay: Boolean, fileName: String?) {
        downloadResult.postValue(Pair(Pair(messageId, path.element), Pair(autoPlay, fileName)))
    }
}
