/*
 * Handles each cancel result that onCreate's cancelResult observer passes in, by API status.
 * LOADING shows the loading dialog; SUCCESS dismisses it and leaves the screen through
 * onBackPressed. ERROR shows one message and then hides the loading. LOGOUT_USER_ERROR finishes
 * the activity with result 1, and any other status does nothing.
 */
package com.zomato.chatsdk.activities

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelpers
import com.zomato.chatsdk.init.ChatSdk

class CallbackActivitySetupObservers5(private val callbackActivity: CallbackActivity) : Function1<ChatCoreBaseResponse<StartCallbackSessionResponse>, Unit> {
    override fun invoke(chatCoreBaseResponse: ChatCoreBaseResponse<StartCallbackSessionResponse>) {
        val status = chatCoreBaseResponse.status
        when (status) {
            ChatCoreApiStatus.LOADING -> {
                ChatSDKDialogFragment.showLoading(callbackActivity)
            }
            ChatCoreApiStatus.SUCCESS -> {
                ChatSDKDialogFragment.dismissDialog(callbackActivity)
                // Leaving goes through the activity's own back handling rather than finish, so the
                // chat helper's back logic also runs.
                callbackActivity.onBackPressed()
            }
            ChatCoreApiStatus.ERROR -> {
                val error = chatCoreBaseResponse.error
                // A toast needs error, backendErrorResponse, errorObject and productMessage all
                // non-null. If any of them is null, the flow reaches the fallback below: the SDK
                // error code, else the generic error, and the dialog's loading is hidden.
                if (error != null) {
                    val backendErrorResponse = error.backendErrorResponse
                    val errorMessage = if (backendErrorResponse != null) backendErrorResponse.errorObject else null
                    if (errorMessage != null) {
                        val productMessage = errorMessage.productMessage
                        if (productMessage != null) {
                            ChatUiHelpers.showMessage(callbackActivity, productMessage)
                            ChatSDKDialogFragment.Companion.hideLoading(callbackActivity)
                            // Returning here skips the fallback below, so each error shows only
                            // one message.
                            return
                        }
                    }
                }
                // When errorCode is set its name is shown; with a null errorCode the
                // something_went_wrong_generic string is shown instead.
                val errorCode = ChatSdk.errorCode
                ChatSdk.ensureInitialized()
                ChatUiHelpers.showMessage(callbackActivity, errorCode?.name ?: callbackActivity.getString(R.string.something_went_wrong_generic))
                ChatSDKDialogFragment.Companion.hideLoading(callbackActivity)
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                // finishWithResult disconnects MQTT before setting result 1 and finishing.
                callbackActivity.finishWithResult(1)
            }
            else -> {}
        }
        return
    }
}
