/*
 * Handles a login fragment's submit click in one of two ways: it validates the mobile number held
 * in the fragment's viewModel and posts an OTP request event, or it opens a web view deep link.
 * Both branches read the fragment's viewModel or activity at click time.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.view.View
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.zomato.dining.commons.actions.data.DeepLinkLauncher

// type 0 requests an OTP for the entered number, any other type opens the table reservation page
class SubmitClickListener(val fragment: LoginFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            when (type) {
                0 -> {
                    // Accepts non-blank text of 5 to 15 characters. For example, "98765" passes at
                    // length 5, while "1234" or 16 characters shows the error message instead.
                    if (!viewModel.mobileNumber.isBlank() &&
                        viewModel.mobileNumber.length >= 5 &&
                        viewModel.mobileNumber.length <= 15
                    ) {
                        // The two unnamed arguments fill the event's third and fourth parameters,
                        // and the viewModel itself is passed as callBack.
                        LoginViewModel.LoginEvent
                            .FetchOtpForMobile(
                                mobileText = viewModel.mobileNumber,
                                countryId = viewModel.countryId,
                                "com.application.zomato.partner.dining",
                                "sms",
                                callBack = viewModel
                            ).run {
                                viewModel.loginEvents.setValue(this)
                            }
                    } else {
                        viewModel.errorMessage.setValue("Please enter a valid phone number")
                    }
                }
                else -> activity?.let {
                    DeepLinkLauncher.openDeeplink(
                        it,
                        "zomato-dining-merchant://webview?url=https://www.diningpartner.example/business/table-reservation?source=ANDROID"
                    )
                }
            }
        }
    }
}
