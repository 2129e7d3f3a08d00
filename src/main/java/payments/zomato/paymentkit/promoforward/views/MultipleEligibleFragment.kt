/*
 * Shows a bottom sheet of payment methods eligible for a promo and returns the chosen one to the
 * host activity as a RESULT_OK intent, then finishes that activity. onCreate reads the request and
 * response from the "page_data" bundle, and onViewCreated binds the views. onActivityCreated runs
 * after both: it builds the view model from that data and wires the adapter and LiveData
 * observers. The actionEventView observer either finishes at once with the selected object or
 * opens a wallet, bank or card screen, whose reply comes back through onActivityResult. Cancelling
 * the sheet also finishes the activity.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.request.ZomatoCard
import com.zomato.commons.common.EventObserver
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleAdapter
import payments.zomato.paymentkit.promoforward.viewmodels.MultipleEligibleViewModel
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

class MultipleEligibleFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreate from the arguments. It is read when launching wallet linking and card
     * addition, so those paths depend on onCreate having found it.
     */
    lateinit var promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest
    /**
     * Both this field and sectionDataItems come from the "multiple_eligible_data" response in
     * onCreate. They reach the view model only when the factory first creates it.
     */
    var bottomSheetData: BottomSheetData? = null
    var sectionDataItems: List<SectionDataItem>? = null
    /**
     * Assigned in onActivityCreated. Both row listeners reach it through the fragment.
     */
    lateinit var viewModel: MultipleEligibleViewModel
    /**
     * The view fields are looked up in onViewCreated and used in onActivityCreated, which the
     * fragment lifecycle calls afterwards.
     */
    lateinit var titleView: ZTextView
    var crossButtonContainer: FrameLayout? = null
    lateinit var multipleEligibleRV: RecyclerView
    lateinit var noContentView: PaymentsNoContentView

    /**
     * Lets the adapter get the click listener for plain rows and for expandable rows from one
     * object.
     */
    interface OptionListeners {
        fun paymentOptionListener(): PaymentOptionViewHolder.OptionClickListener?
        fun expandableOptionListener(): ExpandablePaymentViewHolder.ExpandablePaymentListener?
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory lambda runs only when this fragment's ViewModelStore has no
        // MultipleEligibleViewModel yet. After a configuration change the existing instance is
        // reused, and the current field values are not passed again.
        viewModel = ViewModelProvider(
            this, LambdaViewModelFactory {
                MultipleEligibleViewModel(
                    sectionDataItems,
                    bottomSheetData,
                    requireActivity().application,
                    PaymentOptionsRepository()
                )
            }
        )[MultipleEligibleViewModel::class.java]

        // Each listener is built once inside the object, so every row gets the same two instances,
        // and both point back at this fragment.
        val multipleEligibleRvAdapter = MultipleEligibleAdapter(object : OptionListeners {
            private val paymentListener = PaymentOptionListener(this@MultipleEligibleFragment)
            private val expandableListener = ExpandableOptionListener(this@MultipleEligibleFragment)
            override fun paymentOptionListener() = paymentListener
            override fun expandableOptionListener() = expandableListener
        })

        multipleEligibleRV.adapter = multipleEligibleRvAdapter

        // Cancelling the dialog goes through onCancel, which logs the dismissal and finishes the
        // activity. dismiss() is the fallback only when there is no dialog.
        crossButtonContainer?.setOnClickListener { dialog?.cancel() ?: dismiss() }

        // A null title is skipped, so the view keeps the text it already has.
        viewModel.title.observe(viewLifecycleOwner) { it?.let { titleView.setText(it) } }

        viewModel.items.observe(viewLifecycleOwner) { multipleEligibleRvAdapter.submitList(it) }

        viewModel.errorMessageView.observe(viewLifecycleOwner) {
        }

        viewModel.isLoadingView.observe(viewLifecycleOwner) {
        }

        viewModel.isButtonLoadingView.observe(viewLifecycleOwner) {
        }

        // Dispatches each ActionEvent by its actions value and casts the data payload as each
        // action needs. Any action not listed here is ignored.
        viewModel.actionEventView.observe(
            viewLifecycleOwner, EventObserver {
                val action = it.actions
                val payload = it.data
                when(action) {
                    Actions.LINK_WALLET -> activity?.let { safeActivity ->
                        val intent = Intent(safeActivity, LinkWalletActivity::class.java)
                        val extras = Bundle()
                        // Wallet details are filled in only when the payload is an
                        // ExpandablePaymentOption. Otherwise LinkWalletActivity starts with an
                        // empty extras bundle.
                        if (payload is ExpandablePaymentOption) {
                            extras.putString("WALLET_NAME", payload.title)
                            extras.putString(
                                "wallet_type", payload.type
                            )
                            extras.putString("PAYMENT_CATEGORY", payload.paymentCategory)
                            extras.putSerializable("payment_method_request", promoBasedPaymentMethodRequest.paymentMethodRequest)
                            extras.putString("WALLET_PHONE_NO", it.text)
                            ReviewsFeedUtils.trackEventWithDefaults(
                                "SDKPaymentOptionsOpenWalletLinking",
                                payload.type
                            )
                        }
                        intent.putExtras(extras)
                        // The reply arrives in onActivityResult under LINK_WALLET_RC and is read
                        // from the "linked_wallet" extra.
                        startActivityForResult(
                            intent,
                            LINK_WALLET_RC
                        )
                    }
                    Actions.ADD_VPA -> {
                        // A payload that is not a ZUPICollect returns early and leaves the sheet
                        // open.
                        val vpaCollect = (payload as? ZUPICollect) ?: return@EventObserver
                        finishWithUpiCollect(vpaCollect)
                    }
                    Actions.ADD_CARD -> {
                        // The card screen gets the option's Subtype, the "promo_wall" source and
                        // the promo data. Its reply returns under ADD_CARD_RC.
                        val paymentOption = payload as PaymentOption
                        val intent = Intent(activity, ZomatoAddCardActivity::class.java).apply {
                            putExtra("subtype", paymentOption.optionObject as Subtype)
                            putExtra("source", "promo_wall")
                            putExtra("promo_data", promoBasedPaymentMethodRequest.promoData)
                        }
                        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsOpenCardAddition")
                        startActivityForResult(intent, ADD_CARD_RC)
                    }
                    Actions.LINK_PAYTM -> activity?.let { safeActivity ->
                        val intent = Intent(safeActivity, BankOptionsActivity::class.java)
                        // Returns without launching if the payload is not a PaymentOption or has
                        // no option object.
                        val paymentOption = payload as? PaymentOption ?: return@EventObserver
                        val optionObject = paymentOption.optionObject ?: return@EventObserver
                        val optionSubtype = optionObject as? Subtype
                        val type = optionSubtype?.type
                        // Maps the subtype's type to a bank list: "netbanking" and "bank_transfer"
                        // select their own kind. Anything else, including a missing subtype, is
                        // logged as SDKInvalidBankType and falls back to NETBANKING.
                        val bankType = when {
                            type == "netbanking" -> BankTypes.NETBANKING
                            type == "bank_transfer" -> BankTypes.BANK_TRANSFER
                            else -> {
                                ReviewsFeedUtils.trackEventWithDefaults("SDKInvalidBankType", optionSubtype?.type)
                                BankTypes.NETBANKING
                            }
                        }
                        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsOpenBankSelection", optionSubtype?.type)
                        intent.putExtra("bank_type", bankType)
                        startActivityForResult(intent, LINK_BANK_RC)
                    }
                    // Finishes at once with an option that already exists. The runtime class of
                    // optionObject picks the finishWith call and so the result extra key. An
                    // object of any class not listed does nothing.
                    Actions.SUBMIT_TOKEN -> {
                        val paymentOption = (payload as? PaymentOption) ?: return@EventObserver
                        when (val optionObject = paymentOption.optionObject) {
                            is ZCard -> finishWithCard(optionObject)
                            is ZWallet -> finishWithWallet(optionObject)
                            is ZUpi -> finishWithResult(Intent().apply {
                                val key = "upi_data"
                                val value = optionObject
                                val trackingKey = "SDKPaymentOptionsSelected"
                                val value1 = optionObject.upiId.toString()
                                val trackingType = "upi"
                                ReviewsFeedUtils.trackEventWithDefaults(trackingKey, value1, trackingType)
                                putExtra(key, value)
                            })
                            is ZBank -> finishWithBank(
                                optionObject, when (paymentOption.optionType) {
                                    PaymentOptionType.BANK -> "saved_bank"
                                    PaymentOptionType.BANK_TRANSFER -> "bank_transfer"
                                    else -> ""
                                }
                            )
                            is Subtype -> finishWithResult(Intent().apply {
                                putExtra(
                                    "generic_payment_method", optionObject
                                )
                                val value = optionObject.id.toString()
                                val trackingType = "generic_payment_method"
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "SDKPaymentOptionsSelected",
                                    value,
                                    trackingType
                                )
                            })

                            is ZUPICollect -> finishWithUpiCollect(optionObject)

                            is ZPayOnDelivery -> finishWithResult(Intent().apply {
                                putExtra("saved_pay_on_delivery", optionObject)
                                ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsSelected",
                                        optionObject.id.toString(), "pay_on_delivery")
                            })
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * Shared by the ADD_VPA action and by SUBMIT_TOKEN for a ZUPICollect option. It returns the
     * object under "upi_collect" and logs the VPA id with the "upi_collect" label.
     */
    fun finishWithUpiCollect(vpaCollect: ZUPICollect) {
        val payload = vpaCollect
        finishWithResult(Intent().apply {
            putExtra("upi_collect", payload)
            val value = vpaCollect.vpaID.toString()
            val trackingType = "upi_collect"
            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKPaymentOptionsSelected",
                value,
                trackingType
            )
        })
    }

    /**
     * The wallet and bank branches do not check resultCode and act only when their extra is
     * present. The card branch also requires RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode, resultCode, data
        )
        if (requestCode == LINK_WALLET_RC) {
            val wallet = data?.extras?.getSerializable("linked_wallet")
            if (wallet is ZWallet) {
                finishWithWallet(wallet)
            }
        } else if (requestCode == LINK_BANK_RC) {
            val savedBank = data?.extras?.getSerializable("saved_bank")
            val bankTransfer =
                data?.extras?.getSerializable("bank_transfer")
            // Each bank extra is checked on its own.
            if (savedBank != null) {
                finishWithBank(savedBank as ZBank, "saved_bank")
            }
            if (bankTransfer is ZBank) {
                finishWithBank(bankTransfer, "bank_transfer")
            }
        } else if (requestCode == ADD_CARD_RC && resultCode == Activity.RESULT_OK) {
            val savedCard =
                data?.extras?.getSerializable("card")
            // The added card comes back as a ZomatoCard and is converted to ZCard. If the
            // conversion gives null, the sheet stays open.
            val savedCardObj = PaymentUtils.toZCard(savedCard as ZomatoCard)
            if (savedCardObj != null) {
                finishWithCard(savedCardObj)
            }
        }
    }

    /**
     * Like the other finishWith methods, this puts the object under its own extra key and logs
     * SDKPaymentOptionsSelected with the object's id and a type label before finishing.
     */
    fun finishWithWallet(wallet: ZWallet) {
        finishWithResult(Intent().apply {
            putExtra("linked_wallet", wallet)
            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKPaymentOptionsSelected", wallet.getWallet_id().toString(),
                "wallet"
            )
        })
    }

    fun finishWithCard(card: ZCard) {
        finishWithResult(Intent().apply {
            val key = "saved_card"
            val value = card
            val trackingType = "card"
            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKPaymentOptionsSelected",
                card.getCardId().toString(), trackingType
            )
            putExtra(key, value)
        })
    }

    /**
     * key is the extra name chosen by the caller. The tracking label is "bank_type" whatever the
     * key is.
     */
    fun finishWithBank(bank: ZBank, key: String) {
        finishWithResult(Intent().apply {
            val value = bank
            val trackingType = "bank_type"
            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKPaymentOptionsSelected",
                bank.getId().toString(), trackingType
            )
            putExtra(key, value)
        })
    }

    /**
     * Every selection path ends here: the host activity gets RESULT_OK with the intent and is
     * finished. If the fragment is detached, activity is null and neither call runs.
     */
    fun finishWithResult(intent: Intent) {
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Any cancel, including the one from the cross button, finishes the host activity without
     * setting a result.
     */
    override fun onCancel(dialog: DialogInterface) {
        ReviewsFeedUtils.trackEventWithDefaults("SDKPromoPageBottomSheetDismissed")
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)

        // Everything is read from the nested "page_data" bundle. With no arguments at all the
        // block is skipped, and promoBasedPaymentMethodRequest stays uninitialized.
        arguments?.apply {
            (getBundle("page_data") as Bundle).apply {
                promoBasedPaymentMethodRequest =
                    (getSerializable("promo_based_payment_method_request") as PromoBasedPaymentMethodRequest)
                (getSerializable("multiple_eligible_data") as PromoBasedPaymentMethodsResponse).apply {
                    bottomSheetData = bottomSheetDisplayData
                    sectionDataItems = multipleEligibleData
                }
            }
        }

        ReviewsFeedUtils.trackEventWithDefaults(
            "SDKPromoPageBottomSheetImpression",
                "select")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflating through a PaymentsAppTheme wrapper makes the layout resolve that theme's
        // attributes whatever the activity's theme is.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.PaymentsAppTheme), R.layout.payments_multiple_eligible_frament, container
        )
        val dataContainer: ConstraintLayout? = view?.findViewById(R.id.data_container)
        // Rounds the data container's outline, using the base spacing dimension as the radius.
        AtomicViewUtils.applyOutlineRadius(
            resources.getDimension(R.dimen.sushi_spacing_base), 0, dataContainer
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after the dialog lays out. The sheet then opens fully expanded rather
        // than at its peek height.
        view.post { (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED }

        titleView = view.findViewById(R.id.title)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        multipleEligibleRV = view.findViewById(R.id.multiple_eligible_rv)
        noContentView = view.findViewById(R.id.payments_no_content)
    }

    /**
     * Request codes that tell onActivityResult which of the three launched screens replied.
     */
    companion object {
        private const val LINK_WALLET_RC = 1
        private const val LINK_BANK_RC = 2
        private const val ADD_CARD_RC = 3
    }
}
