/*
 * Drives the code-verification step of the booking flow. onCallRequested attaches one observer to
 * verifyCodeResult and then calls verifyCode with the hint and the verification request id. A
 * LOADING update shows the progress container. A SUCCESS update hides it, shows the response
 * message and passes phoneNumber and countryId to the hosting NitroBookVerificationActivity. An
 * ERROR update hides the progress container and shows the error message. The retry and edit-phone
 * actions set authToken to "sms" or "call" before calling submitVerification. verifyPhoneResult is
 * observed through PhoneVerificationObserver.
 */
package com.zomato.android.book.nitro.verification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.viewmodels.BookingViewModel
import com.zomato.android.book.viewmodels.ZBookingViewModelFactory
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.activities.phoneverification.BasePhoneVerificationFragment
import com.zomato.ui.android.activities.phoneverification.OtpHelper

class NitroBookPhoneVerificationFragment : BasePhoneVerificationFragment() {
    override fun onSmsReceived() {

    }

    override fun startSmsListening() {
    }


    override fun onVerificationFailed() {

    }


    override fun onCallRequested() {
        // The hasObservers check stops repeated calls from stacking observers, which would
        // otherwise show the toast and call onPhoneVerified once per attached observer.
        if (!viewModel.verifyCodeResult.hasObservers()) viewModel.verifyCodeResult.observe(viewLifecycleOwner, Observer {
            val verifyCodeResource = it as Resource<VerifyCodeResponse>?

            verifyCodeResource?.let {
                val response = it.data

                when (it.status) {
                    Resource.Status.LOADING -> {
                        // The trim removes spaces and control characters. A code of "  " trims to
                        // length 0, so the progress container is shown; it is also shown whenever
                        // isCancelled is set.
                        if (verificationCode.orEmpty().trim { it <= ' ' }.length < 1 || isCancelled) {
                            rootView!!.findViewById<View>(R.id.progress_bar_container).visibility = View.VISIBLE
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        if (rootView!!.findViewById<View>(R.id.progress_bar_container).visibility != View.GONE) {
                            rootView!!.findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
                        }

                        // This is the same condition as the LOADING branch. When a code has been
                        // typed and the request was not cancelled, a success only hides the
                        // progress container.
                        if (verificationCode.orEmpty().trim { it <= ' ' }.length < 1 || isCancelled) {
                            response?.let {
                                val message = it.message
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                                }
                            }
                            (activity as NitroBookVerificationActivity).onPhoneVerified(phoneNumber, countryId)

                            KeyboardHelper.hideKeyboardIfOpen(activity)
                        }
                    }
                    Resource.Status.ERROR -> {
                        if (rootView!!.findViewById<View>(R.id.progress_bar_container).visibility != View.GONE) {
                            rootView!!.findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
                        }
                        // An error that has no response body only hides the progress container.
                        if (response != null)
                            Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
                    }
                }

            }
        })
        // The observer is attached once, before the first request starts, so the LOADING update
        // reaches it; later requests reuse it.
        viewModel.verifyCode(hint.orEmpty(), verificationRequestId.toString())
    }

    override fun inflateLayout() {
    }

    override fun onEditPhoneClicked() {
        // authToken is assigned before submitVerification runs; OTP listening starts only after
        // submitting.
        authToken = "call"
        submitVerification()
        OtpHelper.startListening(activity)
    }

    override fun onOtpVerified() {
    }

    override fun onRetryClicked() {
        // Same as the edit-phone path, but authToken is set to "sms" and OTP listening is not
        // started.
        authToken = "sms"
        submitVerification()
    }

    override fun setupListeners() {
        val item = requireArguments().getSerializable("res") as BookingItemModelData?

        val sharedViewModel = ViewModelProvider(activity, ZBookingViewModelFactory()).get(BookingViewModel::class.java)
    }

    override fun handleBackPressed(): Boolean {
        KeyboardHelper.hideKeyboardIfOpen(activity)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This observer is attached on every view creation and is tied to the view lifecycle.
        viewModel.verifyPhoneResult.observe(viewLifecycleOwner, PhoneVerificationObserver(this))
    }
}
