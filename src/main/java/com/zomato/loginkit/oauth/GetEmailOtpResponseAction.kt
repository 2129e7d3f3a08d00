package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.OtpLoginResponse

class GetEmailOtpResponseAction(
    private val loginActionRequest: LoginActionRequest,
    private val response: OtpLoginResponse?
) : () -> Unit {
    /**
     * Throws ClassCastException unless given a GetEmailOtpRequest; a null response is dropped.
     */
    override fun invoke() {
        response?.let((loginActionRequest as LoginActionRequest.GetEmailOtpRequest).callback::onOtpSent)
    }
}
