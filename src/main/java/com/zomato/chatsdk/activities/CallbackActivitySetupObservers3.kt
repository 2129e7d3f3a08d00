/*
 * Finishes the activity with the received integer as result code, through finishWithResult.
 */
package com.zomato.chatsdk.activities

class CallbackActivitySetupObservers3(private val callbackActivity: CallbackActivity) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        callbackActivity.finishWithResult(integer)
        return
    }
}
