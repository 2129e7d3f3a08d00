package com.zomato.android.book.nitro.verification

import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.zomato.commons.network.Resource

/** A code sent again (retry, call) replaces the request the typed code is checked against; a refusal shows the server's message. */
class PhoneVerificationObserver(private val fragment: NitroBookPhoneVerificationFragment) : Observer<Resource<VerifyPhoneResponse>?> {
    override fun onChanged(value: Resource<VerifyPhoneResponse>?) {
        if (value == null || !fragment.isAdded) return
        when (value.status) {
            Resource.Status.SUCCESS -> value.data?.requestId?.let { fragment.verificationRequestId = it }
            Resource.Status.ERROR -> Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
