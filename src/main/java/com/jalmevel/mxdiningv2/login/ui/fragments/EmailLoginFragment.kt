/*
 * Shows one text input and a continue button for email login, sharing the activity-scoped
 * LoginViewModel. An EmailLoginTextWatcher built with this fragment listens to the input, and a
 * click posts FetchOtpForEmail with whatever emailId holds at that moment.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.jalmevel.mxdiningv2.databinding.TextInputBaseBinding
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmailLoginFragment : Hilt_EmailLoginFragment() {

    val loginViewModel: LoginViewModel by activityViewModels()

    private var binding: TextInputBaseBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent, so the root's XML layout params are not applied.
        binding = TextInputBaseBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.textInput?.addTextChangedListener(EmailLoginTextWatcher(this))
        binding?.continueButton?.setOnClickListener {
            // setValue must run on the main thread, which is where click listeners run.
            loginViewModel.loginEvents.setValue(LoginViewModel.LoginEvent.FetchOtpForEmail(loginViewModel.emailId))
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
