/*
 * Runs the payment options page in select or manage mode. It reads the mode and a payment method
 * request from the launching intent, builds a view model from them, and binds a list adapter whose
 * click listeners are all gathered in one PaymentOptionsScreens object. Taps go from those
 * listeners to the view model, to popup menus that post form requests through the repository, or
 * to action events that are observed back here and open other screens under request codes.
 * onActivityResult sends each code's result either back to the caller through finishWithResult
 * (select mode) or into a refetch of the methods (manage mode). A scroll listener and
 * updateStatusBarColor share scrollOffset and statusBarColor to recolour the toolbar and the
 * status bar.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import androidx.camera.view.d_2
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.paymentmethodsv2.GenericResponseCallback
import payments.zomato.paymentkit.paymentmethodsv2.RemoveWalletResponseCallback
import java.io.Serializable
import com.zomato.commons.network.Resource
import android.view.MenuItem
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

import okhttp3.FormBody

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.ListItem
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodObject
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.wallet.ZWalletActivity
import payments.zomato.wallet.ZWalletPageType
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.databinding.PaymentMethodsBinding
import payments.zomato.paymentkit.flowfactory.helper.FlowIntentResolver
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.models.Response.TokenisationPopupWrapper
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodAdapter
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerViewHolder.BannerClickListener
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder.ExpandablePaymentListener
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder.ImageHeaderListener
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder.OptionClickListener
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.FooterItem
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterActions.FooterItemListener
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2ViewHolder.TextHeaderV2Listener
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder.TextHeaderListener
import payments.zomato.paymentkit.tokenisation.AlertBoxHelper
import payments.zomato.paymentkit.tokenisation.CardTokenisationBottomSheetActivity
import payments.zomato.paymentkit.ui.utils.ColorUtils
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

import java.util.Locale

import kotlin.math.max

class PaymentOptionsActivity : BaseActivity() {

    companion object {

        /**
         * Both BANK and BANK_TRANSFER rows use this one menu. A chosen item goes to
         * onBankMenuItemClick with the row, and the listener returns true so the click counts as
         * consumed. The anchor view is force-unwrapped, so a null view throws before any menu is
         * built.
         */
        fun showBankOptionsMenu(view: View?, paymentOptionsActivity: PaymentOptionsActivity, paymentOption: PaymentOption) {
            val popup = PopupMenu(view!!.context, view, 8388613)
            popup.inflate(com.application.zomato.partner.dining.R.menu.renamedaccount_page_bank_options)
            popup.setOnMenuItemClickListener { item -> paymentOptionsActivity.onBankMenuItemClick(item, paymentOption); true }
            popup.show()
        }

        /**
         * Only MANAGE maps to "manage"; SELECT and any other page type give "select", so analytics
         * only ever see these two values. The result fills the source, from-page and extra fields
         * of the events tracked across this class.
         */
        fun toAnalyticsName(pageTypes: PaymentOptionsPageType): String {
            return when (pageTypes) {
                PaymentOptionsPageType.MANAGE -> "manage"
                else -> "select"
            }
        }
    }

    /**
     * Created in onCreate through the lambda factory. ViewModelProvider returns the same instance
     * after a configuration change, so fetches already started keep delivering into its LiveData.
     */
    lateinit var viewModel: PaymentOptionsViewModel
    /**
     * Replaced by each MakePaymentResponse in handleTokenisationResponse. Its success and failure
     * states are the popups shown when request 11 returns; while it is null, AlertBoxHelper
     * receives null states.
     */
    var tokenisationPopupWrapper: TokenisationPopupWrapper? = null
    /**
     * The card being verified. It is set when a card row with a tokenisation action is tapped, or
     * from an add-card result that continues into verification. Tracking and the PaymentRequest
     * read its id, and an empty string stands in when it is null.
     */
    var selectedCard: ZCard? = null
    /**
     * Running vertical scroll distance, summed from each onScrolled dy and never allowed below 0.
     */
    var scrollOffset: Int = 0
    /**
     * Select or manage mode from the launching intent. onCreate throws when it is absent, so every
     * later read of this lateinit finds it set.
     */
    lateinit var page: PaymentOptionsPageType
    var billTotalToolbar: Toolbar? = null
    var toolbar2: Toolbar? = null
    var pageTitle: ZTextView? = null
    var warningBannerText: ZTextView? = null
    var pageSubtitle: ZTextView? = null
    var warningBannerIcon: ZIconFontTextView? = null
    var warningBannerContainer: View? = null
    var backButton2: ZTextView? = null
    var separator: ZSeparator? = null
    var paymentOptionsList: RecyclerView? = null
    /**
     * Taken from the intent as well. It is given to the view model and forwarded unchanged to
     * LinkWalletActivity.
     */
    lateinit var paymentMethodRequest: PaymentMethodRequest
    lateinit var binding: PaymentMethodsBinding
    /**
     * Last colour applied by updateStatusBarColor. It starts at indigo 050, so a first request for
     * that same colour changes nothing.
     */
    var statusBarColor: Int = ResourceUtils.getColor2(com.application.zomato.partner.dining.R.color.sushi_indigo_050)

    /**
     * Kept as a field so that onCreate and onDestroy remove the same instance that is added.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Example: a dy of 8 and then -12 gives 8 and then max(0, -4) = 0, which sends the bar
            // back to indigo with no separator.
            scrollOffset = max(0, scrollOffset + dy)
            // A scroll of more than 5 px down turns the bar white and shows the separator; at 5 or
            // less the bar is indigo 050 with no separator. updateStatusBarColor skips repeated
            // colours, so the bar only repaints when the state flips.
            if (scrollOffset > 5) {
                updateStatusBarColor(ColorData("white"))
                separator?.visibility = View.VISIBLE
            } else {
                separator?.visibility = View.GONE
                updateStatusBarColor(ColorData("indigo", "050"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.application.zomato.partner.dining.R.layout.payments_activity_payment_options)

        billTotalToolbar = findViewById(com.application.zomato.partner.dining.R.id.billTotalToolBar)
        separator = findViewById(com.application.zomato.partner.dining.R.id.separator)
        pageTitle = findViewById(com.application.zomato.partner.dining.R.id.page_title)
        warningBannerText = findViewById(com.application.zomato.partner.dining.R.id.banner_body)
        warningBannerIcon = findViewById(com.application.zomato.partner.dining.R.id.banner_icon)
        warningBannerContainer = findViewById(com.application.zomato.partner.dining.R.id.banner_container)
        pageSubtitle = findViewById(com.application.zomato.partner.dining.R.id.page_subtitle)
        backButton2 = findViewById(com.application.zomato.partner.dining.R.id.back_button)
        toolbar2 = findViewById(com.application.zomato.partner.dining.R.id.toolbar)
        paymentOptionsList = findViewById(com.application.zomato.partner.dining.R.id.payment_options_list)

        // A missing extra, or one of the wrong type, turns into null at the as? cast and reaches
        // the elvis, which throws and ends the activity during creation.
        page = intent?.extras?.getSerializable("page_option_page_type") as? PaymentOptionsPageType
                ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for select or manage")
        paymentMethodRequest = intent?.extras?.getSerializable("payment_method_request") as? PaymentMethodRequest
                ?: throw RuntimeException("[CRASH] payment methods request not present")
        // The base toolbar is hidden and the bill total toolbar becomes the support action bar.
        // The scroll recolouring paints this bar, so it is the one the user sees.
        toolbar?.visibility = View.GONE
        billTotalToolbar?.visibility = View.VISIBLE
        setSupportActionBar(billTotalToolbar)
        // The custom back button goes through onBackPressed so that the page-closed event is
        // tracked the same way as a system back.
        backButton2?.setOnClickListener {
            onBackPressed()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Only the manage page sets a title here; the select page keeps the title from the layout.
        when (page) {
            PaymentOptionsPageType.SELECT -> {
            }
            PaymentOptionsPageType.MANAGE -> {
                pageTitle?.text = getString(com.application.zomato.partner.dining.R.string.payments_manage_payment_methods_title)
            }
            else -> {
            }
        }
        toolbar2?.setBackgroundColor(ResourceUtils.getColor2(com.application.zomato.partner.dining.R.color.color_transparent))
        val rootView = findViewById<View>(com.application.zomato.partner.dining.R.id.payment_options_container)
        // bind attaches to the container that setContentView already inflated, so the binding and
        // the findViewById fields point into one view hierarchy.
        binding = PaymentMethodsBinding.bind(rootView)

        // Removing before adding means the list never holds this listener twice.
        paymentOptionsList?.removeOnScrollListener(scrollListener)
        paymentOptionsList?.addOnScrollListener(scrollListener)

        // The factory lambda only runs when no view model exists yet for this activity. After a
        // recreation the existing model keeps the page and request it was built with.
        viewModel = ViewModelProvider(
                this,
                LambdaViewModelFactory {
                    PaymentOptionsViewModel(page, paymentMethodRequest, application)
                })
                .get(PaymentOptionsViewModel::class.java)

        // The payment method fetch and the wallet fetch start before any observer is attached.
        // LiveData hands its latest value to the observers added further down.
        viewModel.fetchPaymentMethods()
        viewModel.repository.wallets()

        // The lifecycle owner lets the layout's binding expressions observe the view model's
        // LiveData.
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        // One object holds every callback the adapter needs. Each getter returns the same listener
        // instance on every call.
        val screens: PaymentOptionsScreens = object : PaymentOptionsScreens {
            // Tapping a TextHeaderV2 header collapses the section with that header's id and tracks
            // the id and the header title.
            val emiScreen = object : TextHeaderV2Listener {
                override fun onTextHeaderV2Click(headerItem: TextHeaderV2) {
                    val sectionId = headerItem.id
                    viewModel.shrinkSection(sectionId)

                    // If textData is null, toString on the null text puts the string "null" into
                    // the event.
                    ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsShrinkSection", sectionId.toString(), headerItem.headerTitleData.textData?.text.toString())
                }
            }

            // Plain text headers collapse their section the same way, tracked with the header's
            // left text.
            val savedCardsScreen = object : TextHeaderListener {
                override fun onTextHeaderClick(headerItem: TextHeaderData) {
                    val sectionId = headerItem.id
                    viewModel.shrinkSection(sectionId)

                    ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsShrinkSection", sectionId.toString(), headerItem.leftText)
                }
            }

            // Image headers collapse their section too, but only the section id is tracked.
            val offersScreen = object : ImageHeaderListener {
                override fun onImageHeaderClick(headerItem: ImageHeaderData) {
                    val sectionId = headerItem.id
                    viewModel.shrinkSection(sectionId)

                    ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsShrinkSection", sectionId.toString())
                }
            }

            // Handles taps on option rows: the row body, the action icon and the tokenisation
            // link.
            val cardsScreen = object : OptionClickListener {
                override fun onContainerClick(view: View, paymentOption: PaymentOption) {
                    (paymentOption.optionObject as? ZCard)?.let { zCard ->
                        paymentOption.extras?.tokenisationInfoData?.action?.let {
                            // Only a card row whose extras carry a tokenisation action reacts. The
                            // card is remembered for the result and the verification container
                            // opens under request 10; a body tap on any other row does nothing.
                            selectedCard = zCard
                            val fromPage = toAnalyticsName(page)
                            // The from-page and the verify-from-page are the same analytics name.
                            val verifyFromPage = toAnalyticsName(page)
                            val intent = PaymentsFragmentContainerActivity.newIntent(this@PaymentOptionsActivity, zCard, fromPage, verifyFromPage)
                            startActivityForResult(intent, 10)

                            ReviewsFeedUtils.trackEventWithDefaults("SDKVerifyNowTapped", zCard.cardId.toString(), extra = toAnalyticsName(page))

                        }
                    }
                }

                override fun onActionClick(view: View, paymentOption: PaymentOption) {
                    // An action of "select" goes to the view model before the type switch, so a
                    // selectable row never shows a menu.
                    val self = "select" == paymentOption.action
                    if (self) {
                        viewModel.onOptionClicked(paymentOption)
                        return
                    }
                    // Otherwise the row type decides. Cards, wallets not of type "self", both bank
                    // kinds and UPI ids get popup menus whose item handlers are further down;
                    // generic method objects go to the view model; any other type does nothing.
                    when (paymentOption.optionType) {
                        PaymentOptionType.CARD -> {
                            val popup = PopupMenu(view.context, view, 8388613)
                            popup.inflate(com.application.zomato.partner.dining.R.menu.renamedaccount_page_card_option)
                            popup.setOnMenuItemClickListener { item -> onCardMenuItemClick(item, paymentOption.optionObject as ZCard, paymentOption); true }
                            popup.show()
                        }
                        PaymentOptionType.PAYMENT_METHOD_OBJECT -> {
                            viewModel.onOptionClicked(paymentOption)
                        }
                        PaymentOptionType.WALLET -> {
                            val wallet = paymentOption.optionObject as ZWallet
                            // A wallet of type "self" is selected directly instead of offering
                            // recharge or removal.
                            if ("self" == wallet.type) {
                                viewModel.onOptionClicked(paymentOption)
                            } else {
                                val popup = PopupMenu(view.context, view, 8388613)
                                popup.inflate(com.application.zomato.partner.dining.R.menu.renamedaccount_page_wallet_options)

                                val container = paymentOption.optionObject as ZWallet
                                val recharge = container.rechargeAvailable

                                val menu: Menu = popup.menu
                                // The wallet menu is trimmed item by item. Recharge is dropped
                                // when rechargeAvailable is 0. Remove is renamed for a postpaid
                                // wallet and then dropped for types in
                                // PaymentMethodSets.walletMethods, so a postpaid wallet of such a
                                // type ends up with no remove item.
                                if (recharge == 0) {
                                    menu.removeItem(com.application.zomato.partner.dining.R.id.renamedaction_recharge_wallet)
                                }

                                val remove = menu.findItem(com.application.zomato.partner.dining.R.id.renamedaction_remove_wallet)

                                if ("postpaid_wallet" == container.getmWalletType()
                                        && remove != null) {
                                    remove.title = application.getString(com.application.zomato.partner.dining.R.string.renamedorder_remove_account)
                                }
                                if (PaymentMethodSets.walletMethods.contains(container.type)) {
                                    menu.removeItem(com.application.zomato.partner.dining.R.id.renamedaction_remove_wallet)
                                }

                                // The autopay item stays only when the wallet carries cancellation
                                // sheet title data, and that title becomes the item's label.
                                var autopayShown = false
                                container.cancellationBottomSheetData?.actionSheetTitleData?.let {
                                    menu.findItem(com.application.zomato.partner.dining.R.id.renamedaction_autopay).title = it
                                    autopayShown = true
                                }
                                if (!autopayShown) {
                                    menu.removeItem(com.application.zomato.partner.dining.R.id.renamedaction_autopay)
                                }

                                popup.setOnMenuItemClickListener { item -> onWalletMenuItemClick(item, paymentOption); true }
                                popup.show()
                            }
                        }
                        // Both bank kinds open the same menu; onBankMenuItemClick tells them apart
                        // by optionType.
                        PaymentOptionType.BANK -> {
                            showBankOptionsMenu(view, this@PaymentOptionsActivity, paymentOption)
                        }
                        PaymentOptionType.BANK_TRANSFER -> {
                            showBankOptionsMenu(view, this@PaymentOptionsActivity, paymentOption)
                        }
                        PaymentOptionType.UPI_COLLECT -> {
                            // A UPI id row gets a menu whose remove item is handled in
                            // onUpiMenuItemClick.
                            val popup = PopupMenu(view.context, view, 8388613)
                            popup.inflate(com.application.zomato.partner.dining.R.menu.renamedupi_vpa_option)
                            popup.setOnMenuItemClickListener { item -> onUpiMenuItemClick(item, paymentOption); true }
                            popup.show()
                        }
                        else -> {
                        }
                    }
                }

                // A tokenisation tap goes to the view model in the same way as a select.
                override fun onTokenisationClick(paymentOption: PaymentOption) {
                    viewModel.onOptionClicked(paymentOption)
                }
            }

            // A footer tap expands a section in place. The section's current rows are removed from
            // a copy of the list, and the header, primary rows and secondary rows are rebuilt at
            // the same position.
            val upiScreen = object : FooterItemListener {
                override fun onFooterItemClicked(footerItem: FooterItem) {
                    val sectionId = footerItem.id
                    val existingList = viewModel.optionItemsSource.value

                    if (existingList != null) {
                        // The footer id is used as an index into the fetched sections, so footer
                        // ids must match section positions.
                        val paymentMethodsList = viewModel.paymentMethodsResource.value?.data?.data?.sections
                        val curator = viewModel.listCurator

                        // Working on a copy leaves the LiveData's current list untouched until the
                        // rebuilt list is set.
                        val newListClone = existingList.toMutableList()
                        // Position at which the section's expanded items are inserted
                        val insertPosition = PaymentOptionsListCurator.removeSectionById(sectionId, newListClone).toInt()
                        val expandedList: MutableList<ListItem> = ArrayList()

                        // If the fetched sections are no longer there, the section's rows are
                        // still removed and nothing is put back, so the section vanishes from the
                        // list.
                        if (paymentMethodsList != null) {
                            val section = paymentMethodsList[sectionId.toInt()]
                            // The rebuilt header uses the chevron-up icon, which marks the section
                            // as expanded.
                            PaymentOptionsListCurator.addSectionHeader(curator, expandedList, sectionId, section.title, section.subtitle, section.description, curator.application.resources.getString(com.application.zomato.partner.dining.R.string.icon_font_chevron_up_circle))
                            val sectionTitle = section.title ?: ""
                            // Primary items are built with true and secondary items with false. A
                            // missing list is replaced by an empty one, and a missing title by an
                            // empty string.
                            curator.buildSectionItems(expandedList, section.items ?: arrayListOf(), sectionTitle, true)
                            curator.buildSectionItems(expandedList, section.secondaryItems ?: arrayListOf(), sectionTitle, false)
                        }

                        newListClone.addAll(insertPosition, expandedList)

                        // Balances from the latest wallet fetch are applied to the whole rebuilt
                        // list before it is published. setValue runs on the main thread, where
                        // this click arrives.
                        viewModel.optionItems.setValue(curator.applyWalletBalances(newListClone, viewModel.walletsResource.value?.data))
                    }

                    // The expand event is tracked even when there was no list to expand.
                    ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsExpandSection", footerItem.id.toString(), footerItem.text)
                }
            }

            // Handles actions from expandable rows, which are adding a UPI id and linking a
            // wallet; any other action string is ignored.
            val netBankingScreen = object : ExpandablePaymentListener {
                override fun onAction(expandableOption: ExpandablePaymentOption) {
                    val action = expandableOption.action

                    val addVpa = action == "add_vpa"

                    if (addVpa) {

                        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsOpenVPAAddition")

                        // Tapping add with no typed input only produces the tracking event.
                        val input: String? = expandableOption.inputText
                        if (input != null) {
                            val formBuilder = FormBody.Builder()
                            // The id is lowercased with the English locale before sending, so
                            // "Name@Bank" goes out as "name@bank".
                            HandlerRegistry.addFormFieldIfPresent(formBuilder, "vpa", input.lowercase(Locale.ENGLISH))
                            val newRequest: FormBody = formBuilder.build()
                            // The lookup result arrives through the repository, not through this
                            // listener.
                            viewModel.repository.fetchUpiCollectDetails(newRequest)
                            return
                        }
                        return
                    }

                    val linkWallet = action == "link_wallet"
                    if (linkWallet) {
                        // Linking is not started here. It is posted as an action event, which
                        // onActionEvent observes, and the typed text travels along as the phone
                        // number.
                        val actionEvent = ActionEvent(Actions.LINK_WALLET, expandableOption, expandableOption.inputText)
                        viewModel.actionEventSource.setValue(actionEvent)
                    }
                }
            }

            val walletScreen = object : BannerClickListener {
                // The tap is tracked in every case, but the tokenisation bottom sheet only opens
                // when the banner carries a response, which it receives as init_data.
                override fun onBannerClick(data: BannerData) {
                    ReviewsFeedUtils.trackEventWithDefaults("SDKBannerTapped", extra = toAnalyticsName(page))

                    data.bottomSheetResponseWrapper?.response?.let {
                        val intent = Intent(this@PaymentOptionsActivity, CardTokenisationBottomSheetActivity::class.java)
                        intent.putExtra("init_data", it)
                        startActivity(intent)
                    }
                }
            }

            // The adapter reads its listeners through these getters.
            override fun getSavedCardsScreen(): TextHeaderListener {
                return savedCardsScreen
            }

            override fun getNetBankingScreen(): ExpandablePaymentListener {
                return netBankingScreen
            }

            override fun getUpiScreen(): FooterItemListener {
                return upiScreen
            }

            override fun getCardsScreen(): OptionClickListener {
                return cardsScreen
            }

            override fun getOffersScreen(): ImageHeaderListener {
                return offersScreen
            }

            override fun getWalletScreen(): BannerClickListener {
                return walletScreen
            }

            override fun getEmiScreen(): TextHeaderV2Listener {
                return emiScreen
            }
        }

        // The adapter gets all listeners at construction, before any list data is observed.
        val adapter = PaymentMethodAdapter(screens)
        binding.paymentOptionsList.setAdapter(adapter)

        // The observers are attached after the adapter is set, so list updates always have an
        // adapter to go to.
        // The page observes its options, the header, the warning banner, the option actions and a
        // message; the no-content view's retry fetches the methods again.
        viewModel.optionItemsSource.observe(this, d_2(adapter, 15))
        viewModel.header.observe(this, UiUpdateObserver(this, 11))
        viewModel.warningBanner.observe(this) { bindWarningBanner(it) }
        viewModel.actionEventSource.observe(this) { onActionEvent(it) }
        viewModel.messageData.observe(this) { message ->
            message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
        // A retry from the empty state runs the same fetch as onCreate.
        binding.noContentView.setRetryClickListener { viewModel.fetchPaymentMethods() }
    }

    /**
     * The codes started by this class are 2 for wallet linking, 3 for the bank list, 4 and 5 for
     * wallet recharge, 7 for adding a card, 8 for credit line signup, 10 for the verification
     * container and 11 for the resolved payment flow. Codes this method does not list are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Bank results are handled whatever the result code. With no data, both extras are
            // null and nothing happens.
            3 -> {
                val savedBank = data?.extras?.getSerializable("saved_bank")
                val bankTransfer = data?.extras?.getSerializable("bank_transfer")
                val sectionTitle = data?.extras?.getString("section_title", "") ?: ""

                when (page) {
                    PaymentOptionsPageType.SELECT -> {
                        // In select mode the chosen bank ends the page, returned under the key it
                        // came back in.
                        savedBank?.let { finishWithBank(it as ZBank, "saved_bank", sectionTitle) }
                        bankTransfer?.let { finishWithBank(it as ZBank, "bank_transfer", sectionTitle) }
                    }
                    PaymentOptionsPageType.MANAGE -> {

                        // In manage mode each returned bank is added to the preferred methods with
                        // pref_status add and a method type that matches its extra;
                        // onBankMenuItemClick sends the matching remove.
                        savedBank?.let {
                            val bankMethodId = (it as ZBank).id.toString()
                            val formBuilder = FormBody.Builder()
                            HandlerRegistry.addFormFieldIfPresent(formBuilder, "payment_method_id", bankMethodId)
                            HandlerRegistry.addFormFieldIfPresent(formBuilder, "payment_method_type", "netbanking")
                            HandlerRegistry.addFormFieldIfPresent(formBuilder, "pref_status", "add")
                            val newRequest: FormBody = formBuilder.build()
                            viewModel.repository.fetchGenericPost(newRequest)
                        }

                        bankTransfer?.let {
                            val bankMethodId = (it as ZBank).id.toString()
                            val formBuilder = FormBody.Builder()
                            HandlerRegistry.addFormFieldIfPresent(formBuilder, "payment_method_id", bankMethodId)
                            HandlerRegistry.addFormFieldIfPresent(formBuilder, "payment_method_type", "bank_transfer")
                            HandlerRegistry.addFormFieldIfPresent(formBuilder, "pref_status", "add")
                            val newRequest: FormBody = formBuilder.build()
                            viewModel.repository.fetchGenericPost(newRequest)
                        }
                    }
                    else -> {
                    }
                }
            }
            // Wallet linking (2) and credit line signup (8) share one path: select mode returns
            // the linked wallet, and manage mode refetches.
            2, 8 -> {
                if (resultCode == RESULT_OK) {
                    val linkedWallet = data?.extras?.getSerializable("linked_wallet")
                    val sectionTitle = data?.extras?.getString("section_title", "") ?: ""
                    when (page) {
                        PaymentOptionsPageType.SELECT -> {
                            finishWithWallet(linkedWallet as ZWallet, sectionTitle)
                        }
                        PaymentOptionsPageType.MANAGE -> {
                            viewModel.fetchPaymentMethods()
                        }
                        else -> {
                        }
                    }
                }
            }
            // A successful result under code 1 returns the linked UPI id in select mode and
            // refetches in manage mode.
            1 -> {
                if (resultCode == RESULT_OK) {
                    val linkedVpa = data?.extras?.getSerializable("linked_vpa")
                    val sectionTitle = data?.extras?.getString("section_title", "") ?: ""
                    when (page) {
                        PaymentOptionsPageType.SELECT -> {
                            finishWithUpiCollect(sectionTitle, linkedVpa as ZUPICollect)
                        }
                        PaymentOptionsPageType.MANAGE -> {
                            viewModel.fetchPaymentMethods()
                        }
                        else -> {
                        }
                    }
                }
            }
            // 4 and 5 are the two recharge screens opened from the wallet menu. Like 6 and 9, they
            // only trigger a refetch when they succeed.
            4, 6, 9 -> {
                if (resultCode == RESULT_OK) {
                    viewModel.fetchPaymentMethods()
                }
            }
            5 -> {
                if (resultCode == RESULT_OK) {
                    viewModel.fetchPaymentMethods()
                }
            }
            7 -> {
                if (resultCode == RESULT_OK) {
                    // A successful add-card result either continues into verification or is a
                    // plain added card.
                    val isTokenisationFlow = data?.extras?.getBoolean("is_tokenisation_flow") ?: false
                    if (isTokenisationFlow) {
                        // In a tokenisation flow the returned card replaces selectedCard (or sets
                        // it to null when the extra is not a ZCard), and the payment response is
                        // handled the same way as after request 10.
                        selectedCard = data?.extras?.getSerializable("tokenisation_card_object") as? ZCard
                        val makePaymentResponse = data?.extras?.getSerializable("make_payment_response")
                        if (makePaymentResponse is MakePaymentResponse) {
                            handleTokenisationResponse(makePaymentResponse)
                        }
                    } else {
                        when (page) {
                            PaymentOptionsPageType.SELECT -> {
                                val zomatoCard = data?.extras?.getSerializable("card") as ZomatoCard
                                // In select mode the returned ZomatoCard is converted first. If
                                // toZCard gives null, the page stays open.
                                val zCard = PaymentUtils.toZCard(zomatoCard)

                                var sectionTitle = ""
                                // section_title is read as a Serializable and cast to String; it
                                // stays empty when absent.
                                data?.extras?.getSerializable("section_title")?.let { sectionTitle = it as String }

                                zCard?.let {
                                    finishWithCard(sectionTitle, it)
                                }
                            }
                            PaymentOptionsPageType.MANAGE -> {
                                viewModel.fetchPaymentMethods()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            10 -> {
                if (resultCode == RESULT_OK) {
                    // The verification container returns a payment response, and
                    // handleTokenisationResponse uses it to start the resolved flow.
                    val makePaymentResponse = data?.extras?.getSerializable("make_payment_response")
                    if (makePaymentResponse is MakePaymentResponse) {
                        handleTokenisationResponse(makePaymentResponse)
                    }
                }
            }
            11 -> {
                if (resultCode == RESULT_OK) {

                    // A status of "success" shows the success popup. Any other status, or a
                    // cancel, shows the failure popup. Both outcomes refresh the methods; other
                    // result codes do nothing.
                    val success = "success" == data?.extras?.getString("status")
                    if (success) {
                        ReviewsFeedUtils.trackEventWithDefaults("SDKVerifiedSuccessLoaded", (selectedCard?.cardId ?: "").toString(), extra = toAnalyticsName(page))
                        AlertBoxHelper.show(supportFragmentManager, tokenisationPopupWrapper?.successState, false)
                    } else {
                        ReviewsFeedUtils.trackEventWithDefaults("SDKVerifiedFailLoaded", (selectedCard?.cardId ?: "").toString(), extra = toAnalyticsName(page))
                        AlertBoxHelper.show(supportFragmentManager, tokenisationPopupWrapper?.failureState, false)
                    }
                    viewModel.fetchPaymentMethods()
                } else if (resultCode == RESULT_CANCELED) {
                    ReviewsFeedUtils.trackEventWithDefaults("SDKVerifiedFailLoaded", (selectedCard?.cardId ?: "").toString(), extra = toAnalyticsName(page))
                    AlertBoxHelper.show(supportFragmentManager, tokenisationPopupWrapper?.failureState, false)
                    viewModel.fetchPaymentMethods()
                }
            }
        }
    }

    /**
     * Stores the response's popups first, so request 11 can show them later. Any status other than
     * "failed", including null, starts the flow that FlowIntentResolver picks, under request 11;
     * "failed" tracks the failure and shows the failure popup at once.
     */
    fun handleTokenisationResponse(response: MakePaymentResponse) {
        tokenisationPopupWrapper = response.tokenisationPopup
        val failure: Boolean = "failed" == response.status
        if (!failure) {
            val serviceType = PaymentsSdk.globalServiceType
            val countryId = PaymentsSdk.globalCountryId
            // Only the service type, the country id and the selected card's id are filled in. A
            // missing card gives an empty id.
            val paymentRequest = PaymentRequest(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                serviceType,
                countryId,
                null,
                (selectedCard?.cardId ?: "").toString()
            )
            val intent = FlowIntentResolver(this@PaymentOptionsActivity, response, paymentRequest).resolveFlowIntent()
            startActivityForResult(intent, 11)
        } else {
            ReviewsFeedUtils.trackEventWithDefaults("SDKVerifiedFailLoaded", (selectedCard?.cardId ?: "").toString(), extra = toAnalyticsName(page))

            AlertBoxHelper.show(supportFragmentManager, tokenisationPopupWrapper?.failureState, false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Tracking runs after super, so the closed event still fires while the activity is
        // finishing.
        super.onBackPressed()

        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentPageClosed", extra = toAnalyticsName(page))
    }

    fun finishWithBank(zBank: ZBank, method: String?, sectionTitle: String?) {
        val intent = Intent()
        // The extra's key is the method name itself, "saved_bank" or "bank_transfer", and the
        // caller reads the bank under whichever key matches.
        intent.putExtra(method, zBank)

        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsSelected", zBank.id.toString(), method, sectionTitle)
        finishWithResult(intent)
    }

    fun finishWithCard(sectionTitle: String, zCard: ZCard) {
        val intent = Intent()
        // Each finish helper puts the picked object under its own key; the section title goes only
        // to tracking, not into the result.
        intent.putExtra("saved_card", zCard)

        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsSelected", zCard.cardId.toString(), "card", sectionTitle)
        finishWithResult(intent)
    }

    fun finishWithWallet(zWallet: ZWallet, sectionTitle: String?) {
        val intent = Intent()
        intent.putExtra("linked_wallet", zWallet)

        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsSelected", zWallet.wallet_id.toString(), "wallet", sectionTitle)
        finishWithResult(intent)
    }

    fun finishWithUpiCollect(sectionTitle: String, zupiCollect: ZUPICollect) {
        val intent = Intent()
        intent.putExtra("upi_collect", zupiCollect)

        ReviewsFeedUtils.trackEventWithDefaults("SDKPaymentOptionsSelected", zupiCollect.vpaID.toString(), "upi_collect", sectionTitle)
        finishWithResult(intent)
    }

    fun finishWithResult(intent: Intent?) {
        // Every finish helper ends here with RESULT_OK. A back press leaves the activity's default
        // result, RESULT_CANCELED.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener instance that onCreate added.
        paymentOptionsList?.removeOnScrollListener(scrollListener)
    }

    fun updateStatusBarColor(data: ColorData) {
        // Resolves the colour data, and falls back to indigo 050 when it cannot be resolved. Only
        // a colour that differs from statusBarColor paints the toolbar and status bar, updates the
        // status bar appearance and is stored.
        val newColor = AtomicViewUtils.resolveColorWithAlpha(this, data)
        val color = newColor
                ?: ContextCompat.getColor(this, com.application.zomato.partner.dining.R.color.sushi_indigo_050)
        if (color != statusBarColor) {
            billTotalToolbar?.setBackgroundColor(color)
            // Any exception from setting the window colour is reported to the payments tracker
            // when one exists, and the rest of the update still runs.
            try {
                window.statusBarColor = color
            } catch (e: Exception) {
                PaymentsSdk.paymentsTracker?.let {
                    ZcommonsUtils.trackException(it, e, null)
                }
            }
            ColorUtils.updateStatusBarAppearance(this)
            statusBarColor = color
        }
    }

    /** A wallet row's menu: recharge or remove the wallet. */
    private fun onWalletMenuItemClick(item: MenuItem, paymentOption: PaymentOption) {
        val pageTypeHelper = paymentOption
        val activity = this
        when (item.itemId) {
            com.application.zomato.partner.dining.R.id.renamedaction_recharge_wallet -> {

                ReviewsFeedUtils.trackEventWithValue(
                    "SDKPaymentOptionsRechargeWalletTapped", pageTypeHelper.id.toString()
                )
                val bundle = Bundle()
                // The flag and the wallet travel in one bundle to whichever recharge screen opens.
                bundle.putBoolean("ExternalWalletRechargeFragment", true)
                bundle.putSerializable("wallet", pageTypeHelper.optionObject as Serializable)
                // A "topup_wallet" type, matched ignoring case, opens the top-up screen under
                // request 4; any other wallet opens the fragment container under request 5. Both
                // refetch when they succeed.
                if ("topup_wallet".equals(
                        (pageTypeHelper.optionObject as ZWallet).type, true
                    )
                ) {
                    val tempIntent = Intent(activity, TopUpWalletActivity::class.java)
                    tempIntent.putExtras(bundle)
                    activity.startActivityForResult(tempIntent, 4)
                } else {
                    val tempIntent = Intent(activity, PaymentsFragmentContainerActivity::class.java)
                    tempIntent.putExtras(bundle)
                    activity.startActivityForResult(tempIntent, 5)
                }
            }
            com.application.zomato.partner.dining.R.id.renamedaction_remove_wallet -> {
                val viewModel = activity.viewModel
                val walletId = pageTypeHelper.id.toString()
                val builder = FormBody.Builder()
                HandlerRegistry.addFormFieldIfPresent(builder, "wallet_id", walletId)
                val body = builder.build()
                val repository: PaymentOptionsRepository = viewModel.repository
                // The removal LiveData goes to loading first. It stays in loading if there is no
                // payments repository to send the request.
                repository.removeWalletLiveData.value = Resource.loading()
                // The callback reports the outcome into this same repository's removal LiveData.
                PaymentsSdk.paymentMethodsRepository?.removeWallet(body)?.enqueue(RemoveWalletResponseCallback(repository))
                ReviewsFeedUtils.trackEventWithValue(
                    "SDKPaymentOptionsRemoveWalletTapped", pageTypeHelper.id.toString()
                )
            }
        }
    }

    /** A UPI id row's menu: remove the UPI id. */
    private fun onUpiMenuItemClick(menuItem: MenuItem, paymentOption: PaymentOption) {
        val paymentOptionsActivity = this
        // Only the remove item is handled, and the row id is sent as vpa_id.
        if (menuItem.itemId == com.application.zomato.partner.dining.R.id.action_remove_upi_option) {
            val paymentOptionsViewModel = paymentOptionsActivity.viewModel
            val id = paymentOption.id.toString()
            val formBuilder = FormBody.Builder()
            HandlerRegistry.addFormFieldIfPresent(formBuilder, "vpa_id", id)
            val body = formBuilder.build()
            val repository: PaymentOptionsRepository = paymentOptionsViewModel.repository
            // Loading goes into the generic response LiveData, which other generic posts use as
            // well.
            repository.genericResponseLiveData.value = Resource.loading()
            PaymentsSdk.paymentMethodsRepository?.removeUserVPA(body)
                ?.enqueue(GenericResponseCallback(repository))
            ReviewsFeedUtils.trackEventWithValue("SDKPaymentOptionsRemoveVPATapped", paymentOption.id.toString())
        }
    }

    /**
     * The warning strip over the list: its rounded
     * background, body and icon in their colours (dark yellow by default); without a banner it hides.
     */
    internal fun bindWarningBanner(banner: WarningBanner?) {
        // A null banner hides the container and leaves the text and icon as they were.
        if (banner == null) {
            warningBannerContainer?.visibility = View.GONE
            return
        }
        warningBannerContainer?.visibility = View.VISIBLE
        val defaultColor = ContextCompat.getColor(this, com.application.zomato.partner.dining.R.color.sushi_yellow_800)
        // Without a background colour, the container keeps its current background.
        banner.backgroundColor?.let { color ->
            warningBannerContainer?.let {
                AtomicViewUtils.setCornerBackground(
                    resources.getDimension(com.application.zomato.partner.dining.R.dimen.sushi_corner_radius),
                    ColorUtils.parseColor(color),
                    it
                )
            }
        }
        // Text and icon each hide when their value is missing, and missing colours fall back to
        // yellow 800.
        warningBannerText?.visibility = if (banner.body != null) View.VISIBLE else View.GONE
        warningBannerText?.text = banner.body
        warningBannerText?.setTextColor(banner.textColor?.let { ColorUtils.parseColor(it) } ?: defaultColor)
        warningBannerIcon?.visibility = if (banner.iconCode != null) View.VISIBLE else View.GONE
        // The icon code is decoded as an HTML entity before the icon font view shows it.
        banner.iconCode?.let { warningBannerIcon?.text = AtomicViewUtils.decodeHtmlEntity(it) }
        warningBannerIcon?.setTextColor(banner.iconColor?.let { ColorUtils.parseColor(it) } ?: defaultColor)
    }

    /**
     * What an option's action asks for: a
     * picked option goes back to the caller under its method's name, the add-card, link-wallet,
     * bank list and credit line screens open for their results, the credits ledger opens the
     * wallet.
     */
    private fun onActionEvent(event: ActionEvent) {
        val option = event.data as? PaymentOption
        // The section title comes from a PaymentOption, or from an ExpandablePaymentOption when
        // the event carries one of those instead.
        val sectionTitle = option?.sectionTitle ?: (event.data as? ExpandablePaymentOption)?.sectionTitle
        when (event.actions) {
            // SELECT picks the result key from the option object's type. A BANK_TRANSFER row
            // returns under bank_transfer and other banks under saved_bank; an object of any other
            // type leaves the page open.
            Actions.SELECT -> when (val picked = option?.optionObject) {
                is ZCard -> finishWithCard(sectionTitle ?: "", picked)
                is ZWallet -> finishWithWallet(picked, sectionTitle)
                is ZBank -> finishWithBank(picked, if (option.optionType == PaymentOptionType.BANK_TRANSFER) "bank_transfer" else "saved_bank", sectionTitle)
                is ZUPICollect -> finishWithUpiCollect(sectionTitle ?: "", picked)
                is ZUpi -> finishWithResult(Intent().putExtra("upi_data", picked))
                is ZPayOnDelivery -> finishWithResult(Intent().putExtra("saved_pay_on_delivery", picked))
                is PaymentMethodObject -> finishWithResult(Intent().putExtra("generic_payment_method", picked))
                else -> Unit
            }
            // Manage mode adds the payment settings flag, and the new card returns under request
            // 7.
            Actions.ADD_CARD -> startActivityForResult(Intent(this, ZomatoAddCardActivity::class.java).apply {
                putExtra("section_title", sectionTitle)
                putExtra("source", toAnalyticsName(page))
                if (page == PaymentOptionsPageType.MANAGE) putExtra("payment_settings_page", "1")
            }, 7)
            Actions.LINK_WALLET -> {
                val method = option?.optionObject as? PaymentMethodObject
                val expandable = event.data as? ExpandablePaymentOption
                // The name and type come from a PaymentMethodObject row, or from the expandable
                // row when there is none. The phone number extra is set only when text was typed,
                // and the result returns under request 2.
                startActivityForResult(Intent(this, LinkWalletActivity::class.java).apply {
                    putExtra("WALLET_NAME", method?.displayText ?: expandable?.title)
                    putExtra("wallet_type", method?.type ?: expandable?.type)
                    event.text?.let { putExtra("WALLET_PHONE_NO", it) }
                    putExtra("payment_method_request", paymentMethodRequest)
                    putExtra("section_title", sectionTitle)
                }, 2)
            }
            // A bank_transfer method lists transfer banks and anything else lists net banking
            // banks; the chosen bank returns under request 3.
            Actions.SHOW_BANKS -> startActivityForResult(Intent(this, BankOptionsActivity::class.java).apply {
                val type = (option?.optionObject as? PaymentMethodObject)?.type
                putExtra("bank_type", if (type == "bank_transfer") BankTypes.BANK_TRANSFER else BankTypes.NETBANKING)
            }, 3)
            // The credits ledger opens at the dashboard and returns no result.
            Actions.SHOW_CREDITS_LEDGER -> startActivity(Intent(this, ZWalletActivity::class.java).putExtra(
                ZWalletActivity.KEY_CONFIG, ZWalletActivity.InitModel(ZWalletPageType.DASHBOARD)
            ))
            // Credit line signup returns under request 8, which is handled like wallet linking.
            Actions.CREDIT_LINE_CREATE_WALLET -> startActivityForResult(Intent(this, CreditLineWalletSignUpActivity::class.java), 8)
            else -> Unit
        }
    }

    /** A card row's menu: rename or delete the card. */
    private fun onCardMenuItemClick(item: MenuItem, card: ZCard, paymentOption: PaymentOption) {
        when (item.itemId) {
            com.application.zomato.partner.dining.R.id.renamedaction_rename_card -> {
                // Renaming is handed to the action handler with the card; no request is sent from
                // here.
                PaymentActionHandler.handleClickAction(this, ActionItemData("rename_card", card))
                ReviewsFeedUtils.trackEventWithValue("SDKPaymentOptionsRenameCardTapped", paymentOption.id.toString())
            }
            com.application.zomato.partner.dining.R.id.renamedaction_delete_card -> {
                val builder = FormBody.Builder()
                // The row id is sent as card_id.
                HandlerRegistry.addFormFieldIfPresent(builder, "card_id", paymentOption.id.toString())
                val repository = viewModel.repository
                // Loading is posted before the request; without a payments repository none is sent.
                repository.cardResponseResult.value = Resource.loading()
                PaymentsSdk.paymentMethodsRepository?.removeCard(builder.build())?.enqueue(CardResponseCallback(repository))
                ReviewsFeedUtils.trackEventWithValue("SDKPaymentOptionsRemoveCardTapped", paymentOption.id.toString())
            }
        }
    }

    /**
     * A saved bank's menu: removing the
     * bank takes it out of the user's preferred banks, as adding one (request 3) puts it in.
     */
    fun onBankMenuItemClick(item: MenuItem, paymentOption: PaymentOption) {
        // Any other item returns without sending a request.
        if (item.itemId != com.application.zomato.partner.dining.R.id.renamedaction_remove_bank) return
        val formBuilder = FormBody.Builder()
        HandlerRegistry.addFormFieldIfPresent(formBuilder, "payment_method_id", paymentOption.id.toString())
        // The type sent matches the one onActivityResult used when the bank was added, so the same
        // preference entry is removed.
        HandlerRegistry.addFormFieldIfPresent(formBuilder, "payment_method_type",
            if (paymentOption.optionType == PaymentOptionType.BANK_TRANSFER) "bank_transfer" else "netbanking")
        HandlerRegistry.addFormFieldIfPresent(formBuilder, "pref_status", "remove")
        // The outcome arrives through the repository's generic post, and a tracking event follows.
        viewModel.repository.fetchGenericPost(formBuilder.build())
        ReviewsFeedUtils.trackEventWithValue("SDKPaymentOptionsRemoveBankTapped", paymentOption.id.toString())
    }
}
