package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.repositories.data.RequestAction

// Sends the request action and publishes a copy carrying the response, or null when there is none.
suspend fun ChatFormBottomSheetFragmentVM.callDynamicChatRequestCoroutine(
    requestActionContent: RequestActionContent,
    requestAction: RequestAction) = requestActionLiveData.i(
    mediaUploadRepo.chatCoreRepository.sendRequestAction(requestActionContent)?.let {
        (_ , response) -> response?.let {
            // The first part of the send result is ignored, and the copy keeps every other field
            // of requestAction.
            requestAction.copy(response = it)
        }
    }
)
