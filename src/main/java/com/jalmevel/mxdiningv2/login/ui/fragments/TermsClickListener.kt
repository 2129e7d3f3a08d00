/*
 * Routes clicks on a login fragment's controls. One case posts a Retry event to the viewModel's
 * loginEvents, and the other cases open a web view deep link through the host activity.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.view.View
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.zomato.dining.commons.actions.data.DeepLinkLauncher

// type 0 sends a login event, type 2 opens the privacy page, any other type opens the terms page
class TermsClickListener(val fragment: LoginFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (type) {
                0 -> viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.Retry)
                // Type 1 has no case of its own, so it reaches the else branch and opens the terms
                // page. A null activity skips the launch in both deep-link branches.
                2 -> activity?.let {
                    DeepLinkLauncher.openDeeplink(it, "zomato-dining-merchant://webview?url=https://www.dining-merchant.example/privacy")
                }
                else -> activity?.let {
                    DeepLinkLauncher.openDeeplink(
                        it,
                        "zomato-dining-merchant://webview?url=https://www.diningpartner.example/conditions"
                    )
                }
            }
        }
    }
}
