/*
 * Shows a bottom sheet listing ways to add a card or wallet for a promo, and hands whichever
 * method the user adds back to the host activity as its result. onCreate reads the serialized page
 * arguments, onViewCreated binds the views, and onActivityCreated builds the view model, attaches
 * the list adapter and observes the view model's LiveData. Clicks in the list go through the
 * nested listeners to the view model, which emits action events. These events either start
 * ZomatoAddCardActivity (request 101) or LinkWalletActivity (request 100), or call the add-wallet
 * API directly. onActivityResult then handles request codes 101, 100, 14 and 1234, setting the
 * activity result and finishing on success.
 */
package payments.zomato.paymentkit.promoforward.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.amazon.apay.hardened.external.model.APayAuthResponse
import com.amazon.apay.hardened.external.model.APayError
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

import okhttp3.FormBody

import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.request.ZomatoCard
import com.zomato.commons.common.EventObserver
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleAdapter
import payments.zomato.paymentkit.promoforward.repository.AddWalletCallback
import payments.zomato.paymentkit.promoforward.repository.LinkWalletCallback
import payments.zomato.paymentkit.promoforward.viewmodels.NoneEligibleViewModel
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Back taps, the cross button, cancelling the sheet and successful flows all finish the host
 * activity, not just the dialog, so the sheet never outlives its flow.
 */
class NoneEligibleFragment : BottomSheetDialogFragment() {
    /**
     * Must arrive inside the page_data argument bundle; it is read in onCreate and is needed
     * before onActivityCreated builds the view model.
     */
    lateinit var promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest
    lateinit var noneEligibleData: SectionDataItem
    /**
     * May stay null: the nullable cast in onCreate accepts a missing bottom_sheet_data entry.
     */
    var bottomSheetData: BottomSheetData? = null
    /**
     * Created in onActivityCreated, so the list listeners and onActivityResult must not run before
     * that callback.
     */
    lateinit var viewModel: NoneEligibleViewModel
    /**
     * The views are looked up in onViewCreated; the two nullable ones tolerate a layout without
     * those ids, and every use of them is null-guarded.
     */
    lateinit var titleView: ZTextView
    var crossButtonContainer: FrameLayout? = null
    lateinit var noneEligibleRV: RecyclerView
    var refreshProgressContainer: View? = null

    /**
     * Logs the back tap with the payment method's type, then finishes the host activity;
     * onActivityResult also calls it when a wallet flow comes back without success.
     */
    fun onBackTapped() {
        ReviewsFeedUtils.trackEventWithDefaults(
            "SDKPromoPageAddPaymentMethodBackTapped",
            "wallet",
            noneEligibleData.paymentMethodObject?.type
        )
        activity?.finish()
    }

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set before the dialog is created, so it is set here rather
        // than in a later lifecycle step.
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
        // Page data sits in a nested bundle; the non-null cast requires page_data to be present
        // whenever arguments are given.
        arguments?.let { args ->
            val data = args.getBundle("page_data") as Bundle
            promoBasedPaymentMethodRequest = data.getSerializable("promo_based_payment_method_request") as PromoBasedPaymentMethodRequest
            noneEligibleData = data.getSerializable("none_eligible_data") as SectionDataItem
            bottomSheetData = data.getSerializable("bottom_sheet_data") as BottomSheetData?
        }
        // Logged on every onCreate, so a recreated fragment reports another impression.
        ReviewsFeedUtils.trackEventWithDefaults(
            "SDKPromoPageBottomSheetImpression",
            "link"
        )
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the activity in PaymentsAppTheme styles the inflated layout with that theme,
        // whatever theme the dialog uses.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.PaymentsAppTheme),
            R.layout.payments_none_eligible_frament,
            container
        )

        val dataContainer = view?.findViewById<ConstraintLayout>(R.id.data_container)

        // Applies a corner radius equal to the sushi_spacing_base dimension to the data container.
        AtomicViewUtils.applyCornerRadius(
            resources.getDimension(R.dimen.sushi_spacing_base), 0, dataContainer)
        return view
    }

    /**
     * Runs after onViewCreated, so the lateinit view fields are already bound here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory lambda runs only when no view model is stored for this fragment yet; after
        // recreation, the existing instance is kept with the arguments it was built with.
        viewModel = ViewModelProvider(this, LambdaViewModelFactory {
            NoneEligibleViewModel(noneEligibleData, bottomSheetData, resources, promoBasedPaymentMethodRequest)
        }).get(NoneEligibleViewModel::class.java)
        // The progress overlay consumes touches so the sheet below can't be used while loading
        refreshProgressContainer?.setOnTouchListener { _, _ -> true }
        // The provider creates each listener once and returns that same instance on every call.
        val noneEligibleAdapter = NoneEligibleAdapter(object : NoneEligibleListenerProvider {
            private val paymentOptionListener = NoneEligibleFragmentListeners.PaymentOptionActionListener(this@NoneEligibleFragment)
            private val expandableOptionListener = NoneEligibleFragmentListeners.ExpandableOptionSelectListener(this@NoneEligibleFragment)
            override fun getPaymentOptionListener(): NoneEligibleFragmentListeners.PaymentOptionActionListener {
                return paymentOptionListener
            }

            override fun getExpandableOptionListener(): NoneEligibleFragmentListeners.ExpandableOptionSelectListener {
                return expandableOptionListener
            }

        })
        noneEligibleRV.run {
            adapter = noneEligibleAdapter
        }
        crossButtonContainer?.setOnClickListener {
            activity?.finish()
        }
        viewModel.run {
            title.observe(viewLifecycleOwner) { titleView.text = it }
            items.observe(viewLifecycleOwner) { noneEligibleAdapter.submitList(it) }
            // A null or false loading value hides the progress overlay; only true shows it.
            isLoadingView?.observe(viewLifecycleOwner) {
                refreshProgressContainer?.visibility = if (it == true) View.VISIBLE else View.GONE
            }
            // Each event carries the subtype in data and an optional phone number in text; actions
            // other than ADD_CARD and LINK_WALLET are ignored.
            actionEventView.observe(viewLifecycleOwner, EventObserver {
                val subtype = it.data
                val phone = it.text
                when (it.actions) {
                    Actions.ADD_CARD -> {
                        // Hard cast: an ADD_CARD event must carry a Subtype.
                        val cardSubtype = subtype as Subtype
                        val addCardIntent = Intent(activity, ZomatoAddCardActivity::class.java).apply {
                            putExtra("subtype", cardSubtype)
                            putExtra("source", "promo_wall")
                            putExtra("promo_data", promoBasedPaymentMethodRequest.promoData)
                        }
                        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsOpenCardAddition")
                        // Request code 101 is matched in onActivityResult, which returns the saved
                        // card.
                        startActivityForResult(addCardIntent, 101)
                    }
                    Actions.LINK_WALLET -> {
                        val walletSubtype = subtype as? Subtype
                        when {
                            // Simpl v2 and Amazon Pay are added through the API instead of LinkWalletActivity
                            walletSubtype?.type == "simpl" && walletSubtype?.version == "2" || walletSubtype?.type == "amazon_pay" -> {
                                // Shows the overlay; the addWalletResponseView observer below
                                // hides it when a response arrives.
                                viewModel.isLoading.postValue(true)
                                val builder = FormBody.Builder()
                                HandlerRegistry.addFormFieldIfPresent(builder, "type", walletSubtype?.type)
                                HandlerRegistry.addFormFieldIfPresent(builder, "phone", phone)
                                val body = builder.build()
                                val queryParams = viewModel.queryParams
                                val repository = viewModel.repository
                                // Loading is set synchronously, before the call is enqueued, so
                                // observers see it ahead of AddWalletCallback's result.
                                repository.addWalletResult.setValue(Resource.loading())
                                // Without a configured payment methods repository, no request is
                                // enqueued; missing query params are sent as an empty map.
                                PaymentsSdk.paymentMethodsRepository?.addWallet(body, queryParams ?: emptyMap())
                                    ?.enqueue(AddWalletCallback(repository))
                            }
                            else -> {
                                val intent = Intent(activity, LinkWalletActivity::class.java)
                                val extras = Bundle()
                                // Here the subtype is hard-cast, unlike the safe cast above, so a
                                // LINK_WALLET event routed to this branch must carry a Subtype.
                                extras.putSerializable("walletsubtype", subtype as Subtype)
                                // The phone extra is added only when the event supplied one.
                                if (phone != null) {
                                    extras.putSerializable("WALLET_PHONE_NO", phone)
                                }
                                intent.putExtras(extras)
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "SDKPromoPageAddPaymentMethodOpened",
                                    "wallet",
                                    (subtype as Subtype).type
                                )
                                // Request code 100 is handled in onActivityResult, where anything
                                // other than RESULT_OK counts as a back tap.
                                startActivityForResult(intent, 100)
                            }
                        }
                    }
                    else -> {}
                }
            })

            // Hides the overlay on any add-wallet response. The stored value is read again in the
            // Amazon Pay GRANTED branch of onActivityResult.
            addWalletResponseView.observe(this@NoneEligibleFragment) {
                viewModel.isLoading.postValue(false)
            }

            // Shows a short toast for each emitted message, including those that onActivityResult
            // posts for failed Amazon Pay links.
            errorMessageView?.observe(viewLifecycleOwner) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
            // Finishes only when there is an activity; the result intent carries a single extra.
            resultDataView?.observe(viewLifecycleOwner) {
                activity?.run {
                    // The data goes under its payment method's name.
                    setResult(Activity.RESULT_OK, Intent().putExtra(it?.paymentMethod, it?.paymentMethodData))
                    finish()
                }
            }
        }
    }

    /**
     * Request codes that are not listed below are ignored; each branch that succeeds sets the
     * result and finishes the host activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of ZomatoAddCardActivity
            101 -> if (resultCode == Activity.RESULT_OK) {
                // The card extra must be present on RESULT_OK; the converted card is returned
                // under saved_card only when conversion yields non-null.
                val gsonCard = PaymentUtils.toZCard(data?.extras?.getSerializable("card") as ZomatoCard)
                if (gsonCard != null) {
                    activity?.run {
                        val intent = Intent()
                        intent.putExtra("saved_card", gsonCard)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            // Result of the Amazon Pay authorisation
            14 -> {
                // A cancelled result, an Amazon Pay SDK error or any status other than GRANTED
                // ends with an error toast. The toast shows the SDK's own message for SDK errors
                // and the generic could-not-link text otherwise.
                val couldNotLinkMessage = ResourceUtils.getString(R.string.payments_account_could_not_be_linked)
                val errorMessage = viewModel.errorMessage
                if (resultCode != Activity.RESULT_CANCELED) {
                    // An error parsed from the result intent takes precedence; the auth response
                    // is read only when no error is present.
                    val error = APayError.fromIntent(data)

                    if (error == null) {
                        val authResponse = APayAuthResponse.fromIntent(data)
                        when (authResponse?.status) {
                            APayAuthResponse.Status.DENIED -> {
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "AmazonPaySDKLinkFlowCompleted",
                                    "cancel"
                                )
                                errorMessage.postValue(couldNotLinkMessage)
                            }
                            APayAuthResponse.Status.FAILED -> {
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "AmazonPaySDKLinkFlowCompleted",
                                    "failure"
                                )
                                errorMessage.postValue(couldNotLinkMessage)
                            }
                            APayAuthResponse.Status.GRANTED -> {
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "AmazonPaySDKLinkFlowCompleted",
                                    "success"
                                )
                                // Link details come from the last add-wallet response; the safe
                                // cast yields null if its action data is of another type.
                                val actionData = viewModel.addWalletResponseView.value?.
                                    actionItemData?.actionData as? LinkAmazonPayWalletData
                                // Builds the link request from the granted auth response and those
                                // details.
                                val linkAmazonPayWalletRequest = PaymentOptionsUtils.getLinkAmazonPayWalletBody(authResponse!!, actionData)
                                ReviewsFeedUtils.trackEventWithDefaults("SDKLinkWalletStarted")
                                // The overlay stays visible until the link result flows back
                                // through the view model.
                                viewModel.isLoading.postValue(true)
                                val repository = viewModel.repository
                                // Marked loading before enqueueing, matching the add-wallet path,
                                // so LinkWalletCallback's result follows the loading state.
                                repository.linkWalletResult.setValue(Resource.loading())
                                PaymentsSdk.paymentMethodsRepository?.linkWallet(linkAmazonPayWalletRequest)
                                    ?.enqueue(LinkWalletCallback(repository))
                            }
                            else -> {
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "AmazonPaySDKLinkFlowCompleted",
                                    "unknown"
                                )
                                errorMessage.postValue(couldNotLinkMessage)
                            }
                        }
                    } else {
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "AmazonPaySDKLinkFlowCompleted",
                            "amazon sdk error",
                            error.code,
                            error.message
                        )
                        // The SDK's own message is shown rather than the generic text.
                        errorMessage.postValue(error.message)
                    }
                } else {
                    ReviewsFeedUtils.trackEventWithDefaults(
                        "AmazonPaySDKLinkFlowCompleted",
                        "canceled by user"
                    )
                    errorMessage.postValue(couldNotLinkMessage)
                }
            }
            // Result of LinkWalletActivity
            100 -> if (resultCode == Activity.RESULT_OK) {
                // The wallet is forwarded unchanged under the same linked_wallet key.
                val walletToAdd = data?.extras?.getSerializable("linked_wallet") as ZWallet
                val intent = Intent()
                intent.putExtra("linked_wallet", walletToAdd)
                activity?.run {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else onBackTapped()
            1234 -> {
                // Only result code 999 returns a wallet, and only when the view model holds one;
                // 999 with no wallet does nothing, and any other code counts as a back tap.
                if (resultCode == 999) {
                    viewModel.zWallet?.let { wallet ->
                        val intent = Intent()
                        intent.putExtra("linked_wallet", wallet)
                        activity?.run {
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                } else {
                    onBackTapped()
                }
            }
        }
    }

    /**
     * Cancelling the sheet also finishes the host activity, so dismissing it ends the whole flow.
     */
    override fun onCancel(dialog: DialogInterface) {
        ReviewsFeedUtils.trackEventWithDefaults(
            "SDKPromoPageBottomSheetDismissed"
        )
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after layout, once the sheet container is the view's parent; forcing
        // STATE_EXPANDED shows the full list without dragging.
        view.post {
            (view.parent as? View)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Bound here so that onActivityCreated, which runs afterwards, can use them.
        titleView = view.findViewById(R.id.title)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        noneEligibleRV = view.findViewById(R.id.none_eligible_rv)
        refreshProgressContainer = view.findViewById(R.id.refresh_progress_container)
    }

    /**
     * Lets the adapter fetch click listeners without creating them itself.
     */
    interface NoneEligibleListenerProvider {
        fun getPaymentOptionListener(): NoneEligibleFragmentListeners.PaymentOptionActionListener
        fun getExpandableOptionListener(): NoneEligibleFragmentListeners.ExpandableOptionSelectListener
    }

    class NoneEligibleFragmentListeners {
        /**
         * Container clicks are ignored; only action and tokenisation clicks reach the view model.
         */
        class PaymentOptionActionListener(val fragment: NoneEligibleFragment) : PaymentOptionViewHolder.OptionClickListener {
            override fun onContainerClick(view: View, option: PaymentOption) {}

            /**
             * Forwards only add_card, or link_wallet for amazon_pay. For example, link_wallet for
             * another wallet type is ignored here but still forwarded by onTokenisationClick.
             */
            override fun onActionClick(view: View, option: PaymentOption) {
                when {
                    option.action == "add_card" -> fragment.viewModel.onOptionClicked(null)
                    option.action == "link_wallet" && option.paymentMethodsType == "amazon_pay" ->
                        fragment.viewModel.onOptionClicked(null)
                }
            }

            override fun onTokenisationClick(option: PaymentOption) {
                // Unlike onActionClick, any link_wallet option is forwarded here, whatever its
                // payment method type.
                if (option.action == "add_card" || option.action == "link_wallet")
                    fragment.viewModel.onOptionClicked(null)
            }
        }

        class ExpandableOptionSelectListener(val fragment: NoneEligibleFragment) : ExpandablePaymentViewHolder.ExpandablePaymentListener {
            /**
             * Options without input text are ignored; otherwise the entered text goes to the view
             * model.
             */
            override fun onAction(option: ExpandablePaymentOption) {
                option.inputText?.let { fragment.viewModel.onOptionClicked(it) }
            }
        }
    }
}
