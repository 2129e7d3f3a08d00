package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.repositories.data.RequestAction

// Sends the request action and publishes a copy carrying the response, or null when there is none.
suspend fun ChatFormBottomSheetFragmentVM.callDynamicChatRequestCoroutine(
    requestActionContent: RequestActionContent,
    requestAction: RequestAction) = requestActionLiveData.postValue(
    mediaUploadRepo.sendRequestAction(requestActionContent)?.let { response ->
            // The copy keeps every other field of requestAction.
            requestAction.copy(response = response)
    }
)
