/*
 * Watches the server's answer to the request that sends a code to the typed number. On success it
 * builds the code page's arguments from the form and from that answer and swaps the page into
 * R.id.fragment. An error shows the server's message in a long toast, and other states are
 * ignored.
 */
package com.zomato.android.book.nitro.verification

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.zomato.commons.network.Resource

/** Once a code is sent to the number typed, the form gives way to the code page; a refusal shows the server's message. */
class PersonalDetailsObserver(private val fragment: NitroBookPersonalDetailsFragment) : Observer<Resource<VerifyPhoneResponse>?> {
    override fun onChanged(value: Resource<VerifyPhoneResponse>?) {
        // A detached fragment has no context and no fragment manager to use, so late answers are
        // dropped here.
        if (value == null || !fragment.isAdded) return
        when (value.status) {
            Resource.Status.SUCCESS -> {
                // Copying the form's arguments keeps whatever the opener passed in and leaves the
                // form's own bundle unchanged.
                val args = Bundle(fragment.arguments ?: Bundle())
                args.putInt("verification_request_id", value.data?.requestId ?: 0)
                args.putString("verification_code", value.data?.verificationCode ?: "")
                args.putString("verfication_phone", fragment.views.mobileEditText.text)
                args.putString("verification_country_id", fragment.model.countryId.toString())
                // NitroBookVerificationActivity.onPhoneVerified reads this key back from the
                // fragment in R.id.fragment, which is this code page once the replace below
                // commits.
                args.putInt("country_isd_code", fragment.model.countryIsdCode)
                args.putInt("res_id", fragment.controller.bookingItemModelData?.id ?: 0)
                fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment, NitroBookPhoneVerificationFragment().apply { arguments = args }).commit()
            }
            Resource.Status.ERROR -> Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
