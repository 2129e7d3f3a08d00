/*
 * Shows a bottom sheet of other payment options for retrying a payment. onCreate reads the
 * instrument, request, message, track id and flow type from the "page_data" argument bundle.
 * onViewCreated binds the views and tap listeners. onActivityCreated then builds a
 * RetryPaymentViewModel from those values and wires its LiveData to the views, so this order must
 * hold: the view model needs the arguments and the observers need the views. Row taps go through
 * PaymentOptionListener to the view model, and a chosen instrument is handed back through
 * onActivityResult or finishWithResult; both set hasResult, which onDismiss reads to decide
 * whether to log a cancel.
 */
package payments.zomato.paymentkit.retry

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import com.zomato.ui.atomiclib.utils.getScreenWidth
import androidx.camera.view.d_2
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.ImageSnippetRenderer
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.recyclerview.GenericPaymentMethod
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.retry.recyclerview.RetryItemAdapter
import payments.zomato.paymentkit.retry.recyclerview.RetryStyle
import payments.zomato.paymentkit.retry.repository.RetryRepository
import payments.zomato.paymentkit.retry.viewmodel.RetryPaymentViewModel
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView

class RetryFragment : BottomSheetDialogFragment() {
    /**
     * Set in onViewCreated; the observers and the two observer classes read these, so they must
     * not run earlier.
     */
    lateinit var retryRv: RecyclerView
    lateinit var noContentView: PaymentsNoContentView
    lateinit var subTitle: ZTextView
    lateinit var title: ZTextView

    lateinit var rvTitle: ZTextView
    /**
     * Assigned only when arguments exist; onActivityCreated checks isInitialized on it to tell
     * whether setup can go on.
     */
    lateinit var paymentInstrument: PaymentInstrument
    lateinit var paymentMethodRequest: PaymentMethodRequest
    var trackId: String? = null
    lateinit var retryViewModel: RetryPaymentViewModel
    var message: String? = null
    /**
     * Set just before a result is handed back, so onDismiss skips the cancel event.
     */
    var hasResult = false
    /**
     * Fraction of screen height used as the peek height; for example, a 2000 px screen gives 1500
     * px.
     */
    val peekHeightRatio = 0.75
    var container : LinearLayout? = null
    var crossButtonContainer: FrameLayout? = null
    var footerButton :ZButton? = null
    var leftImage : ZRoundedImageView? = null
    var flowType: String? = null
    var contentLayout  :LinearLayout? = null
    var crossIcon : ZIconFontTextView? = null
    var progressContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.PaymentsAppBottomSheetDialogTheme
        )
        // With no arguments, the host activity is finished and the lateinit argument fields stay
        // unset. If arguments exist but lack "page_data", "payment_instrument" or
        // "payment_method_request", the non-null casts throw.
        arguments?.also { args ->
            (args.getBundle("page_data") as Bundle).let { bundle ->
                paymentInstrument = bundle.getSerializable("payment_instrument") as PaymentInstrument
                paymentMethodRequest = bundle.getSerializable("payment_method_request") as PaymentMethodRequest
                // Read as a Serializable and safe-cast, so a missing or non-String value leaves
                // trackId null instead of throwing.
                trackId = bundle.getSerializable("track_id") as? String
                message = bundle.getString("message")
                flowType = bundle.getString("flow_type")
                // Sent each time onCreate runs, which includes recreation of the fragment.
                ReviewsFeedUtils.trackEventWithDefaults("SDKRetryPaymentScreenLoaded", trackId, flowType)
            }
        } ?: activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The payments theme is layered on the activity context so the layout's themed attributes
        // resolve to it whatever the host theme is.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        val view = View.inflate(contextThemeWrapper, R.layout.payments_retry_fragment,container)
        val cardContainer = view?.findViewById<FrameLayout>(R.id.retry_container)
        // Rounds the card's outline by the base spacing dimension.
        AtomicViewUtils.applyOutlineRadius(resources.getDimension(R.dimen.sushi_spacing_base),0,cardContainer)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retryRv = view.findViewById(R.id.retry_rv)
        noContentView = view.findViewById(R.id.payments_no_content)
        subTitle = view.findViewById(R.id.subtitle)
        title = view.findViewById(R.id.title)
        rvTitle = view.findViewById(R.id.rv_title)
        container = view.findViewById(R.id.container)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        footerButton = view.findViewById(R.id.footer_button)
        leftImage = view.findViewById(R.id.left_image)
        contentLayout = view.findViewById(R.id.linear_layout)
        crossIcon = view.findViewById(R.id.cross_icon)
        progressContainer = view.findViewById(R.id.progress_container)
        // retryViewModel is read only when the view is tapped, so it need not be set yet here.
        noContentView.setRetryClickListener {
            retryViewModel.getAvailableRetryPaymentIntruments()
        }

        // Posted so that it runs after layout, when the sheet's parent is attached and container
        // has a measured width.
        view.post {
            val behavior = BottomSheetBehavior.from(view.parent as View)
            // With skipCollapsed set, hiding from expanded goes straight to hidden instead of
            // stopping at the peek height.
            behavior.skipCollapsed = true
            val screenHeight = resources.displayMetrics.heightPixels
            behavior.peekHeight = (screenHeight * peekHeightRatio).toInt()

            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // Half the free width beside the container, by integer division. For example, a 1080
            // px screen with a 900 px container gives 90, and a null container counts as 0 width
            // and gives 540.
            val desiredMargin = ((screenWidth - (container?.width ?: 0)) / 2)

            context?.let {
                (crossButtonContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it ->
                    it.marginEnd = if (desiredMargin > 0) desiredMargin else 0
                    crossButtonContainer?.requestLayout()
                }
            }
        }

        // The cross does not dismiss here; dismissal comes from the closeEvent observer below or
        // from a result finishing the activity.
        crossButtonContainer?.setOnClickListener {
            retryViewModel.onCrossButtonClicked()
        }

        footerButton?.setOnClickListener {
            // This event carries trackId only, unlike the load and cancel events, which also pass
            // flowType.
            ReviewsFeedUtils.trackEventWithDefaults("SDKRetryPaymentFooterButtonTapped", trackId)
            retryViewModel.onFooterButtonClicked()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // No arguments reached onCreate and the activity is already finishing, so no view model,
        // adapter or observers are set up.
        if (!::paymentInstrument.isInitialized) return
        // ViewModelProvider calls the factory only when no view model is stored for this fragment
        // yet, so after recreation the existing instance is reused with its original arguments.
        retryViewModel = ViewModelProvider(
            this,
            LambdaViewModelFactory {
                val paymentMethodRequest = paymentMethodRequest
                RetryPaymentViewModel(
                    paymentMethodRequest,
                    paymentInstrument,
                    message,
                    activity?.application!!,
                    RetryStyle(activity?.application!!, trackId, flowType),
                    RetryRepository(PaymentsSdk.paymentMethodsRepository),
                    trackId,
                    flowType
                )
            }
        ).get(RetryPaymentViewModel::class.java)
        // One PaymentOptionListener bound to this fragment is created here and the same instance
        // is returned on every request.
        val adapter = RetryItemAdapter(object : ClickEventHandler() {
            private val optionListener = PaymentOptionListener(this@RetryFragment)

            override fun getOptionListener(): PaymentOptionListener {
                return optionListener
            }
        })
        retryRv.adapter = adapter
        // Bound to viewLifecycleOwner so observers are dropped with the view and a recreated view
        // never gets duplicates.
        // The sheet observes its items, the list's title, a picked option, the footer button, the
        // left image and the background.
        retryViewModel.retryItemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        retryViewModel.actionEventLiveData.observe(viewLifecycleOwner, UiUpdateObserver(this, 15))

        // Type 0 on both observer classes binds texts; type 1 is used further down for the loading
        // and result states.
        retryViewModel.titleLiveData.observe(viewLifecycleOwner, RetryTitleObserver(this, 0))
        retryViewModel.subtitleLiveData.observe(viewLifecycleOwner, RetrySubtitleObserver(this, 0))
        // The footer text is bound into rvTitle, not into the footer button.
        retryViewModel.footerTextLiveData.observe(viewLifecycleOwner) { PaymentViewBinder.bindText(rvTitle, it as String?, null) }
        retryViewModel.buttonDataLiveData.observe(viewLifecycleOwner) {
            footerButton?.setButtonData(it as ButtonData?, R.dimen.sushi_spacing_mini)
        }
        retryViewModel.imageDataLiveData.observe(viewLifecycleOwner) { image ->
            // An image replaces the cross; without one the cross shows.
            val imageData = image as ImageData?
            leftImage?.takeIf { imageData != null }?.let {
                // Drawn as a square, using the size_74 dimension for both width and height.
                ImageSnippetRenderer.renderImageSnippet(it, imageData,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.size_74), ResourceUtils.getDimensionPixelOffset(R.dimen.size_74), 2)
            }
            crossIcon?.visibility = if (imageData != null && leftImage != null) View.GONE else View.VISIBLE
            if (imageData == null || leftImage == null) leftImage?.visibility = View.GONE
        }
        // If there is no context or the colour does not resolve, the background is left unchanged.
        retryViewModel.colorDataLiveData.observe(viewLifecycleOwner) { color ->
            context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, color as ColorData?) }
                ?.let { contentLayout?.setBackgroundColor(it) }
        }
        retryViewModel.amountLiveData.observe(viewLifecycleOwner, d_2(this, 19))
        // true shows the no-content loader and false switches it to its error state; the next
        // line's retryResult shows or hides the no-content view itself.
        retryViewModel.loadingStateLiveData.observe(viewLifecycleOwner, RetryTitleObserver(this, 1))
        retryViewModel.retryResult.observe(viewLifecycleOwner, RetrySubtitleObserver(this, 1))
        // Any emission dismisses the sheet, and onDismiss then finishes the activity.
        retryViewModel.closeEvent.observe(viewLifecycleOwner) { dismiss() }

        }


    /**
     * Runs for every dismissal. The cancel event fires only if no result was handed back, and the
     * host activity is finished either way.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!hasResult) {
            ReviewsFeedUtils.trackEventWithDefaults("SDKRetryPaymentScreenCancelled", trackId, flowType)
        }
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 2 is handled; a canceled result or null data is ignored and the sheet
        // stays open.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //pass data on
                activity?.let {
                    // Set before finishing so that a later onDismiss does not log a cancel.
                    hasResult = true
                    data.putExtra("status", "retry")
                    it.setResult(Activity.RESULT_OK, data)
                    it.finish()
                }
                // The picked instrument is read from the returned intent for tracking; its
                // description is sent in the last slot only when flowType is null.
                val paymentInstrument = HandlerRegistry.getPaymentInstrument(data)
                ReviewsFeedUtils.trackEvent("SDKRetryRecommendedPaymentOptionSelected", trackId,
                    paymentInstrument.paymentMethodType, paymentInstrument.paymentMethodId, flowType ?: paymentInstrument.description)

            }
        }
    }

    /**
     * Both extras are added to the caller's intent in place. When the fragment is detached, no
     * result is set and nothing is finished.
     */
    fun finishWithResult(data: Intent, isSamePaymentInstrumentSelected: Boolean) {
        data.putExtra("status", "retry")
        data.putExtra("is_same_payment_instrument_selected", isSamePaymentInstrumentSelected)
        val activity = activity
        if (activity != null) {
            hasResult = true
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    /**
     * Reads retryViewModel at click time, so it must only fire after onActivityCreated has set it.
     */
    class PaymentOptionListener(private val fragment: RetryFragment) :
        PaymentOptionViewHolder.OptionClickListener {

        override fun onContainerClick(view: View, item: PaymentOption) {
            // No implementation needed.
        }

        override fun onActionClick(view: View, item: PaymentOption) {
            fragment.retryViewModel.onOptionSelected(item)
        }

        /**
         * A tokenisation tap selects the option exactly as an action tap does.
         */
        override fun onTokenisationClick(item: PaymentOption) {
            fragment.retryViewModel.onOptionSelected(item)
        }

    }

    /**
     * The adapter receives this handler and asks it for the option listener.
     */
    abstract class ClickEventHandler {
        abstract fun getOptionListener(): PaymentOptionListener
    }

    companion object
}
