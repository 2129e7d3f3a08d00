/*
 * Implements LoginCallback with empty bodies, serving as a no-op fallback when a phone OTP request
 * arrives without its own callback.
 */
package com.jalmevel.mxdiningv2.login.ui.activity

import com.zomato.loginkit.callbacks.LoginCallback
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse

class EmptyLoginCallback : LoginCallback {
    override fun onPhoneVerified(response: PhoneVerificationBaseResponse) {

    }

    override fun onFailure(error: String?, message: String?) {

    }

    override fun onStart() {

    }
}
