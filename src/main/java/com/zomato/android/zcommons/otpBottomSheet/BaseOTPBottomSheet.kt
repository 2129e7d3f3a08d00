/*
 * Shows a bottom sheet where the user enters an OTP. onCreate reads the serialized data, and
 * onViewCreated then binds the views, fills the title, subtitle and OTP field from that data, and
 * sends confirm and resend clicks to the fragment-scoped view model. The view model's UI state is
 * observed to drive the countdown and the resend button. On dismissal, from the cross button or
 * any other path, the sheet tracks the dismiss data, passes its click action to the host activity
 * if that activity is an ActionHandler, resets the timer and hides the keyboard.
 */
package com.zomato.android.zcommons.otpBottomSheet

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.lib.utils.BottomSheetUtils
import com.zomato.android.zcommons.genericForm.ActionHandler
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.atom.ZOtpEditText

/**
 * The ActionCallback methods at the end have empty bodies, so API call events reaching this sheet
 * have no effect.
 */
class BaseOTPBottomSheet : BaseBottomSheetProviderFragment(), ActionCallback {

    private lateinit var crossButtonContainer: FrameLayout
    private lateinit var dataContainer: LinearLayout
    /**
     * The public lateinit views are assigned only in onViewCreated; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var otpEditText: ZOtpEditText
    private lateinit var titleTV: ZTextView
    private lateinit var subtitleTV: ZTextView
    lateinit var resendOTPButton: ZButtonWithLoader

    lateinit var confirmButton: ZButtonWithLoader
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives configuration
     * changes; getOtpViewModel hands out this same instance.
     */
    private val viewModel: OtpBottomSheetViewModel by lazy {
        ViewModelProvider(this).get(OtpBottomSheetViewModel::class.java)
    }

    var otpBottomSheetData: OtpBottomSheetData? = null

    fun getOtpViewModel(): OtpBottomSheetViewModel = viewModel

    /**
     * Null until onViewCreated copies it from the snippet data, with 30 as the default; until then
     * waitingTimeMillis falls back to 30000.
     */
    var waitingTime: Int? = null

    /** waitingTime is in seconds and becomes milliseconds, e.g. 45 becomes 45000L; without one the wait is thirty seconds. */
    private fun waitingTimeMillis() = waitingTime?.let { (it * 1000).toLong() } ?: 30_000L

    var subtext: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read first, with a restored bundle as fallback; if neither holds
        // "init_model", the data stays null.
        val args = arguments ?: savedInstanceState
        // The style must be set here because onCreateDialog runs after onCreate and builds the
        // dialog with it.
        setStyle(STYLE_NORMAL, R.style.EditTextBottomSheet)

        otpBottomSheetData = args?.getSerializable("init_model") as? OtpBottomSheetData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return View.inflate(context, R.layout.layout_otp_bottom_sheet, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The dismiss event is tracked only when a tracking provider exists and refresh returns a
        // dispatcher.
        AtomicLibInit.trackingProvider?.refresh()?.let { dispatcher ->
            dispatcher.trackEvent(otpBottomSheetData?.dismissData)
        }
        (activity as? ActionHandler)?.handleAction(otpBottomSheetData?.dismissData?.clickAction)
        viewModel.resetTimer(waitingTimeMillis())
        super.onDismiss(dialog)
        // hideKeyboard needs a live context and window, so it runs only while the fragment is
        // attached and the activity is neither finishing nor destroyed.
        if (isAdded) {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    hideKeyboard()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)

        otpEditText = view.findViewById(R.id.otp_edit_text)
        titleTV = view.findViewById(R.id.title)
        subtitleTV = view.findViewById(R.id.subtitle)
        resendOTPButton = view.findViewById(R.id.resendOTPButton)
        confirmButton = view.findViewById(R.id.confirmButton)

        // The impression is sent each time the view is created, so a recreated view sends it
        // again.
        AtomicLibInit.trackingProvider?.refresh()?.let { dispatcher ->
            dispatcher.trackEvent(otpBottomSheetData, "impression")
        }

        otpEditText.addTextChangedListener(OtpTextWatcher(this@BaseOTPBottomSheet))

        // The cross button resets the timer and dismisses, and dismiss() then runs onDismiss,
        // which tracks the event and resets the timer again.
        BottomSheetUtils.configureBottomSheet(
            dialog = dialog,
            container = dataContainer,
            actionView = crossButtonContainer,
        ) {
            if (this.isAdded) {
                activity?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        if (isAdded) {
                            activity?.let { currentActivity ->
                                if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                                    hideKeyboard()
                                }
                            }
                        }
                        viewModel.resetTimer(waitingTimeMillis())
                        dismiss()
                    }
                }
            }
        }

        // Both buttons start disabled, so setUpButton gets isActive false and draws them grey:
        // text grey 300 on a grey 100 background.
        confirmButton.setButtonEnabled(false)
        resendOTPButton.setButtonEnabled(false)

        setUpButton(confirmButton, confirmButton.isButtonEnabled() == true, "solid", "large", "Submit")
        confirmButton.setProgressBartColor(ColorData("white", "500"))

        setUpButton(
            resendOTPButton, resendOTPButton.isButtonEnabled() == true, "text", "medium", "Resend OTP"
        )
        resendOTPButton.setProgressBartColor(ColorData("red", "500"))

        // Resend restarts the countdown with the same wait, for example 45000 ms when waitingTime
        // is 45.
        resendOTPButton.setOnClickListener {
            viewModel.resetTimer(waitingTimeMillis())
        }

        confirmButton.setOnClickListener {
            // Submits whatever text the field holds, whether or not every slot is filled.
            viewModel.verifyOtp(otpEditText.text.toString())
        }

        // UiUpdateObserver's case 2: -1 ends the countdown and
        // enables resend; any other value keeps it disabled and shows the time left after the
        // resend row's subtext.
        viewModel.uiStateLiveData.observe(this, UiUpdateObserver(this, 2))

        // When there is no title, the view is hidden rather than left empty; the subtitle below
        // works the same way.
        otpBottomSheetData?.title?.let { titleData ->
            AtomicViewUtils.setTextData(
                titleTV,
                ZTextData.Companion.create(56, titleData, textColorRes = R.color.sushi_grey_900)
            )
        } ?: kotlin.run {
            titleTV.visibility = View.GONE
        }

        otpBottomSheetData?.subtitle?.let { subtitleData ->
            AtomicViewUtils.setTextData(
                subtitleTV,
                ZTextData.Companion.create(13, subtitleData, textColorRes = R.color.sushi_grey_700)
            )
        } ?: kotlin.run {
            subtitleTV.visibility = View.GONE
        }

        // Without snippet data, the field keeps its layout defaults and no countdown starts. With
        // snippet data, a missing length gives 6 slots, and only the type "numeric" selects a
        // number keyboard.
        otpBottomSheetData?.otpSnippetData?.let { snippetData ->
            waitingTime = snippetData.waitingTime ?: 30
            otpEditText.setNumItems(snippetData.length ?: 6)
            otpEditText.inputType =
                if (snippetData.type == "numeric") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
            // The countdown starts here only when button data is present, and it carries the
            // subtext.
            snippetData.otpButtonData?.let { buttonData ->
                subtext = buttonData.subtext
                viewModel.resetTimer(waitingTimeMillis())
            }
        }

        // Focus comes first so that showSoftInput has a focused view to open the keyboard for.
        otpEditText.requestFocus()
        val imm: InputMethodManager =
            otpEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(otpEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private fun hideKeyboard() {
        try {
            // If context is null, the cast throws and the catch below logs the error instead of
            // crashing.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
        } catch (e: Exception) {
            Jumbo.logException(e)
        }
    }

    companion object {
        /**
         * Colours follow isActive and type. A solid active button gets white 600 text on red 600,
         * a text-type active button gets red 600 text on red 600, and an inactive button gets grey
         * 300 on grey 100. A null text becomes "Submit".
         */
        fun setUpButton(
            button: ZButtonWithLoader,
            isActive: Boolean,
            type: String,
            size: String,
            text: String?,
        ) {
            val buttonData =
                ButtonData().apply {
                    this.type = type
                    this.size = size
                    this.text = text ?: "Submit"
                    this.color =
                        if (isActive) ColorData(if (this.type == "solid") "white" else "red", "600")
                        else ColorData("grey", "300")
                    this.bgColor =
                        if (isActive) ColorData("red", "600") else ColorData("grey", "100")
                }
            button.setButtonData(buttonData)
        }
    }

    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {}

    override fun onApiCallStarted() {}

    override fun onApiCallFailure(actionItemData: ActionItemData?) {}

}
