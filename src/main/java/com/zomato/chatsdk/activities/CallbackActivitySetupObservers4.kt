package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession

/**
 * Runs on each callback session update and reads its callbackStatus and wait time.
 */
class CallbackActivitySetupObservers4(private val callbackActivity: CallbackActivity) : Function1<CallbackSession, Unit> {
    override fun invoke(callbackSession: CallbackSession) {
        callbackActivity.showCallbackStatus(callbackSession.callbackStatus)
        callbackActivity.showWaitTimer(callbackSession)
    }
}
