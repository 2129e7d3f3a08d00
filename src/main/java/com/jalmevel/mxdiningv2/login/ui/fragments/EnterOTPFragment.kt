/*
 * Shows the OTP entry screen of the login flow and shares LoginViewModel with the host activity
 * for the phone number, email, country code, header and loading state. onViewCreated reads an
 * optional InitModel from the arguments, fills the title and input type, and wires up the resend
 * button and the loading overlay. It then starts SMS Retriever and registers an
 * OtpBroadcastReceiver whose listener is an OtpReceiverCallback. When onActivityResult returns an
 * SMS, the last six-digit code in it is written into the edit text, where OtpTextWatcher reacts to
 * it.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.OtpBaseBinding
import com.jalmevel.mxdiningv2.home.models.MainContainerHeaderData
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.jalmevel.mxdiningv2.login.utils.OtpBroadcastReceiver
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.regex.Pattern

@AndroidEntryPoint
class EnterOTPFragment : Hilt_EnterOTPFragment() {
    /**
     * Set in onCreateView, and every use goes through safe calls, so code that runs without a view
     * does nothing.
     */
    private var binding : OtpBaseBinding? = null
    /**
     * Scoped to the activity, so the number, email and events are shared with the other login
     * screens.
     */
    val viewModel : LoginViewModel by activityViewModels()

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OtpBaseBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onViewCreated.
        otpReceiver?.let {
            context?.unregisterReceiver(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 200 with RESULT_OK and data. If the SMS extra is missing, the
        // method returns early.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            var otpString : String? = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            otpString?.let { message ->
                // Takes the last standalone six-digit number in the SMS
                val matcher = Pattern.compile("\\b\\d{6}\\b").matcher(message)
                // Example: for "Code 123456, ref 654321" the last match wins, giving "654321". A
                // run like 1234567 has no word boundary after six digits, so it does not match.
                // With no match the result stays "", and setText is skipped.
                var otp = ""
                while (matcher.find()) {
                    otp = matcher.group(0)
                }
                otp
            }.let {
                if(it?.isNotEmpty() == true) {
                    binding?.otpEditText?.setText(it)
                }
            }
        }

    }

    var initModel: InitModel? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Android 13 and later use the typed getSerializable. On older versions a value of the
        // wrong type casts to null.
        initModel = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let {
                it.getSerializable("init_model", InitModel::class.java)
            }
        } else {
            arguments?.getSerializable("init_model") as? InitModel
        }

        // The type defaults to "phone" when the model or its type is null. "phone" shows "+code
        // number", "email" shows emailId, and any other type shows "".
        binding?.titleText?.text = ResourceUtils.getFormattedString(
            R.string.otp_sent_text,
            (initModel?.type ?: "phone").let { type->
                when(type) {
                    "phone" -> {
                        return@let "+${viewModel.defaultCountryCode} ${viewModel.mobileNumber}"
                    }
                    "email" -> return@let viewModel.emailId
                    else -> return@let ""
                }
            }
        )

        // With no InitModel this falls back to TYPE_CLASS_TEXT, not the InitModel default
        // TYPE_CLASS_NUMBER.
        binding?.otpEditText?.inputType = initModel?.inputType ?: InputType.TYPE_CLASS_TEXT

        viewModel.headerData.value = (MainContainerHeaderData(
            ZTextData.create(35, text = ResourceUtils.getString(R.string.otp_verification)))
                )

        binding?.otpEditText?.addTextChangedListener(OtpTextWatcher(this@EnterOTPFragment))

        binding?.resendButton?.setOnClickListener {
            viewModel.loginEvents.value = LoginViewModel.LoginEvent.FetchOtpForMobile(
                viewModel.mobileNumber,
                viewModel.countryId,
                "com.application.zomato.partner.dining",
                "sms"
            )
        }

        // Shows the loading state while the OTP request is in flight and hides the overlay when it
        // ends.
        viewModel.isOtpLoading.observe(viewLifecycleOwner) {
            if(it) {
                binding?.noContentView?.visibility = View.VISIBLE
                binding?.noContentView?.showState(NoContentView.NCVState.LoadingState)
            } else {
                binding?.noContentView?.visibility = View.GONE
            }
        }

        val client = context?.let { SmsRetriever.getClient(it) }
        client?.startSmsRetriever()

        // Drops any earlier registration, so a recreated view does not leave two receivers
        // registered.
        otpReceiver?.let {
            context?.unregisterReceiver(it)
        }
        otpReceiver = OtpBroadcastReceiver().apply {
            listener  = OtpReceiverCallback(this@EnterOTPFragment)
        }
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        context?.let {
            // Only broadcasters holding SmsRetriever.SEND_PERMISSION can deliver to this receiver.
            ContextCompat.registerReceiver(it, otpReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    /**
     * Serializable so it can travel in the arguments under "init_model".
     */
    data class InitModel(val inputType: Int = InputType.TYPE_CLASS_NUMBER, val type: String? = "phone"): Serializable
    var otpReceiver: OtpBroadcastReceiver? = null
}
