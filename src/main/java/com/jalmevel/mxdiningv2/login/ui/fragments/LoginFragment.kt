package com.jalmevel.mxdiningv2.login.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.PhoneLoginBaseBinding
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImageFromUrl
import com.zomato.ui.atomiclib.utils.setAtomicText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Set in onCreateView; every access below goes through ?. so calls do nothing while it is
     * null.
     */
    var binding: PhoneLoginBaseBinding? = null

    /**
     * Scoped to the host activity, so fragments of that activity share this instance, including
     * any country chosen on the country screen.
     */
    val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PhoneLoginBaseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.googleContainer?.setOnClickListener {
            findNavController().navigate(R.id.emailLoginTermsFragment)
        }

        binding?.continueButton?.setOnClickListener {
            findNavController().navigate(R.id.otpFragment)
        }

        // Flag, ISD code and arrow all open the same country picker, so the whole prefix area is
        // tappable.
        binding?.countryFlagImage?.setOnClickListener {
            findNavController().navigate(R.id.countryFragment)
        }

        binding?.isdCodeText?.setOnClickListener {
            findNavController().navigate(R.id.countryFragment)
        }

        binding?.downArrowIcon?.setOnClickListener {
            findNavController().navigate(R.id.countryFragment)
        }

        binding?.phoneInput?.addTextChangedListener(LoginTextWatcher(this))

        binding?.emailContainer?.setOnClickListener {
            findNavController().navigate(R.id.loginFragment)
        }

        binding?.codeOfConductText?.setOnClickListener {
            findNavController().navigate(R.id.loginFragment)
        }

        binding?.privacyText?.setOnClickListener {
            findNavController().navigate(R.id.emailLoginTermsFragment)
        }

        binding?.termsText?.setOnClickListener {
            findNavController().navigate(R.id.emailLoginTermsFragment)
        }

        binding?.loginHelpText?.setOnClickListener {
            findNavController().navigate(R.id.otpFragment)
        }

        // Runs on every view creation, not once per fragment instance.
        viewModel.fetchData()

        // Tied to viewLifecycleOwner so updates stop once this view is destroyed and never reach a
        // stale binding.
        viewModel.selectedCountryView.observe(viewLifecycleOwner) { selectedCountry ->
            selectedCountry?.countryFlagUrl?.let { binding?.countryFlagImage?.loadImageFromUrl(ImageData(it)) }
            // Example: an ISD code of 91 shows as " +91", with a leading space.
            selectedCountry?.mCountryIsdCode?.toInt()?.let {
                binding?.isdCodeText?.setAtomicText(
                    ZTextData.Companion.create(
                        25,
                        text = " +$it"
                    ))
            }
        }

        // Only an explicit false hides the option; null or true keeps it visible.
        viewModel.loginConfigView.observe(viewLifecycleOwner) { loginConfig ->
            if (loginConfig.showEmailLogin == false) {
                binding?.emailContainer?.visibility = View.GONE
            } else {
                binding?.emailContainer?.visibility = View.VISIBLE
            }

            if (loginConfig.showGoogleLogin == false) {
                binding?.googleContainer?.visibility = View.GONE
            } else {
                binding?.googleContainer?.visibility = View.VISIBLE
            }
        }

        viewModel.headerData.i(null)
    }

    companion object
}
