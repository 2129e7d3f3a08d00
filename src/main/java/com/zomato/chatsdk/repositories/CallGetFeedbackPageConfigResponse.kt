/*
 * Fetches deferred app config from the deferredAppConfig user path through the core API service.
 */
package com.zomato.chatsdk.repositories

internal suspend fun ChatSDKMainActivityRepo.callGetFeedbackPageConfigResponse() =
    chatCoreApiService.getDeferredAppConfig(baseUrl = "user/users/deferredAppConfig")
