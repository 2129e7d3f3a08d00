package com.zomato.loginkit.oauth

import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse

class GetPhoneOtpAction(
    private val loginActionRequest: LoginActionRequest,
    private val phoneOtpResponse: PhoneVerificationBaseResponse?
) : () -> Unit {

    /**
     * Throws ClassCastException unless given a GetPhoneOtpRequest; a null response is dropped.
     */
    override fun invoke() {
        phoneOtpResponse?.let((loginActionRequest as LoginActionRequest.GetPhoneOtpRequest).callback::onPhoneVerified)
    }
}
