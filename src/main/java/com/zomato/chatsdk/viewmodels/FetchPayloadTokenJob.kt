package com.zomato.chatsdk.viewmodels

/**
 * Delegates to fetchPayloadTokenApiJob. Startup runs it in parallel with the access-token fetch.
 */
internal suspend fun CallbackActivityVM.fetchPayloadTokenJob(): Pair<Boolean, Int> {
    return fetchPayloadTokenApiJob()
}
