/*
 * Fetches the pub/sub configuration through the callback repository's service.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import retrofit2.Response

suspend fun CallbackActivityRepo.pubSubConfigResponse(): Response<PubSubConfigResponse> = callbackService.getPubSubConfig()
