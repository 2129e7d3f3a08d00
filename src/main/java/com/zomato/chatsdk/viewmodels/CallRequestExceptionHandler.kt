/*
 * Turns any exception that escapes a form request coroutine into a request result. The exception
 * text becomes a non-backend error response, copied into the original request action and posted to
 * the form view model's request LiveData. The loading value set before the launch is therefore
 * followed by an error value on failure.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.repositories.data.RequestAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CallRequestExceptionHandler(
    exceptionHandler: CoroutineExceptionHandler.Key,
    val viewModel: ChatFormBottomSheetFragmentVM,
    val requestAction: RequestAction
) : AbstractCoroutineContextElement(exceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // postValue is used because the handler runs on the thread that failed, the IO dispatcher
        // in the form view model.
        viewModel.requestActionLiveData.postValue(
            requestAction.copy(
                response = ChatCoreBaseResponse.createNonBackendError<Any>(
                    exception.toString()
                )
            )
        )
    }

}
