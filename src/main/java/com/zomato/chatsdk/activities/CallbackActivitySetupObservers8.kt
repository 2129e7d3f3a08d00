/*
 * Handles retry results from onCreate's retryResult observer, each a nullable response paired with
 * a restart type. For the RETRY type the loading dialog is left alone; for other types LOADING
 * shows it, SUCCESS dismisses it and ERROR hides it. Every ERROR then shows one message whatever
 * the type, and LOGOUT_USER_ERROR finishes with result 1. A null response gives a null status,
 * which falls to the empty else branch.
 */
package com.zomato.chatsdk.activities

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelpers
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.viewmodels.CallbackActivityVM

class CallbackActivitySetupObservers8(private val callbackActivity: CallbackActivity) : Function1<Pair<ChatCoreBaseResponse<StartCallbackSessionResponse>?, CallbackActivityVM.RestartCallbackType>, Unit> {
    override fun invoke(pair: Pair<ChatCoreBaseResponse<StartCallbackSessionResponse>?, CallbackActivityVM.RestartCallbackType>) {
        val status = pair.first?.status
        when (status) {
            ChatCoreApiStatus.LOADING -> {
                // Only a restart type other than RETRY shows the loading dialog; the RETRY branch
                // calls nothing on the dialog.
                if (pair.second == CallbackActivityVM.RestartCallbackType.RETRY) {
                    CallbackActivity.Companion
                    callbackActivity.javaClass
                } else {
                    ChatSDKDialogFragment.Companion.showLoading(callbackActivity)
                }
            }
            ChatCoreApiStatus.SUCCESS -> {
                if (pair.second == CallbackActivityVM.RestartCallbackType.RETRY) {
                    CallbackActivity.Companion
                    callbackActivity.javaClass
                } else {
                    ChatSDKDialogFragment.Companion.dismissDialog(callbackActivity)
                }
            }
            ChatCoreApiStatus.ERROR -> {
                if (pair.second == CallbackActivityVM.RestartCallbackType.RETRY) {
                    CallbackActivity.Companion
                    callbackActivity.javaClass
                }
                else {
                    // Unlike Observers5 and Observers9, the loading is hidden before the message
                    // is shown.
                    ChatSDKDialogFragment.Companion.hideLoading(callbackActivity)
                }
                // The error message is read whatever the restart type. A product message becomes a
                // toast; otherwise the SDK error code, else the generic error, is used.
                val first = pair.first
                val error = if (first != null) first.error else null
                // The message is productMessage only when error, backendErrorResponse and
                // errorObject are all non-null; a null at any step yields null.
                val errorMessage = if (error != null) {
                    val backendErrorResponse = error.backendErrorResponse
                    val errorObject = if (backendErrorResponse != null) backendErrorResponse.errorObject else null
                    if (errorObject != null) errorObject.productMessage else null
                } else {
                    null
                }
                if (errorMessage != null) {
                    ChatUiHelpers.showMessage(callbackActivity, errorMessage)
                }
                else {
                    // For example, a null ChatSdk.errorCode shows the something_went_wrong_generic
                    // string.
                    val errorCode = ChatSdk.errorCode
                    ChatSdk.ensureInitialized()
                    ChatUiHelpers.showMessage(callbackActivity, errorCode?.name ?: callbackActivity.getString(R.string.something_went_wrong_generic))
                }
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                // Logout finishes with result 1 for every restart type, after finishWithResult
                // disconnects MQTT.
                callbackActivity.finishWithResult(1)
            }
            else -> {}
        }
        return
    }
}
