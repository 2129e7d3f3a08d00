package com.zomato.loginkit.callbacks

import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse

/** Told how a request for a one-time code by phone goes. */
interface LoginCallback {
    fun onStart()
    fun onPhoneVerified(response: PhoneVerificationBaseResponse)
    fun onFailure(error: String?, message: String?)
}
