package com.zomato.chatsdk.viewmodels

/**
 * Delegates to fetchPayloadTokenApiJob. Startup runs it in parallel with the access-token fetch.
 */
internal suspend fun CallbackActivityVM.fetchPayloadTokenJob(): Pair<Boolean, Int> {
    return fetchPayloadTokenApiJob()
}

/** The chat screen's payload token, as its start-up flow fetches it. */
internal suspend fun fetchPayloadTokenJob(vm: ChatSDKMainActivityVM): Pair<Boolean, Int> = vm.fetchPayloadTokenApiJob()
