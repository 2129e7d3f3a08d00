/*
 * Asks the repository to restart the support issue for the current payload token with the
 * conversation context attached, then publishes the response to startSessionLiveData.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes

internal suspend fun ChatSDKMainActivityVM.restartIssueRequest() {
    val metaData = IssueMetaData(initData?.conversationContext)
    val response = repo.callGetOrCreateIssue(
        supportId = payloadToken,
        data = metaData,
        actionType = SupportedActionTypes.restart
    )
    startSessionLiveData.value = response
}
