/*
 * Fetches the app config directly from the repo's core API service.
 */
package com.zomato.chatsdk.repositories

internal suspend fun ChatSDKMainActivityRepo.callGetAppConfigResponse() =
    chatCoreApiService.getAppConfig()
