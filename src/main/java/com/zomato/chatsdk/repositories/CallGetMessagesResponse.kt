/*
 * Requests messages from the user messages path, sending clientId as limit and conversationId as
 * firstMessageId.
 */
package com.zomato.chatsdk.repositories

internal suspend fun ChatSDKMainActivityRepo.callGetMessagesResponse(
    clientId: Int = 0,
    older: Boolean = false,
    internalMessageId: String? = null,
    conversationId: String? = null
) = chatCoreApiService.getMessage(
    baseUrl = "user/users/messages",
    limit = clientId,
    older = older,
    lastMessageId = internalMessageId,
    firstMessageId = conversationId
)
