/*
 * Shows a bottom sheet that asks the user to let a saved card be tokenised, then sends that
 * consent. onViewCreated binds the views, builds a TokenisationViewModel from the "init_model"
 * argument and asks it to load the page. Its cardState drives handleState, which fills in the
 * title, buttons, banner and row list, or shows the loading or error view. Tapping the first
 * button posts track_id and card_id through PaymentsSdk, and the answer comes back as
 * tokenisationState to onOptInState. Closing the sheet, skipping with a "close" action or
 * dismissing it finishes the host activity, unless finishOnDismiss is false.
 */
package payments.zomato.paymentkit.tokenisation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader

import com.zomato.commons.network.Resource
import okhttp3.FormBody
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.ui.utils.ColorUtils

import java.lang.ref.WeakReference

class TokenisationOptInBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * These lateinit views are assigned in onViewCreated before any observer is registered, so
     * handleState and onOptInState can use them; touching them earlier throws.
     */
    lateinit var paymentsNcv: PaymentsNoContentView
    lateinit var crossButtonContainer: FrameLayout
    lateinit var bottomButton1: ZButtonWithLoader
    lateinit var bottomButton2: ZTextView
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var topImage: ZRoundedImageView
    lateinit var linearLayout: LinearLayout
    /**
     * Read from the "init_model" argument in onViewCreated. It is null when that argument is
     * missing or of another type, and tracked events then carry a null order id and source.
     */
    var initData: TokenisationInitData? = null
    /**
     * Created through a ViewModelProvider scoped to this fragment, so the same instance is
     * returned on later calls and outlives a view recreation.
     */
    internal var viewModel: TokenisationViewModel? = null
    /**
     * Set in onAttach. It stays null when the resolved host does not implement OptInListener, and
     * a success is then not reported to anyone.
     */
    var listener: OptInListener? = null
    /** The dialog shown while an opt-in is sent, if the host shows one; the answer dismisses it. */
    var progressDialog: Dialog? = null
    /** Whether an opt-in was sent and its answer is awaited. */
    var pendingOptIn = false
    /**
     * When true, which is the default, every dismissal of the dialog also finishes the host
     * activity. A host that should stay open sets this to false before the sheet is dismissed.
     */
    var finishOnDismiss: Boolean = true

    companion object {
        const val defaultFlag = 0
        /**
         * Static, so the observer passes the fragment in, and each call renders one cardState
         * value. Only a Success whose data has the exact status "success" fills the sheet. Any
         * other status, null data or a Failure calls showErrorState, while Loading shows the
         * spinner of paymentsNcv.
         */
        internal fun handleState(
            it: TokenisationOptInBottomSheetFragment,
            state: TokenisationViewModel.OptInResult
        ) {
            when (state) {
                is TokenisationViewModel.OptInResult.Success -> {
                    with(it) {
                        // Hides the loading or error view before binding, so a Success that
                        // follows a retried Failure replaces the error screen.
                        paymentsNcv.visibility = View.GONE
                        val content = state.data
                        if (content?.status =="success") {
                            PaymentViewBinder.bindText(title, content?.title, null)
                            PaymentViewBinder.bindText(subtitle, content?.subtitle, null)
                            // The first button is shown only when both the button and its title
                            // are present; otherwise it keeps the visibility set in the layout.
                            content?.bottomButton1?.let { button ->
                                button.title?.let { title ->
                                    bottomButton1.visibility = View.VISIBLE
                                    bottomButton1.setText(title)
                                    // The whole content is captured so the click can read the card
                                    // data from this button's click action.
                                    bottomButton1.setOnClickListener { onSecureCardClicked(content) }
                                }
                            }
                            content?.bottomButton2?.let { button: Button ->
                                button.title?.let { title ->
                                    bottomButton2.visibility = View.VISIBLE
                                    ColorUtils.bindButton(title,
                                        bottomButton2, R.color.sushi_grey_500, {
                                        // The skip is tracked on every tap. The host activity is
                                        // finished only when the button's click action type is
                                        // "close", and only if it is not already finishing or
                                        // destroyed.
                                        ReviewsFeedUtils.trackEventWithDefaults("SDKSecureSkipForTapped", initData?.orderId, extra = initData?.source)
                                            if (content?.bottomButton2?.clickAction?.type == "close") {
                                                this.activity?.apply {
                                                    if (!isFinishing && !isDestroyed) {
                                                        finish()
                                                    }
                                                }
                                            }
                                        })
                                }
                            }

                            content?.topBannerImage?.let {
                                // The banner is sized from the screen width in pixels and the
                                // ratio 1.9 before the image is loaded into it.
                                ColorUtils.applyAspectRatio(topImage, 1.9f, context?.resources?.displayMetrics?.widthPixels)
                                ZImageLoader.loadImageSimple(topImage, it, null)
                            } ?: run {
                                // With no banner URL, the image view is hidden rather than left
                                // empty.
                                topImage.visibility = View.GONE
                            }

                            // Each item becomes a horizontal row holding an icon and its message,
                            // followed by a separator. Three items therefore add six children, and
                            // the last child is a separator. Rows are appended to whatever
                            // linearLayout already holds, since nothing here clears it. No rows
                            // are added while the fragment has no context.
                            content?.contentList?.forEach { data ->
                                context?.let { context ->
                                    linearLayout.apply {
                                        addView(
                                            LinearLayout(context).apply {
                                                layoutParams = LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                                orientation = LinearLayout.HORIZONTAL
                                                gravity = Gravity.CENTER_VERTICAL
                                                addView(
                                                    ZRoundedImageView(context).apply {
                                                        layoutParams =
                                                            LinearLayout.LayoutParams(
                                                                context.resources.getDimensionPixelSize(
                                                                    R.dimen.size_24
                                                                ),
                                                                context.resources.getDimensionPixelSize(
                                                                    R.dimen.size_24
                                                                )
                                                            ).apply {
                                                                setMargins(
                                                                    context.resources.getDimensionPixelSize(
                                                                        R.dimen.dimen_16
                                                                    ),
                                                                    context.resources.getDimensionPixelSize(
                                                                        R.dimen.size19
                                                                    ),
                                                                    context.resources.getDimensionPixelSize(
                                                                        R.dimen.sushi_spacing_page_side
                                                                    ),
                                                                    context.resources.getDimensionPixelSize(
                                                                        R.dimen.size19
                                                                    )
                                                                )
                                                            }
                                                        ZImageLoader.loadImageSimple(
                                                            this,
                                                            data.leftImage,
                                                            null
                                                        )
                                                    })
                                                addView(
                                                    ZTextView(context).apply {
                                                        layoutParams = LinearLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                        )
                                                        PaymentViewBinder.bindText(
                                                            this,
                                                            data.message,
                                                            null
                                                        )
                                                        // The text appearance is applied before the colour
                                                        // because a style can set its own text colour, which
                                                        // the following setTextColor then overrides.
                                                        setTextAppearance(R.style.PaymentsTextAppearance_Payments_Medium_ThirteenSp)
                                                        setTextColor(context.resources.getColor(R.color.sushi_grey_800))
                                                    })
                                            })
                                        addView(
                                            ZSeparator(context).apply {
                                                setSeparatorColor(
                                                    context.resources.getColor(
                                                        R.color.sushi_grey_200
                                                    )
                                                )
                                                layoutParams = LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                ).apply {
                                                    setMargins(
                                                        context.resources.getDimensionPixelSize(
                                                            R.dimen.size_20
                                                        ),
                                                        context.resources.getDimensionPixelSize(
                                                            R.dimen.dimen_0
                                                        ),
                                                        context.resources.getDimensionPixelSize(
                                                            R.dimen.size_20
                                                        ),
                                                        context.resources.getDimensionPixelSize(
                                                            R.dimen.dimen_0
                                                        )
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }
                            }

                            // Runs after the rows are added and gives the list container a
                            // rounded, grey-filled background with a grey border. It runs only
                            // while the fragment still has a context.
                            context?.let { context ->
                                with(linearLayout) {
                                    val textBgColor = ContextCompat.getColor(
                                        context,
                                        R.color.sushi_grey_050
                                    )
                                    val textBorderColor = ContextCompat.getColor(
                                        context,
                                        R.color.sushi_grey_200
                                    )
                                    AtomicViewUtils.setRoundedBorderBackground(
                                        this, textBgColor, it.resources.getDimensionPixelSize(
                                            R.dimen.size_12
                                        ).toFloat(), textBorderColor,
                                        it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                                    )
                                }
                            }
                        }
                        else {
                            showErrorState()
                        }
                    }
                }
                is TokenisationViewModel.OptInResult.Failure -> {
                    // Shows the error view. Its retry button, set in onViewCreated, calls
                    // loadFullPageOptIn again.
                    it.showErrorState()
                }
                // The spinner stays until a Success hides paymentsNcv or a Failure switches it to
                // the error state.
                TokenisationViewModel.OptInResult.Loading -> {
                    with(it.paymentsNcv) {
                        visibility = View.VISIBLE
                        showLoading()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Used both for a Failure and for a Success whose status is not "success". The error state
     * takes its context from the view itself rather than from the fragment.
     */
    fun showErrorState() {
        paymentsNcv.visibility = View.VISIBLE
        paymentsNcv.setErrorState(paymentsNcv.context)
    }

    /**
     * No toast is shown once the activity is finishing or destroyed, or when the fragment has no
     * activity.
     */
    fun showToast(message: String?) {
        activity?.apply {
            if (!isFinishing && !isDestroyed) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred. If a parent exists but does not implement
        // OptInListener, the listener is null even when the activity does, because the activity is
        // not checked in that case.
        listener = (parentFragment ?: context) as? OptInListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the bottom-sheet theme
        // to apply to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflating through a clone bound to PaymentsAppTheme lets the layout resolve that theme's
        // attributes instead of those of the dialog theme set in onCreate.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        // clone the inflater using the ContextThemeWrapper
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater
            .inflate(R.layout.payments_full_page_opt_in_fragment, container, false)

        AtomicViewUtils.applyOutlineRadius(
            resources.getDimension(R.dimen.size_12),
            0,
            view?.findViewById<ConstraintLayout>(R.id.data_container)
        )

        activity?.apply {
            if (!isFinishing && !isDestroyed && view != null) {
                // The window is touched only while the activity is alive. With ADJUST_RESIZE, the
                // dialog is resized when the soft keyboard opens.
                with(dialog?.window) {
                    this?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    this?.attributes = this?.attributes
                }
                // The runnable is posted so it runs on the main thread after the view has been
                // attached, not during inflation.
                view.post(
                    WindowSettingsRunnable(
                        view,
                        0.85f
                    )
                )
            }
        }
        return view
    }

    /**
     * Runs on every dismissal, so the close event is tracked each time. The host activity is then
     * finished unless finishOnDismiss was set to false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ReviewsFeedUtils.trackEventWithDefaults("SDKCloseTapped", initData?.orderId, extra = initData?.source)
        if(finishOnDismiss) {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    finish()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentsNcv = view.findViewById(R.id.payments_ncv)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        bottomButton1 = view.findViewById(R.id.bottomButton1)
        bottomButton2 = view.findViewById(R.id.bottomButton2)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        topImage = view.findViewById(R.id.topImage)
        linearLayout = view.findViewById(R.id.linear_layout)

        // Must be read before the view model is created, because the factory lambda passes
        // initData to the TokenisationViewModel constructor.
        initData = arguments?.getSerializable("init_model") as? TokenisationInitData

        // The cross closes the host.
        crossButtonContainer.setOnClickListener {
            // Finishes the activity directly instead of dismissing the sheet first.
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.finish()
        }

        // The factory runs only when no TokenisationViewModel exists yet for this fragment. After
        // a view recreation, the existing one, with the context it was built with, is reused.
        viewModel = ViewModelProvider(this@TokenisationOptInBottomSheetFragment,
            LambdaViewModelFactory {
                TokenisationViewModel(
                    WeakReference(context),
                    initData
                )
            }
        ).get(TokenisationViewModel::class.java)

        viewModel?.let {
            // The observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed. The observers of the next view receive the latest value again as soon as
            // they register.
            it.cardState.observe(viewLifecycleOwner) { state -> handleState(this, state) }
            it.tokenisationState.observe(viewLifecycleOwner) { state -> onOptInState(state) }
        }

        // Called on every view creation, so a recreated view also triggers a fresh load.
        viewModel?.loadFullPageOptIn()

        // A retry loads the page again.
        paymentsNcv.setRetryClickListener { viewModel?.loadFullPageOptIn() }
    }

    /**
     * Implemented by the parent fragment or the host activity: told when the opt-in succeeds.
     */
    interface OptInListener {
        /**
         * Receives only a response whose status is exactly "success"; it is not called for
         * failures or plain messages.
         */
        fun onOptInSuccess(alertBoxData: AlertBoxDataResponse)
    }




    /**
     * "Secure my card": tracked, then the
     * consent for the card the button names goes to the server; its answer comes back as the
     * view model's tokenisation state.
     */
    private fun onSecureCardClicked(content: FullPageOptInData?) {
        ReviewsFeedUtils.trackEventWithDefaults("SDKSecureMyCardTapped", initData?.orderId, extra = initData?.source)
        // Tracking happens before this check, so a tap is recorded even when there is no view
        // model and nothing is sent.
        val viewModel = viewModel ?: return
        val cardData = content?.bottomButton1?.clickAction?.cardTokenisationData
        // A field is added only when its value is non-null, so with no card data the body is empty
        // and is still sent.
        val requestBody = FormBody.Builder().apply {
            cardData?.trackId?.let { add("track_id", it) }
            cardData?.cardId?.let { add("card_id", it) }
        }.build()
        // The loading value is set before the request is queued, so observers see the pending
        // state before the callback can deliver the answer. If
        // PaymentsSdk.paymentMethodsRepository is null, no request is made.
        viewModel.repository.alertBoxData.setValue(Resource.loading())
        PaymentsSdk.paymentMethodsRepository?.saveTokenizationConsent(requestBody)
            ?.enqueue(AlertBoxDataCallback(viewModel.repository))
    }

    /**
     * The opt-in's answer: a success tells the
     * listener, a failure or message shows as a toast; with no answer the button can be tapped
     * again.
     */
    private fun onOptInState(state: TokenisationViewModel.PopupState?) {
        // progressDialog may be null, and each branch dismisses it only if it is set.
        when (state) {
            is TokenisationViewModel.PopupState.Alert -> {
                // Only the exact status "success" counts as a success, and it is the only path
                // that clears pendingOptIn and notifies the listener.
                if (state.response.status == "success") {
                    progressDialog?.dismiss()
                    pendingOptIn = false
                    listener?.onOptInSuccess(state.response)
                } else {
                    // The error shows only for a non-empty message; the progress goes either way.
                    state.response.message?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
                    progressDialog?.dismiss()
                }
            }
            is TokenisationViewModel.PopupState.Text -> {
                // A Text state with a null message shows no toast but still dismisses the progress
                // dialog.
                state.message?.let { showToast(it) }
                progressDialog?.dismiss()
            }
            TokenisationViewModel.PopupState.None -> {
                // None takes the first button out of its loading state and lets it accept taps
                // again.
                bottomButton1.setLoading(false)
                bottomButton1.setButtonEnabled(true)
            }
            else -> Unit
        }
    }
}
