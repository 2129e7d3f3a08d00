/*
 * Routes each LiveData emission to one of many screen-specific UI updates, chosen by the integer
 * kind fixed at construction. Every branch casts the stored target and the emitted value to the
 * types it expects, so a target or value of the wrong type throws ClassCastException on the first
 * emission. Branches update views, start activities, log tracking events or reset view model
 * state. Kinds 0 through 20 have their own branches, and any other kind falls through to the bank
 * transfer verification handler. Nothing is kept between calls except the two constructor values.
 */
package com.zomato.android.zcommons.genericForm

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.Observer

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.otpBottomSheet.BaseOTPBottomSheet
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.chatcorekit.mqtt.ZMqttEvent
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

import java.net.UnknownHostException

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineSignUpState
import payments.zomato.paymentkit.databinding.TopUpWalletBinding
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retry.recyclerview.GenericPaymentMethod
import payments.zomato.paymentkit.retryv2.data.RetrySheetBottomContainer
import payments.zomato.paymentkit.retryv2.ui.RetryCartButtonListener
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.AlertBoxHelper
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.ui.utils.applyDefaultColor
import payments.zomato.paymentkit.ui.utils.ColorUtils
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * The target and kind must agree: each kind expects one target type and one value type. For
 * example, kind 2 needs a BaseOTPBottomSheet target observing Long? countdown values. Nothing
 * checks this until an emission arrives.
 */
class UiUpdateObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Each call runs exactly one branch. Branches that cast data to a nullable type accept null
     * emissions. Those with non-null casts, such as kind 12's Bundle or kind 19's Boolean, throw
     * if the LiveData ever holds null.
     */
    override fun onChanged(data: Any?) {
        when (kind) {

            // The Event is cast only as a type check and its payload is never read. Any emission,
            // null included, triggers a fresh form data fetch.
            0 -> {
                val activity = target as BaseGenericFormActivity
                data as Event?
                activity.viewModel.fetchFormData()
            }
            1 -> {
                val sheet = target as BaseGenericBottomSheet
                // This is a non-null cast, so a null emission throws before the overlay is shown.
                val overlayData = data as NitroOverlayData
                sheet.showOverlay(overlayData, false)
            }
            // The value is a countdown in which -1 marks the end. Only -1 enables the resend
            // button with a fixed label. Every other value, null included, keeps the button
            // disabled and shows the remaining time.
            2 -> {
                val sheet = target as BaseOTPBottomSheet
                val time = data as Long?
                if (time != null && time == -1L) {
                    sheet.resendOTPButton.setButtonEnabled(true)
                    // The button's current loading flag is passed back, with a null result counted
                    // as false, so relabeling carries over its present loading state.
                    BaseOTPBottomSheet.setUpButton(sheet.resendOTPButton, sheet.resendOTPButton.isLoading() == true, "text", "medium", "Resend OTP")
                } else {
                    sheet.resendOTPButton.setButtonEnabled(false)
                    // The label is the sheet's subtext followed by the seconds left. For example,
                    // subtext "Resend in" with time 25 produces "Resend in 25s".
                    BaseOTPBottomSheet.setUpButton(sheet.resendOTPButton, sheet.resendOTPButton.isLoading() == true, "text", "medium", "${sheet.subtext} ${time}s")
                }
            }
            3 -> {
                // The emission is a Pair: first is compared with the fragment's messageId, and
                // second holds the API response for read receipts.
                val fragment = target as ReadReceiptsFragment
                val pair = data as Pair<*, *>
                val response = pair.second as ChatCoreBaseResponse<*>

                when (response.status) {
                    ChatCoreApiStatus.LOADING -> {
                        // LOADING only shows the spinner. SUCCESS and ERROR hide it later, but
                        // LOGOUT_USER_ERROR leaves it as it is.
                        fragment.progressBar?.visibility = View.VISIBLE
                    }

                    ChatCoreApiStatus.SUCCESS -> {
                        // The body is cast as nullable, so a missing body skips list building but
                        // still reaches the spinner hide below.
                        val body = response.body as ReadReceiptsResponse?

                        if (body?.success == true) {
                            // The list stays null unless the view model and its curator exist. A
                            // null list leaves the adapter untouched further down.
                            var items: ArrayList<UniversalRvData>? = null
                            val viewModel = fragment.viewModel
                            if (viewModel?.curator != null) {
                                val allEvents = body.events?.readEvents
                                val events = ArrayList<UniversalRvData>()

                                // A read event becomes a row only when all five fields are
                                // present. An event missing any of them is dropped without notice,
                                // so the list can be shorter than readEvents.
                                allEvents?.forEach { event ->
                                    val userId = event.userId
                                    val clientId = event.clientId
                                    val userName = event.userName
                                    val photoUrl = event.photoUrl
                                    val timestamp = event.timestamp
                                    if (userId != null &&
                                        clientId != null &&
                                        userName != null &&
                                        photoUrl != null &&
                                        timestamp != null) {

                                        val readAt = timestamp.toLong()
                                        val ownerId = clientId.toInt()
                                        ChatSdkManager.getChatJumboBaseCallBacks()
                                        // Each kept event becomes a receiver-type participant row
                                        // built from the client id, user id, name and photo. Its
                                        // label is the read timestamp formatted by ChatUiMapper.
                                        events.add(com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData(
                                            com.zomato.chatsdk.chatuikit.data.OwnerData(com.zomato.chatsdk.chatuikit.data.OwnerType.RECEIVER, ownerId, userId,
                                                ownerName = com.zomato.ui.atomiclib.data.text.TextData(userName), ownerPicture = com.zomato.ui.atomiclib.data.image.ImageData(photoUrl)),
                                            com.zomato.chatsdk.curator.ChatUiMapper.formatTimeLabel(readAt), null, null))
                                    }
                                }
                                items = events
                            }

                            // Rows replace the adapter contents only when the response belongs to
                            // the message the fragment currently shows. A late response for
                            // another message is discarded. Clearing before appending makes the
                            // list mirror this response exactly.
                            if (pair.first == fragment.messageId && items != null) {
                                fragment.adapter.clearItems()
                                fragment.adapter.appendAllItems(items)
                            }
                        }

                        // The spinner is hidden after any SUCCESS, even when body.success is false
                        // and nothing was rendered.
                        fragment.progressBar?.visibility = View.GONE
                    }

                    ChatCoreApiStatus.ERROR -> {
                        fragment.progressBar?.visibility = View.GONE
                    }

                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        // A logout error is handed to the listener, if one is set. The spinner is
                        // not hidden here.
                        fragment.listener?.onEvent()
                    }

                    else -> Unit // do nothing
                }
            }

                    // The Event itself is cast as non-null, but a payload that is not a ZMqttEvent
                    // ends the call with no effect.
                    4 -> {
                val viewModel = target as ChatSDKMainActivityVM
                val event = data as Event
                val body = event.data as? ZMqttEvent ?: return

                when (body) {
                    is ZMqttEvent.ReconnectEvent -> {
                        // A successful reconnect resets the failure counter, so later failures
                        // count from zero again.
                        viewModel.retryCount = 0
                        ChatSdkManager.refreshTopicSubscription(true)
                    }

                    is ZMqttEvent.FailureEvent -> {
                        // Failures accumulate until ReconnectEvent resets them. Reconnection
                        // starts only once the count is above MAX_RETRY_COUNT. For example, with a
                        // limit of 3 the fourth failure triggers it, and each further failure
                        // triggers it again.
                        viewModel.retryCount = viewModel.retryCount.plus(1)
                        if (viewModel.retryCount > ChatConfig.MAX_RETRY_COUNT) {
                            viewModel.startMqttReconnection()
                        }
                    }

                    is ZMqttEvent.ConnectionStateEvent -> {
                        // Subscriptions are refreshed only on a connect, passing the event's
                        // retained flag. A disconnect state event does nothing here.
                        if (body.isConnected) {
                            ChatSdkManager.refreshTopicSubscription(body.isRetained)
                        }
                    }

                    is ZMqttEvent.TopicEvent -> {
                        // Any topic event clears the connecting flag before the subscription
                        // check.
                        viewModel.isConnecting = false
                        if (viewModel.isMqttSubscribed()) {
                            if (ChatConfig.shouldSendStatus) {
                                // The status flag is posted rather than set, so it is delivered on
                                // the main thread.
                                viewModel.sendStatusLiveData.postValue(true)
                            }
                            // The communicator is read only to see whether that access throws.
                            // UnknownHostException is treated as a lost connection. Any other
                            // exception is logged and ends the call without marking messaging
                            // disconnected.
                            try {
                                ChatSdk.getInstance()?.communicator
                            } catch (e: Exception) {
                                if (e !is UnknownHostException) {
                                    ChatSdkManager.logIssue(e, ChatJumboEventMetadata())
                                    return
                                }
                                viewModel.onMessagingDisconnected()
                            }
                        } else {
                            // A topic event that arrives while unsubscribed starts a new
                            // reconnection instead.
                            viewModel.startMqttReconnection()
                        }
                    }

                    else -> Unit
                }
            }


            5->{
                val frag = target as DiningSearchV14Fragment

                // The count may be null and is passed on unchanged. Nothing happens if the search
                // bar is absent.
                val value = data as Int?

                frag.searchBar?.setAppliedFiltersCount(value)
            }
            6 -> {
                // The Event payload plays no part in this update; each emission simply reloads the
                // saved addresses.
                val activity = target as UserAddressesActivity
                // this value is not needed
                data as Event?

                activity.refreshAddresses()
            }
            7 -> {
                val activity = target as SaveSharedAddressActivity
                // The string goes straight to the title. A missing binding or title view skips the
                // update.
                val value = data as String?

                activity.binding?.title?.text = value
            }

            8 -> {
                val fragment = target as FeedPostFragment
                // The retry flag is only checked for non-null, and only when the host context
                // implements OverlayListener. Otherwise nothing happens, whatever the value.
                val shouldRetry = data as Boolean?
                val postOverlayListener: FeedPostFragment.OverlayListener? = fragment.context as? FeedPostFragment.OverlayListener
                if (postOverlayListener != null) {
                    // This throws when the value is null and a listener exists. Its true or false
                    // value does not decide whether onRetry runs.
                    shouldRetry!!
                    postOverlayListener.onRetry()
                }
            }
            9 -> {
                val activity = target as CreditLineWalletSignUpActivity
                // Only Loaded, Dismissed and Idle are handled. Null and any other state leave the
                // screen unchanged.
                val value = data as CreditLineSignUpState?

                when (value) {
                    is CreditLineSignUpState.Loaded -> {
                        activity.toolbar?.setBackground(ColorDrawable(activity.resources.getColor(R.color.sushi_red_100)))
                        // Android applies setStatusBarColor only while this window flag is set, so
                        // the flag is added before the colour.
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        activity.window.setStatusBarColor(activity.resources.getColor(R.color.sushi_red_100))
                        activity.noContentView.visibility = View.GONE
                        // After the view is hidden, title fills the amount view and title1 the
                        // first icon row. Each then gets the default colour from
                        // applyDefaultColor.
                        activity.creditLimitAmountView.text = value.creditLineSignUpData.title
                        activity.creditLimitAmountView.applyDefaultColor()
                        activity.firstIconTextView.text = value.creditLineSignUpData.title1
                        activity.firstIconTextView.applyDefaultColor()
                    }

                    CreditLineSignUpState.Dismissed -> {
                        // Dismissed swaps the content for the error state, while Idle shows the
                        // loading view.
                        activity.noContentView.setErrorState(activity)
                    }

                    CreditLineSignUpState.Idle -> {
                        activity.noContentView.showLoading()
                    }

                    else -> Unit
                }
            }

            10 -> {
                val activity = target as NativeOTPActivity
                // A null value ends the call before the keyboard is touched.
                val flag = data as Boolean? ?: return

                // The keyboard is hidden for both true and false, before the no-content view is
                // shown or hidden to match the flag.
                KeyboardHelper.hideKeyboardIfOpen(activity)
                if (flag) {
                    activity.noContentView?.visibility = View.VISIBLE
                } else {
                    activity.noContentView?.visibility = View.GONE
                }
            }

            11 -> {
                val activity = target as PaymentOptionsActivity
                // The header updates the title only on the SELECT page. Every other page type
                // ignores it.
                val header = data as Header?

                when (activity.page) {
                    PaymentOptionsPageType.SELECT -> {
                        if (header == null) {
                            // Without a header, the title falls back to the default
                            // select-payment-method string and its colour is left unchanged.
                            activity.pageTitle?.setText(activity.getString(R.string.payments_select_payment_method_title))
                        } else {
                            activity.pageTitle?.text = header.title
                            // apply returns its non-null receiver, so the run fallback runs only
                            // when titleColor is null. In that case the title turns black instead
                            // of a parsed colour.
                            header.titleColor?.apply {
                                if (activity.pageTitle != null) {
                                    activity.pageTitle?.setTextColor(
                                        ColorUtils.parseColor(this)
                                    )
                                }
                            } ?: run {
                                if (activity.pageTitle != null) {
                                    activity.pageTitle?.setTextColor(activity.resources.getColor(R.color.sushi_black))
                                }
                            }

                            // The subtitle is shown only when the header has one. Without one, its
                            // current visibility and text are left as they are.
                            header.subtitle?.let {
                                activity.pageSubtitle?.visibility = View.VISIBLE
                                activity.pageSubtitle?.text = it
                                header.subtitleColor?.apply {
                                    activity.pageSubtitle?.setTextColor(
                                        ColorUtils.parseColor(this)
                                    )
                                } ?: run {
                                    // As with the title, blue 500 applies only when subtitleColor
                                    // is missing.
                                    activity.pageSubtitle?.setTextColor(activity.resources.getColor(R.color.sushi_blue_500))
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }
            12 -> {
                val activity = target as PaymentsActivity
                // This is a non-null cast, so the Bundle must be present. It is forwarded whole
                // under init_bundle.
                val bundleData = data as Bundle

                val intent = Intent(activity, NativeOTPActivity::class.java)
                intent.putExtra("init_bundle", bundleData)
                // The OTP result returns to PaymentsActivity under its requestCodePaymentStatus
                // code.
                activity.startActivityForResult(intent, activity.requestCodePaymentStatus)
            }
            13 -> {
                val fragment = target as MultipleEligibleFragment
                // This is a non-null Boolean cast: true shows the no-content view, false hides it.
                val flag = data as Boolean

                fragment.noContentView.visibility = if (flag) View.VISIBLE else View.GONE
            }
            14 -> {
                val fragment = target as NoneEligibleFragment
                val error = data as String?

                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return

                    var message = error
                    // A null error falls back to the generic payments error message. An empty
                    // string is shown as it is.
                    if (message == null) {
                        message = fragment.getString(R.string.payments_error_message)
                    }
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            15 -> {
                val fragment = target as RetryFragment
                // A null action or a payload that is not a PaymentOption ends the call. Only
                // SELECT actions are acted on.
                val action = data as ActionEvent? ?: return

                val clickedOption = action.data as? PaymentOption ?: return

                when (action.actions) {
                    Actions.SELECT -> {
                        val intent = Intent()
                        // The option object's runtime type picks the extra key and the tracked
                        // type. Every saved option ends the fragment with that intent.
                        // GenericPaymentMethod opens another screen instead, and unlisted types do
                        // nothing.
                        val optionObject = clickedOption.optionObject

                        if (optionObject is Subtype) {
                            intent.putExtra("generic_payment_method", optionObject)
                            // Tracking takes the subtype's type and id. The fragment's flowType
                            // takes precedence over the option description as the last field, and
                            // the same holds for every branch below.
                            ReviewsFeedUtils.trackEvent(
                                "SDKRetryRecommendedPaymentOptionSelected",
                                fragment.trackId,
                                optionObject.type,
                                optionObject.id.toString(),
                                fragment.flowType ?: optionObject.description,
                            )

                            // The chosen option goes back in the result intent with false as the
                            // second argument, as in every other saved-option branch.
                            fragment.finishWithResult(intent, false)
                        } else if (optionObject is ZUPICollect) {
                            // VPA
                            intent.putExtra("upi_collect", optionObject)
                            ReviewsFeedUtils.trackEvent(
                                "SDKRetryRecommendedPaymentOptionSelected",
                                fragment.trackId,
                                "upi_collect",
                                optionObject.vpaID.toString(),
                                fragment.flowType ?: optionObject.description,
                            )
                            fragment.finishWithResult(intent, false)
                        } else if (optionObject is ZWallet) {
                            // WALLET
                            intent.putExtra("linked_wallet", optionObject)
                            ReviewsFeedUtils.trackEvent(
                                "SDKRetryRecommendedPaymentOptionSelected",
                                fragment.trackId,
                                "wallet",
                                optionObject.wallet_id.toString(),
                                fragment.flowType ?: optionObject.description,
                            )
                            fragment.finishWithResult(intent, false)
                        } else if (optionObject is ZCard) {
                            // CARD
                            intent.putExtra("saved_card", optionObject)
                            ReviewsFeedUtils.trackEvent(
                                "SDKRetryRecommendedPaymentOptionSelected",
                                fragment.trackId,
                                "card",
                                optionObject.cardId.toString(),
                                fragment.flowType ?: optionObject.description,
                            )
                            fragment.finishWithResult(intent, false)
                        } else if (optionObject is ZUpi) {
                            // UPI
                            intent.putExtra("upi_data", optionObject)
                            ReviewsFeedUtils.trackEvent(
                                "SDKRetryRecommendedPaymentOptionSelected",
                                fragment.trackId,
                                "upi",
                                optionObject.upiId.toString(),
                                fragment.flowType ?: optionObject.description,
                            )
                            fragment.finishWithResult(intent, false)
                        } else if (optionObject is ZBank) {
                            // SAVED BANK or bank transfer
                            val optionType =
                                if (clickedOption.optionType === PaymentOptionType.BANK) "saved_bank"
                                else if (clickedOption.optionType === PaymentOptionType.BANK_TRANSFER) "bank_transfer"
                                else ""
                            // The bank's option type decides the key by identity: BANK gives
                            // saved_bank and BANK_TRANSFER gives bank_transfer. The same string
                            // also becomes the tracked type.
                            intent.putExtra(optionType, optionObject)
                            ReviewsFeedUtils.trackEvent(
                                "SDKRetryRecommendedPaymentOptionSelected",
                                fragment.trackId,
                                optionType,
                                optionObject.id.toString(),
                                fragment.flowType ?: optionObject.description,
                            )
                            fragment.finishWithResult(intent, false)
                        } else if (optionObject is ZPayOnDelivery) {
                            // POD
                            intent.putExtra("saved_pay_on_delivery", optionObject)
                            ReviewsFeedUtils.trackEvent(
                                "SDKRetryRecommendedPaymentOptionSelected",
                                fragment.trackId,
                                "pay_on_delivery",
                                optionObject.id.toString(),
                                fragment.flowType ?: optionObject.description,
                            )
                            fragment.finishWithResult(intent, false)
                        } else if (optionObject is GenericPaymentMethod) {
                            // SELECT OTHER PAYMENT METHOD
                            val selectIntent = Intent(
                                fragment.context,
                                PaymentOptionsActivity::class.java,
                            )
                            // The options page opens in SELECT mode with the fragment's current
                            // payment method request. The fragment stays open and receives the
                            // pick under request code 2.
                            selectIntent.putExtra(
                                "page_option_page_type", PaymentOptionsPageType.SELECT)
                            selectIntent.putExtra(
                                "payment_method_request",
                                fragment.paymentMethodRequest,
                            )
                            // This branch logs a separate tap event with defaults and passes
                            // flowType as extra. It does not send a description fallback.
                            ReviewsFeedUtils.trackEventWithDefaults(
                                "SDKRetrySelectOtherPaymentMethodTapped",
                                fragment.trackId,
                                extra = fragment.flowType,
                            )

                            fragment.startActivityForResult(
                                selectIntent,
                                2,
                            )
                        }
                    }
                    else -> Unit
                }
            }
            16 -> {
                val fragment = target as RetryV2BottomSheetFragment
                val bottomContainer = data as RetrySheetBottomContainer?
                if (bottomContainer == null) {
                    fragment.bottomContainer?.visibility = View.GONE
                } else {
                    fragment.bottomContainer?.visibility = View.VISIBLE

                    if (bottomContainer.bottomCheckboxContainer != null) {
                        fragment.balanceCheckbox?.visibility = View.VISIBLE
                        // The checkbox data is changed in place before setData: titles wrap their
                        // content and both margins are set to the femto spacing.
                        bottomContainer.bottomCheckboxContainer?.shouldTitleSubtitleLayoutWrapContent =
                            true
                        bottomContainer.bottomCheckboxContainer?.layoutConfigData =
                            LayoutConfigData(
                                marginBottom = R.dimen.sushi_spacing_femto,
                                marginTop = R.dimen.sushi_spacing_femto,
                            )

                        bottomContainer.bottomCheckboxContainer?.let {
                            // topRadius is converted from dp to pixels on the emitted object
                            // itself, so setData receives a pixel radius. A null radius stays
                            // null.
                            it.topRadius =
                                bottomContainer.bottomCheckboxContainer?.topRadius?.let { appDpToPixel ->
                                    AtomicViewUtils.dpToPx(
                                        appDpToPixel,
                                    ).toFloat()
                                }
                        }

                        // The interaction handler is attached before the data is bound.
                        fragment.balanceCheckbox?.setSnippetInteraction(fragment.viewModel)
                        fragment.balanceCheckbox?.setData(bottomContainer.bottomCheckboxContainer)
                        // Extra end spacing for the title, subtitle and checkbox
                        val horizontalPadding = R.dimen.sushi_spacing_micro
                        val verticalPadding = R.dimen.sushi_spacing_nano
                        val title = fragment.balanceCheckbox?.findViewById<ZTextView?>(R.id.title)
                        val subtitle = fragment.balanceCheckbox?.findViewById<ZTextView?>(R.id.subtitle)
                        val checkBox = fragment.balanceCheckbox?.findViewById<ZCheckBox?>(R.id.checkbox)
                        AtomicViewUtils.setPaddingFromResources(
                            title,
                            endPadding = horizontalPadding,
                        )
                        AtomicViewUtils.setPaddingFromResources(
                            subtitle,
                            endPadding = verticalPadding,
                        )
                        AtomicViewUtils.setPaddingFromResources(
                            checkBox,
                            endPadding = verticalPadding,
                        )
                        // A title tap reports the opposite of the current checked state, and a
                        // missing state counts as unchecked. For example, isChecked null or false
                        // reports true. Data that is not ImageTextCheckBox3Data makes the tap do
                        // nothing.
                        title?.setOnClickListener {
                            (bottomContainer.bottomCheckboxContainer as? ImageTextCheckBox3Data)?.let { checkboxData ->
                                fragment.onBalanceCheckboxStateChanged(
                                    checkboxData.checkBoxData?.isChecked != true,
                                    checkboxData,
                                )
                            }
                        }
                    } else {
                        fragment.balanceCheckbox?.visibility = View.GONE
                    }

                    if (bottomContainer.checkoutButton != null) {
                        fragment.cartButton?.visibility = View.VISIBLE
                        // The button is bound only when the view model exists and converts the
                        // checkout data to a non-null value. Otherwise it is shown with whatever
                        // it held before.
                        fragment.viewModel?.let { viewModel ->
                            viewModel.toGenericCartButtonData(bottomContainer.checkoutButton)?.let {
                                fragment.cartButton?.bindData(it)
                            }
                        }
                        val checkoutButtonProps = bottomContainer.checkoutButton
                        // A listener built from this emission's checkout data is attached even if
                        // binding was skipped, replacing the earlier one.
                        fragment.cartButton?.setCartActionListener(
                            RetryCartButtonListener(
                                fragment,
                                checkoutButtonProps,
                            ),
                        )
                    } else {
                        fragment.cartButton?.visibility = View.GONE
                    }
                }
            }
            17 -> {
                val fragment = target as CardTokenisationFragment
                // The popup may be null and is passed to AlertBoxHelper unchanged, along with the
                // child fragment manager.
                val popup = data as Popup?

                AlertBoxHelper.show(fragment.childFragmentManager, popup, true)
            }

            18 -> {
                val activity = target as TopUpWalletActivity
                val error = data as String?

                if (error != null) {
                    // The application context is used so the toast does not keep a reference to
                    // the activity.
                    Toast.makeText(activity.applicationContext, error, Toast.LENGTH_SHORT).show()
                    // Clearing the LiveData stops the same error from being shown again when the
                    // value is redelivered. The null emission this causes comes back here and is
                    // ignored by the check above.
                    activity.viewModel.errorToastLiveData.setValue(null)
                }
            }

            19 -> {
                val binding = target as TopUpWalletBinding
                // This is a non-null Boolean cast: the flag drives the submit button's loading
                // state directly.
                val isLoading = data as Boolean

                binding.submitButton.setLoading(isLoading)
            }

            20 -> {
                val activity = target as VPAVerificationActivity
                // A null message leaves the current header text in place.
                val message = data as String?

                if (message != null) {
                    activity.headerView?.text = message
                }
            }
            else -> {
                // This branch receives every kind outside 0 to 20, so any such kind requires a
                // BankTransferVerificationActivity target.
                val activity = target as BankTransferVerificationActivity
                val state = data as Int?
                if (state == 0 || state == 1) {
                    activity.finishWithResult()
                }
            }
        }
    }
    }
