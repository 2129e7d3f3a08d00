/*
 * Shows the phone login screen by inflating its binding, attaching click listeners and text
 * watchers that act on an activity-scoped LoginViewModel, and observing that model. The observers
 * fill in the country flag and ISD code and show or hide the email and Google options. Events set
 * on loginEvents go to the shared model rather than being handled here.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.PhoneLoginBaseBinding
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Set in onCreateView; every view access below uses safe calls, so a null binding turns each
     * step into a no-op.
     */
    var binding: PhoneLoginBaseBinding? = null

    /**
     * activityViewModels returns the model scoped to the host activity, so other fragments of that
     * activity using activityViewModels share this instance and its state.
     */
    val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PhoneLoginBaseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.googleContainer?.setOnClickListener {
            viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.Finished)
        }

        // The second argument chooses the listener's behaviour: 0 for the continue button, 1 for
        // the login help text.
        binding?.continueButton?.setOnClickListener(SubmitClickListener(this, 0))

        // The flag, ISD code text and arrow all post the same Dismissed event.
        binding?.countryFlagImage?.setOnClickListener { viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.Dismissed) }
        binding?.isdCodeText?.setOnClickListener { viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.Dismissed) }
        binding?.downArrowIcon?.setOnClickListener { viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.Dismissed) }

        binding?.phoneInput?.addTextChangedListener(LoginTextWatcher(this))

        // TermsClickListener is given 0 for the email container, 1 for the terms text and 2 for
        // the privacy text.
        binding?.emailContainer?.setOnClickListener(TermsClickListener(this, 0))
        binding?.codeOfConductText?.setOnClickListener {
            // activity is null when the fragment is detached, so the deep link opens only while
            // attached.
            activity?.let { DeepLinkLauncher.openDeeplink(it, "partner-app://webview?url=https://www.company.example/policies") }
        }
        binding?.privacyText?.setOnClickListener(TermsClickListener(this, 2))
        binding?.termsText?.setOnClickListener(TermsClickListener(this, 1))
        binding?.loginHelpText?.setOnClickListener(SubmitClickListener(this, 1))

        viewModel.fetchData()

        viewModel.selectedCountry.observe(viewLifecycleOwner) { selectedCountry ->
            selectedCountry?.countryFlagUrl?.let { AtomicViewUtils.setImageData(binding?.countryFlagImage, ImageData(it)) }
            // The code is converted to Int and shown with a leading space and plus sign, so 91 is
            // displayed as " +91".
            selectedCountry?.mCountryIsdCode?.toInt()?.let {
                AtomicViewUtils.setTextData(
                    binding?.isdCodeText,
                    ZTextData.Companion.create(
                        25,
                        text = " +$it"
                    ))
            }
        }

        viewModel.loginConfig.observe(viewLifecycleOwner) { loginConfig ->
            if (loginConfig.showEmailLogin == false) {
                binding?.emailContainer?.visibility = View.GONE
            } else {
                binding?.emailContainer?.visibility = View.VISIBLE
            }

            // As above, a null showGoogleLogin leaves the Google option visible.
            if (loginConfig.showGoogleLogin == false) {
                binding?.googleContainer?.visibility = View.GONE
            } else {
                binding?.googleContainer?.visibility = View.VISIBLE
            }
        }

        // postValue sets the header to null asynchronously on the main thread instead of
        // immediately.
        viewModel.headerData.postValue(null)
    }

    companion object
}
