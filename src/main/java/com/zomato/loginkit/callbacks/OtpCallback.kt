package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.OtpLoginResponse

/** Told how a request for a one-time code by email goes. */
interface OtpCallback {
    fun onStart()
    fun onOtpSent(response: OtpLoginResponse)
    fun onFailure(error: String?, message: String?)
}
