/*
 * Routes each LiveData emission to one of many screens, view holders or view models, picked by an
 * integer kind fixed at construction. onChanged casts target to the type that belongs to that kind
 * and casts the emitted value to that branch's payload type. Then it updates views, starts
 * activities or forwards the value to a method on the target. Kind 18 goes through
 * invokeWalletFlow, which builds and launches a wallet checkout from PaymentsActivity. The only
 * state is the target and kind pair held by each instance, so a kind must always be paired with a
 * target of its matching type.
 */
package com.zomato.android.zcommons.genericForm

import payments.zomato.paymentkit.common.PaymentKitUtils
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayRequestContext
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.refreshAction.data.RefreshResPageV2ActionData
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.Resource
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagWithSelection
import com.zomato.library.locations.address.v2.rv.AddressTagsViewHolder
import com.zomato.library.locations.address.v2.views.SaveAddressFragment
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.reviewsFeed.feedback.FeedbackActivity
import com.zomato.reviewsFeed.feedback.helpers.PostbackParamsTypeToken
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import java.util.Collections

/**
 * Both constructor fields are read-only, so one instance serves a single target with a single
 * payload type for its whole life.
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Casts such as List<UniversalRvData> and Pair are unchecked because of erasure: a list of
     * another element type passes the cast and fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // A target or value of the wrong type for the kind throws ClassCastException at the cast,
        // before any view is changed.
        when (kind) {
            // The nullable cast lets a null response through to bindFormResponse unchanged.
            0 ->
                (target as BaseGenericFormActivity).bindFormResponse(value as GenericFormResponse?)

            1 ->
                HomeListGenericHeaderFragment.handleHeaderItems(
                    target as HomeListGenericHeaderFragment,
                    value as List<UniversalRvData>?,
                )

            2 ->
                (target as GenericFormBottomSheet).apply {
                    // A null header hides the header view, but the steps below still run with null
                    // fields, so the title falls back to the default text.
                    val header = value as GenericFormBottomSheetData.Header?

                    this.header.visibility = if (header == null) View.GONE else View.VISIBLE
                    // A bias of 0.5 centres the title container only for centre alignment, and 0
                    // pins it to the start for any other alignment.
                    val horizontalGravity = ViewUtils.getGravityFromAlignment(header?.title?.alignment)
                    val layoutParams = titleSubtitleContainer.layoutParams
                    (layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
                        if (horizontalGravity == Gravity.CENTER) {
                            0.5f
                        } else {
                            0f
                        }
                    // Assigning the params back makes the view lay out again, because editing the
                    // bias in place alone does not request a new layout.
                    titleSubtitleContainer.layoutParams = layoutParams
                    titleView.gravity = horizontalGravity
                    // The title is set at size 26 and shows the details string whenever the header
                    // has no title.
                    ViewUtils.setTextData(
                        titleView,
                        ZTextData.create(
                            size = 26,
                            textData = header?.title,
                            defaultText = ResourceUtils.getString(R.string.details),
                        ),
                    )
                    // The subtitle takes its own alignment, independent of the title's, and
                    // defaults to grey 600 at size 13.
                    subtitleView.gravity = ViewUtils.getGravityFromAlignment(header?.subtitle?.alignment)
                    ViewUtils.setTextData(
                        subtitleView,
                        ZTextData.create(
                            size = 13,
                            textData = header?.subtitle,
                            presetColor = R.color.sushi_grey_600,
                        ),
                    )
                    ViewUtils.setZIconData(
                        backButton,
                        ZIconData.create(header?.leftIcon),
                    )
                    // The size is given in pixels, so an icon size from the header is converted
                    // from sp first, and the dimension resource is used when no size is set.
                    backButton.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        header?.leftIcon?.size?.let { ViewUtils.spToPx(it) }
                            ?: ResourceUtils.getDimension(R.dimen.sushi_textsize_500),
                    )
                    // The colour is null when the fragment has no context or neither the header
                    // nor the sheet data supplies a colour, with the header's colour taking
                    // priority.
                    val backgroundColor =
                        context?.let {
                            ViewUtils.getColor(
                                it,
                                header?.bgColor ?: bottomSheetData?.bgColor,
                            )
                        }
                    // White is applied when no colour was resolved.
                    this.header.setBackgroundColor(backgroundColor ?: ResourceUtils.getColor(R.color.sushi_white))
                    view
                        ?.findViewById<View>(R.id.nitro_seperator_seperator)
                        ?.let {
                            // The separator shows only when no colour was resolved, so a header
                            // with its own background has no dividing line.
                            it.visibility = if (backgroundColor == null) View.VISIBLE else View.GONE
                        }
                }

            3 ->
                ReferralScratchCardFragment.handleScratchCardData(
                    target as ReferralScratchCardFragment,
                    value as ReferralScratchCardData?,
                )

            4 ->
                (target as AudioInputBottomSheetChatSDKFragment).apply {
                    // A null text clears the input field instead of leaving the previous text.
                    val text = value as String?

                    inputTextView?.text = text
                }

            5 ->
                (target as ResPageV2Fragment).apply {
                    // A null value fails this non-null cast, and an Event whose data is not a
                    // refresh action is ignored below.
                    val event = value as Event

                    (event.data as? RefreshResPageV2ActionData)?.let { data ->
                        val params = LinkedHashMap<String, String>()
                        // A missing res id is sent as an empty string, not left out of the params.
                        params["res_id"] = data.resId ?: ""
                        viewModel.fetchResPage(params, true)
                    }
                }

            6 ->
                (target as ZPayDiningStatusFragment).openFeedback(value as Pair<*, *>)

            7 ->
                (target as AudioPlayerViewModel).loadAudio(value as String)

            8 ->
                (target as AddressTagsViewHolder).apply {
                    // Null data takes the same route as a non-default tag, because only default ==
                    // true counts as default.
                    val data = value as AddressTag?

                    shimmerView.visibility = View.GONE
                    // isLoaderInserted records whether the non-default tags are in the adapter.
                    // Default data with them inserted removes items from position 0 and clears the
                    // flag, so a later non-default tag inserts them again.
                    if (data?.default == true && isLoaderInserted) {
                        tagsAdapter?.let { it.removeItems(0, it.itemCount - 1) }
                        isLoaderInserted = false
                    } else if (data?.default != true && !isLoaderInserted) {
                        // Only non-default tags are inserted at position 0, each wrapped with the
                        // field's current selection and enabled state.
                        addressTagField?.let { field ->
                            tagsAdapter?.addItems(
                                0,
                                field.list
                                    .filter { !it.default }
                                    .map { tag ->
                                        AddressTagWithSelection(
                                            addressTag = tag,
                                            selectedAddressTag = field.selectedAddressTag,
                                            enabled = field.tagsEnabled,
                                        )
                                    }.toMutableList(),
                            )
                            // The flag is set only when the tag field exists, but the list still
                            // scrolls to the top without it.
                            isLoaderInserted = true
                        }
                        rvAddressList.scrollToPosition(0)
                    }
                }

            9 ->
                (target as SaveAddressFragment).apply {
                    // This local shadows the parameter, so value means the cast row from here on.
                    val value = value as UniversalRvData?

                    if (value != null && isAdded) {
                        adapter?.apply {
                            // indexOf matches by equals, so a row not in the list gives -1 and
                            // nothing is refreshed. The itemCount bound also skips an index beyond
                            // what the adapter reports.
                            val index = items.indexOf(value)
                            if (index >= 0 && index < itemCount) {
                                notifyItemChanged(index)
                            }
                        }
                    }
                }

            // Any emission, whatever its value, closes the search screen.
            10 ->
                (target as LocationSearchActivity).finish()

            11 ->
                (target as SaveSharedAddressActivity).apply {
                    val newList = value as List<UniversalRvData>?

                    // The screen's list adapter, as its binding's list holds it.
                    (binding?.recyclerView?.adapter as? UniversalAdapter)?.setItems(newList!!)
                }

            12 ->
                (target as WriteReviewFragment).handleClickAction(value as ActionItemData?)

            13 ->
                (target as ChooseRestaurantActivity).apply {
                    // The value must be a non-null Boolean. true shows the view and false hides
                    // it.
                    val show = value as Boolean

                    binding.acrNitroTv.visibility = if (show) View.VISIBLE else View.GONE
                }

            14 ->
                (target as BaseFeedPostFragment<*>).apply {
                    val data = value as FeedPeopleFragment.TypeData

                    // requireActivity throws when the fragment is not attached, so the launch
                    // waits for an activity and an added fragment.
                    if (activity != null && isAdded) {
                        val intent = Intent(requireActivity(), FeedPeopleActivity::class.java)
                        intent.putExtra("extra_type_data", data)
                        startActivity(intent)
                    }
                }

            15 ->
                (target as BaseFeedViewModel).onCommentDeleted(value as Event)

            16 ->
                (target as ReviewDisplayFragment).apply {
                    // The parameter is shadowed again, and only the pair's first element is read.
                    val value = value as Pair<*, *>

                    // An ERROR status hides the holder but keeps its space through INVISIBLE. Any
                    // other status shows it.
                    if ((value.first as Resource<*>).status == Resource.Status.ERROR) {
                        fragmentHolder?.visibility = View.INVISIBLE
                    } else {
                        fragmentHolder?.visibility = View.VISIBLE
                    }
                }
            17 ->
                (target as AudioFab).apply {
                    // A null value fails this non-null cast, unlike the nullable titles of kinds
                    // 19 and 20.
                    val res = value as String

                    views?.labelView?.text = res
                }
            // Kind 18 expects target to be a PaymentsActivity and value to be a
            // WalletInvokeFlowData.
            18 -> invokeWalletFlow(value)
            19 ->
                (target as MultipleEligibleFragment).apply {
                    // A null string clears the title.
                    titleView.text = value as String?
                }
            20 ->
                (target as NoneEligibleFragment).apply {
                    val text = value as String?

                    titleView.text = text
                }
            21 ->
                (target as RetryFragment).apply {
                    // A null ButtonData is passed on to setButtonData as is.
                    val buttonData = value as ButtonData?

                    footerButton?.setButtonData(buttonData, R.dimen.sushi_spacing_mini)
                    // The event is tracked with the fragment's trackId each time this observer
                    // receives button data.
                    ReviewsFeedUtils.trackEventWithDefaults("SDKRetryPaymentFooterButtonTapped", trackId)
                }
            else ->
                (target as VPAVerificationActivity).apply {
                    // Every kind outside 0 to 21, including negative ones, ends here and expects a
                    // VPAVerificationActivity target.
                    val url = value as String?

                    logoImageView?.let {
                        // The logo is set only when the view exists, with the url wrapped as image
                        // data.
                        ViewUtils.setImageData(
                            it,
                            ZImageData.create(ImageData(url!!)),
                            null,
                        )
                    }
                }
        }
    }

    /**
     * Nothing happens once the activity is finishing or destroyed. Only paytm and amazon_pay are
     * handled, and any other wallet type does nothing. Both flows use the wallet invoke request
     * code, the one whose result the activity reads by the wallet type.
     */
    private fun invokeWalletFlow(value: Any?) {
        // A null value or another type fails this cast before the activity is checked.
        val walletInvokeFlowData: WalletInvokeFlowData = value as WalletInvokeFlowData

        (target as PaymentsActivity).apply {
            // The activity state is checked before any intent is built, so a closing screen never
            // launches a wallet.
            if (!isFinishing && !isDestroyed) {
                // Both wallet branches use this request code, so the activity must tell results
                // apart by the wallet type.
                val requestCode = requestCodeWalletInvoke

                // The when has no else, so an unknown wallet type leaves the activity as it is.
                when (walletInvokeFlowData.walletType) {
                    "paytm" -> {
                        // The block runs only when Paytm's version is known. Otherwise the intent
                        // is null and the else branch below reports the failure with no stack
                        // trace.
                        val intent: Intent? =
                            PaymentKitUtils.getPaytmVersionName(this)?.let { installedVersion ->
                                // Compares the installed Paytm version with 8.6.0 part by part
                                val comparison: Int
                                if (!TextUtils.isEmpty(installedVersion) && !TextUtils.isEmpty("8.6.0")) {
                                    // Versions are split on dots, so 8.5.2 gives the parts 8, 5
                                    // and 2, and the minimum gives 8, 6 and 0.
                                    val installedParts = Regex("\\.").split(installedVersion, 0)
                                    val minimumParts = Regex("\\.").split("8.6.0", 0)
                                    var index = 0
                                    // Parts are compared as text until the first one that differs.
                                    // For 8.5.2 the loop stops at index 1.
                                    while (index < installedParts.size && index < minimumParts.size &&
                                        installedParts[index].equals(minimumParts[index], ignoreCase = true)
                                    ) {
                                        index++
                                    }
                                    comparison =
                                        if (index < installedParts.size && index < minimumParts.size) {
                                            // The first differing pair is compared as numbers: 5
                                            // against 6 gives -1, so 8.5.2 takes the older intent.
                                            // A pair like 08 against 8 differs as text but gives
                                            // 0, which counts as not older. The differing parts
                                            // must be numeric, since Integer.valueOf throws
                                            // otherwise.
                                            Integer.signum(
                                                Integer.valueOf(installedParts[index])
                                                    .compareTo(Integer.valueOf(minimumParts[index])),
                                            )
                                        } else {
                                            Integer.signum(installedParts.size - minimumParts.size)
                                        }
                                } else {
                                    // An empty installed version counts as newer, so it gets the
                                    // newer intent.
                                    comparison = 1
                                }

                                // Only versions below the minimum get the older intent, which
                                // nests the order fields in a bill bundle.
                                if (comparison < 0) {
                                    Intent().apply {
                                        val bundle = Bundle()
                                        // The amount is added only when present, converted to a
                                        // double.
                                        walletInvokeFlowData.amount?.let {
                                            bundle.putDouble("nativeSdkForMerchantAmount", it.toDouble())
                                        }
                                        bundle.putString("orderid", walletInvokeFlowData.orderId)
                                        bundle.putString("txnToken", walletInvokeFlowData.txnToken)
                                        bundle.putString("mid", walletInvokeFlowData.mid)
                                        putExtra("paymentmode", 2)
                                        putExtra("bill", bundle)

                                        // Setting the component makes the intent explicit, so it
                                        // opens only that activity of the wallet app.
                                        component =
                                            ComponentName(
                                                "net.one97.paytm",
                                                "net.one97.paytm.AJRJarvisSplash",
                                            )
                                    }
                                } else {
                                    // The minimum version and anything newer get flat extras
                                    // carrying the price and the invoke flags, not a nested
                                    // bundle.
                                    Intent().apply {
                                        putExtra("paymentmode", 2)
                                        putExtra("enable_paytm_invoke", true)
                                        putExtra("paytm_invoke", true)
                                        putExtra("price", walletInvokeFlowData.price)
                                        putExtra("nativeSdkEnabled", true)
                                        putExtra("orderid", walletInvokeFlowData.orderId)
                                        putExtra("txnToken", walletInvokeFlowData.txnToken)
                                        putExtra("mid", walletInvokeFlowData.mid)

                                        component =
                                            ComponentName(
                                                "net.one97.paytm",
                                                "net.one97.paytm.AJRRechargePaymentActivity",
                                            )
                                    }
                                }
                            }

                        if (intent != null) {
                            // Both failure paths report through onWalletInvokeFailed. Only a launch
                            // that threw passes a stack trace string.
                            try {
                                // An exception from the launch, such as the target activity not
                                // being found, is caught below, and its stack trace is passed on.
                                startActivityForResult(
                                    intent,
                                    requestCode,
                                )
                            } catch (exception: Exception) {
                                onWalletInvokeFailed(
                                    walletInvokeFlowData,
                                    Log.getStackTraceString(exception),
                                )
                            }
                        } else {
                            onWalletInvokeFailed(walletInvokeFlowData, null)
                        }
                    }

                    "amazon_pay" -> {
                        // Starts the Amazon Pay SDK checkout when a pay url and a client id are available
                        var isAmazonPayCheckout = false
                        // The SDK path runs only when the pay url is non-empty and a merchant id
                        // is configured. Otherwise the let block is skipped and the flag stays
                        // false.
                        walletInvokeFlowData.payUrl
                            ?.takeIf { it.isNotEmpty() && !PaymentsSdk.amazonPayMerchantId.isNullOrEmpty() }
                            ?.let {
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "AmazonPaySDKPaymentFlowStarted",
                                    extra = "insufficient_balance",
                                )

                                // The merchant id was checked as non-empty by the takeIf above and
                                // is used as the client id.
                                val clientId = PaymentsSdk.amazonPayMerchantId!!
                                // The custom tab used for checkout gets a white toolbar and a
                                // slide-in-from-bottom start animation.
                                val builder = CustomTabsIntent.Builder()
                                builder.setToolbarColor(ResourceUtils.getColor(R.color.sushi_white))
                                builder.setStartAnimations(
                                    this,
                                    R.anim.slide_in_bottom_fast,
                                    R.anim.no_anim,
                                )
                                val apayRequestContext =
                                    APayRequestContext.create(
                                        this,
                                        clientId,
                                        builder.build(),
                                    )

                                // The flag is set before the launch, so the failure branch below
                                // is skipped once this path is taken. The launch here is not
                                // wrapped in a try.
                                isAmazonPayCheckout = true
                                startActivityForResult(
                                    AmazonPayManager.getChargeIntent(
                                        apayRequestContext,
                                        it,
                                    ),
                                    requestCode,
                                )
                            }

                        // A missing pay url or merchant id tracks the failure with the order
                        // details and closes the payments screen.
                        if (!isAmazonPayCheckout) {
                            ReviewsFeedUtils.trackEvent(
                                "SDKAmazonPayInvokeFlowIntentFailed",
                                walletInvokeFlowData.packageName,
                                walletInvokeFlowData.walletType,
                                walletInvokeFlowData.orderId,
                                null,
                            )
                            // The state is checked again before finishing, matching the guard at
                            // the start of the method.
                            if (!isFinishing && !isDestroyed) finish()
                        }
                    }
                }
            }
        }
    }
}
