/*
 * Ignores its Boolean, calls reportLoadError(false), then has the activity report its section
 * visibility flags.
 */
package com.zomato.chatsdk.activities

class CallbackActivitySetupObservers2(private val callbackActivity: CallbackActivity) : Function1<Boolean?, Unit> {
    override fun invoke(boolean: Boolean?) {
        callbackActivity.reportLoadError(false)
        callbackActivity.updateVisibilityFlags()
        return
    }
}
