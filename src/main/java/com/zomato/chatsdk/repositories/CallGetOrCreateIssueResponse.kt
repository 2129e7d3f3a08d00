/*
 * Starts a chat session by wrapping the payload token, issue metadata and action into a
 * StartSessionRequest for the core API service.
 */
package com.zomato.chatsdk.repositories

import com.google.android.gms.internal.mlkit_common.v
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.StartSessionRequest
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes

/**
 * All three arguments may be null and go into the request unchanged.
 */
internal suspend fun ChatSDKMainActivityRepo.callGetOrCreateIssueResponse(
    payloadToken: String?,
    issueMetaData: IssueMetaData?,
    action: SupportedActionTypes?
) = chatCoreApiService.startSession(
    baseUrl = v.U(),
    startSessionRequest = StartSessionRequest(payloadToken, issueMetaData, action)
)
