/*
 * Base fragment for entering a one-time code sent to a phone number, with subclasses supplying the
 * behaviour through the abstract hooks. onAttach stores the host activity. onCreate records the
 * poll start time, creates the Handler and gets the view model. onCreateView inflates a fixed
 * layout. onActivityCreated then reads the arguments, registers the local SMS receiver, binds the
 * header, the OTP field and three buttons, and finally starts the countdown, SMS listening and the
 * subclass listeners. onDestroyView clears posted polls and the pending call, while onDestroy
 * unregisters the receiver and cancels the countdown timer.
 */
package com.zomato.ui.android.activities.phoneverification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.commonskit.phoneverification.viewmodel.PhoneVerificationViewModel
import com.library.zomato.commonskit.phoneverification.viewmodel.ZPhoneVerificationViewModelFactory
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.header.mvvm.viewholder.SectionHeaderViews
import com.zomato.ui.atomiclib.atom.ZButton

import retrofit2.Call

import java.util.Timer

abstract class BasePhoneVerificationFragment : ZomatoFragment() {

    /**
     * Obtained in onCreate, so submitVerification must not run before onCreate.
     */
    protected lateinit var viewModel: PhoneVerificationViewModel

    /**
     * Set from view in onActivityCreated; startCountdown returns early while it is still null.
     */
    protected var rootView: View? = null

    // Internal, so its getter does not clash with getActivity(); the kit's listeners read the field.
    internal lateinit var activity: AppCompatActivity

    /**
     * Dereferenced with !! throughout onActivityCreated, so the fragment must be created with
     * arguments or that method throws.
     */
    private var extras: Bundle? = null

    /**
     * Read from "verification_request_id"; it falls back to DEFAULT_VALUE (0) when the key is
     * absent.
     */
    var verificationRequestId = 0
    /**
     * Read from "res_id" and sent as a string in submitVerification.
     */
    var resId = 0

    /**
     * Created in onCreate on the calling thread's looper; onDestroyView removes everything posted
     * to it.
     */
    private var handler: Handler? = null

    @JvmField
    protected var verificationCode: String? = ""
    /**
     * Runnable that schedulePoll posts every 5 seconds.
     */
    private var pollTask: VerificationRequestRunnable? = null
    @JvmField internal var hint: String? = ""
    @JvmField internal var otpCallback: PhoneVerificationApi? = null
    @JvmField internal var isDestroyed = false
    /**
     * Cancelled in onDestroyView so no response arrives after the view is gone.
     */
    @JvmField internal var pendingCall: Call<PhoneVerificationResponse>? = null
    /**
     * Start of the 120-second polling window checked by schedulePoll.
     */
    private var startTimeMillis: Long = 0
    private var title: String? = null

    // OTP views.
    private lateinit var otpEditText: ZEditTextFinal
    /**
     * The retry and call buttons are bound in onActivityCreated; startCountdown does nothing
     * unless both are set.
     */
    @JvmField internal var retryButton: ZButton? = null
    @JvmField internal var callButton: ZButton? = null
    private var editPhoneButton: ZButton? = null

    // Resend Timer
    @JvmField internal var isResendEnabled: Boolean = false
    /**
     * Replaced by each startCountdown call; onDestroy cancels the one it last holds.
     */
    @JvmField internal var timer: Timer? = null
    private var timerTask: ResendCountdownTask? = null

    // Are we using default SMS provider or Ivr eg: Missed call
    private var isIvrVerification = false

    // Used for the verification request.
    @JvmField internal var phoneNumber: String? = ""
    @JvmField internal var countryId: String? = ""
    protected var authToken: String = ""
    protected var isCancelled: Boolean = false

    /**
     * Seconds shown in the button labels whenever startCountdown runs.
     */
    @JvmField internal var countdownSeconds = 30
    /**
     * Keeps 4 unless the "max_otp_length" argument is non-zero.
     */
    @JvmField
    protected var maxOtpLength = 4

    /**
     * Registered for local broadcasts with action "sms-phone-verification-message".
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Get extra data included in the Intent
            try {
                // An intent without extras throws here, and the catch below records it instead of
                // crashing.
                if (TextUtils.isEmpty(intent.extras!!.getString("verification_message"))) {
                    return
                }
                // Subclass hooks run in this order: first the SMS handling, then the verified
                // step.
                onSmsReceived()
                onOtpVerified()

            } catch (e: java.lang.Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    protected abstract fun onSmsReceived()
    protected abstract fun startSmsListening()
    protected abstract fun onCallRequested()
    protected abstract fun onEditPhoneClicked()
    protected abstract fun onRetryClicked()
    protected abstract fun onOtpVerified()
    protected abstract fun setupListeners()
    protected abstract fun inflateLayout()
    protected abstract fun onVerificationFailed()

    companion object {
        // getInt returns 0 for a missing key, so 0 also marks an argument that was not supplied.
        const val DEFAULT_VALUE = 0
    }

    /**
     * Schedules the next poll while still within the polling window.
     */
    fun schedulePoll() {
        val timeCurrent = System.currentTimeMillis()
        // Example: a call 119 s after onCreate posts again, that poll runs at about 124 s, and a
        // call after 120 s posts nothing.
        if (timeCurrent < startTimeMillis + 120000L) {
            handler?.postDelayed(pollTask!!, 5000L)
        }
    }

    /**
     * Timers to activate 'Retry' and 'CallMe' buttons after timers.
     */
    fun startCountdown() {
        if (activity == null || rootView == null) {
            // this could potentially happen if the fragment gets detached while the timer is scheduled
            return
        }

        // Both buttons are disabled and made unclickable, and their labels show countdownSeconds,
        // e.g. "30".
        if (retryButton != null && callButton != null) {
            retryButton!!.isClickable = false
            callButton!!.isClickable = false

            retryButton!!.isEnabled = false
            retryButton!!.text = ResourceUtils.getStringWithInt(R.string.ui_kit__retry_in, countdownSeconds)

            callButton!!.isEnabled = false
            callButton!!.text = ResourceUtils.getStringWithInt(R.string.ui_kit_call_in, countdownSeconds)

            timer = Timer()
            timerTask = ResendCountdownTask(this)
            // The first tick runs immediately (delay 0) and then every 1000 ms on the Timer's own
            // thread.
            timer!!.scheduleAtFixedRate(timerTask!!, 0, 1000 )
        }
    }

    /**
     * Null phone or country become empty strings, and the package name is empty once the fragment
     * is detached.
     */
    protected open fun submitVerification() {
        val request = VerifyPhoneRequest()
        request.verificationType = authToken
        request.phone = phoneNumber ?: ""
        request.countryId = countryId ?: ""
        request.packageName = getActivity()?.applicationContext?.packageName ?: ""
        request.resId = resId.toString()

        viewModel.verifyPhone(request)
    }

    override fun isFlagEnabled(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onCreateView has already run, so view is the inflated root used by every lookup below.
        rootView = view

        extras = arguments
        verificationRequestId = extras!!.getInt(
                "verification_request_id", DEFAULT_VALUE)
        verificationCode =extras!!.getString("verification_code","")
        resId = extras!!.getInt("res_id")
        /**
         * Get whether this is an IVR verification.
         */
        isIvrVerification = extras!!.getBoolean("ivr_verification_flag")

        /** Get the phone number and countryId */
         phoneNumber = extras!!.getString("verfication_phone","")
         countryId = extras!!.getString("verification_country_id","")
         title = extras!!.getString("title")

        // Example: a value of 6 sets maxOtpLength to 6, while a missing key (0) keeps 4.
        val otpLength = extras!!.getInt("max_otp_length")
        if(otpLength!=DEFAULT_VALUE){
            maxOtpLength = otpLength
        }

        // Any earlier registration is dropped first; unregistered in onDestroy, not onDestroyView.
        LocalBroadcastManager.getInstance(activity.applicationContext).unregisterReceiver(smsReceiver)
        LocalBroadcastManager.getInstance(activity.applicationContext)
                .registerReceiver(smsReceiver, IntentFilter("sms-phone-verification-message"))

        val sectionHeaderViews = SectionHeaderViews(rootView!!.findViewById(R.id.header));
        val headerText = ResourceUtils.getString3(R.string.ui_kit_verification_prompt)
        sectionHeaderViews.titleView.text = headerText
        sectionHeaderViews.subtitleView.visibility = View.GONE

        otpEditText = rootView!!.findViewById(R.id.zetf_enter_otp_4_digit)
        retryButton = rootView!!.findViewById(R.id.zukb_first_action)
        callButton = rootView!!.findViewById(R.id.zukb_second_action)
        editPhoneButton = rootView!!.findViewById(R.id.zukb_second_action_alternate)

        // A non-empty title argument replaces the default message built from phoneNumber.
        val degreeMessage =if(title.isNullOrEmpty()) getString(R.string.ui_kit_verification_code_message, phoneNumber) else title
        val descText:NitroTextView = rootView!!.findViewById(R.id.ntv_page_desc)
        descText.text = degreeMessage
        // These fixed 30-second labels are overwritten by startCountdown a few steps later.
        retryButton!!.text = ResourceUtils.getStringWithInt(R.string.ui_kit_retry_in, 30)
        callButton!!.text = ResourceUtils.getStringWithInt(R.string.ui_kit_call_in, 30)
        editPhoneButton!!.text = ResourceUtils.getString3(R.string.ui_kit_edit_phone_number)

        /**
         * Adds the text watcher to the OTP field.
         */
        otpEditText.setTextWatcher(CodeTextWatcher(this))

        // Each listener receives this fragment so it can reach the fields marked internal.
        retryButton!!.setOnClickListener(ResendClickListener(this))

        callButton!!.setOnClickListener(CallMeClickListener(this))

        editPhoneButton!!.setOnClickListener(RetryClickListener(this))

        /**
         * Display the cursor on the OTP field and open the keypad.
         */
        otpEditText.viewHolder.editText.requestFocus()
        // Restarting input on the field lets the keyboard that toggleKeyboard opens attach to it.
        if (activity != null && otpEditText != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.restartInput(otpEditText)
            KeyboardHelper.toggleKeyboard(activity)
        }

        /**
         * Check If IVR verification. If true, display callMeButton,
         * else we display the "Edit Phone Number" button.
         */

        if (isIvrVerification) {
            callButton!!.visibility = View.VISIBLE
            editPhoneButton!!.visibility = View.GONE
        } else {
            callButton!!.visibility = View.GONE
            editPhoneButton!!.visibility = View.VISIBLE
        }

        // The views must be bound before these steps run; setupListeners runs last so subclasses
        // see a fully built screen.
        startCountdown()
        startSmsListening()


        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an AppCompatActivity throws ClassCastException here.
        activity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        startTimeMillis = System.currentTimeMillis()
        handler = Handler()

        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this, ZPhoneVerificationViewModelFactory()).get(PhoneVerificationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subclass hook runs first, but the returned view is always the
        // zpayments_wallet_create layout, sized to match its parent.
        inflateLayout()
        val root = inflater.inflate(R.layout.zpayments_wallet_create, container, false)!!
        root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        return root
    }

    override fun onDestroy() {
        // Set in both onDestroy and onDestroyView so listeners holding the fragment can tell it is
        // gone.
        isDestroyed = true
        LocalBroadcastManager.getInstance(activity.applicationContext).unregisterReceiver(smsReceiver)
        timerTask?.cancel()
        timer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        isDestroyed = true
        // A null token removes every queued poll, not just one.
        handler?.removeCallbacksAndMessages(null)
        pendingCall?.cancel()
        super.onDestroyView()
    }

}
