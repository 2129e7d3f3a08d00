package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.network.response.DeferredAppConfig
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.reviewsFeed.feed.models.FeedbackPageConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts chat screen requests in the view-model scope and publishes dynamic request results
 * through requestActionLiveData.
 */
class ChatSDKMainActivityVM {
    lateinit var repo: ChatSDKMainActivityRepo
    lateinit var requestActionLiveData: MutableLiveData<RequestAction?>

    /**
     * No condition is checked here. The fetch starts its own coroutine on IO with its own
     * exception handler.
     */
    fun callDeferredApiIfNeeded() {
        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            getFeedbackPageConfig()
        }
    }

    private fun getFeedbackPageConfig() {
        // Runs the network call on IO. Uncaught failures go to the handler instead of the scope.
        ViewModelCoroutineUtils.getViewModelScope(this).launch(Dispatchers.IO + FeedbackPageExceptionHandler(CoroutineExceptionHandler.Key)) {
            // A missing body sets deferredConfig to null, replacing any earlier value.
            val deferredAppConfig = repo.getDeferredAppConfig().body as DeferredAppConfig?
            FeedbackPageConfig.deferredConfig = deferredAppConfig?.config
        }
    }

    private fun callDynamicChatRequest(content: RequestActionContent, requestAction: RequestAction) {
        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            // A null response or null second posts null, not the previous requestAction.
            requestActionLiveData.i(repo.dynamicRequestRepo.sendRequest(content)?.second?.let {
                requestAction.copy(second = it)
            })
        }
    }

    private fun getUserOldMessagesRequest(conversationId: String?) {
        // A null conversationId launches nothing.
        conversationId?.let {
            ViewModelCoroutineUtils.getViewModelScope(this).launch {
                ChatSdkManager.getRequestParams()
            }
        }
    }

    class PubSubConfigExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val basePath = ""
            // A non-empty basePath such as "api" gives "api/user/pubsubconfig". Otherwise the bare
            // path is reported.
            ChatApiTracking.trackException(
                if (basePath != "") arrayOf(basePath, "user/pubsubconfig").joinToString("/") else "user/pubsubconfig",
                exception
            )
        }
    }

    class DefaultExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ChatApiTracking.trackException("", exception, "ChatSDKMainActivityVM")
        }
    }

    /**
     * Keeps the view model so a reconnection failure can switch the screen to its error state
     * before logging.
     */
    class MqttReconnectionExceptionHandler(
        private val vm: ChatSDKMainActivityVM
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            vm.showErrorState(200, true)

            ChatApiTracking.trackException("", exception, "mqtt_reconnection_flow")
        }

    }
}
