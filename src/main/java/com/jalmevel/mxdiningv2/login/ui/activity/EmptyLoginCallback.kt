package com.jalmevel.mxdiningv2.login.ui.activity

import com.zomato.loginkit.callbacks.PhoneVerificationCallback
import com.zomato.loginkit.model.PhoneVerificationBaseResponse

class EmptyLoginCallback : PhoneVerificationCallback {
    override fun onSuccess(response: PhoneVerificationBaseResponse) {

    }

    override fun onError(errorTitle: String?, errorMessage: String?) {

    }

    override fun onStart() {

    }
}
