/*
 * Passes a received integer code straight to the activity's handleApiError.
 */
package com.zomato.chatsdk.activities

class CallbackActivitySetupObservers1(private val callbackActivity: CallbackActivity) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        callbackActivity.handleApiError(integer)
        return
    }
}
