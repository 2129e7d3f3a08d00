/*
 * Handles each value of requestAgainResult, which onCreate observes. LOADING shows the loading
 * dialog. SUCCESS dismisses it and the screen stays open, unlike the cancel handler, which leaves.
 * ERROR walks the error chain with a separate branch for each null step; every branch shows
 * exactly one message and then hides the loading. LOGOUT_USER_ERROR finishes with result 1, and
 * other statuses are ignored.
 */
package com.zomato.chatsdk.activities

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelpers
import com.zomato.chatsdk.init.ChatSdk

class CallbackActivitySetupObservers9(private val callbackActivity: CallbackActivity) : Function1<ChatCoreBaseResponse<StartCallbackSessionResponse>, Unit> {
    override fun invoke(chatCoreBaseResponse: ChatCoreBaseResponse<StartCallbackSessionResponse>) {
        val status = chatCoreBaseResponse.status
        when (status) {
            ChatCoreApiStatus.LOADING -> {
                ChatSDKDialogFragment.showLoading(callbackActivity)
            }
            ChatCoreApiStatus.SUCCESS -> {
                // Only the dialog is dismissed; unlike a successful cancel, the screen stays open.
                ChatSDKDialogFragment.dismissDialog(callbackActivity)
            }
            ChatCoreApiStatus.ERROR -> {
                val error = chatCoreBaseResponse.error
                // The chain is error, then backendErrorResponse, then errorObject, then
                // productMessage. A null at any step sends the flow to the same branch: the SDK
                // error code, else the generic error.
                if (error != null) {
                    val backendErrorResponse = error.backendErrorResponse
                    val errorMessage = if (backendErrorResponse != null) backendErrorResponse.errorObject else null
                    if (errorMessage != null) {
                        val productMessage = errorMessage.productMessage
                        if (productMessage != null) {
                            ChatUiHelpers.showMessage(callbackActivity, productMessage)
                            // The dialog's loading is hidden after either toast.
                            ChatSDKDialogFragment.Companion.hideLoading(callbackActivity)
                        }
                        else {
                            // errorObject is present but has no productMessage, so the SDK error
                            // code's name or the generic string is shown.
                            val errorCode = ChatSdk.errorCode
                            ChatSdk.ensureInitialized()
                            ChatUiHelpers.showMessage(callbackActivity, errorCode?.name ?: callbackActivity.getString(R.string.something_went_wrong_generic))
                            ChatSDKDialogFragment.Companion.hideLoading(callbackActivity)
                        }
                    }
                    else {
                        // backendErrorResponse or its errorObject is null, so the same fallback as
                        // above is used.
                        val errorCode = ChatSdk.errorCode
                        ChatSdk.ensureInitialized()
                        ChatUiHelpers.showMessage(callbackActivity, errorCode?.name ?: callbackActivity.getString(R.string.something_went_wrong_generic))
                        ChatSDKDialogFragment.Companion.hideLoading(callbackActivity)
                    }
                }
                else {
                    // An ERROR response with no error at all. With a null errorCode this shows
                    // something_went_wrong_generic.
                    val errorCode = ChatSdk.errorCode
                    ChatSdk.ensureInitialized()
                    ChatUiHelpers.showMessage(callbackActivity, errorCode?.name ?: callbackActivity.getString(R.string.something_went_wrong_generic))
                    ChatSDKDialogFragment.Companion.hideLoading(callbackActivity)
                }
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                // Result 1 is also what the cancel and retry handlers use on logout.
                callbackActivity.finishWithResult(1)
            }
            else -> {}
        }
        return
    }
}
