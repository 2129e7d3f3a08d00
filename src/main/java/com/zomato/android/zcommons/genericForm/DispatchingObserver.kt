/*
 * Applies each value emitted to an Android observer to one of many activities, fragments, view
 * holders, adapters or view bindings. The integer type fixed at construction picks which branch of
 * a single when runs, and that branch casts both target and value to the types it expects, so
 * type, target and emitted data must match or the cast throws. Nothing is stored between calls
 * beyond the two constructor values, so one instance serves one target and one stream. Types 0 to
 * 23 each map to their own target, and any other number falls through to the bank transfer
 * verification branch.
 */
package com.zomato.android.zcommons.genericForm

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.commons.events.Event
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.rv.LocationAudioViewHolder
import com.zomato.library.locations.address.v2.rv.LocationTagWithTextView
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.databinding.AbstractAddressHeaderBinding
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.reviewsFeed.obp.ObpButtonListener
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionsAdapter
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletState
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.topupwallet.view.PaymentResultListener
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

// Routes a LiveData update to the owner chosen by [type].
class DispatchingObserver(val target: Any, val type: Int) : Observer<Any?> {

    /**
     * Runs exactly one branch per emission, chosen only by type and never by the value's runtime
     * class. Most branches hard-cast the value, while the nullable casts let null through to a
     * null check or to a callee that accepts null.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            // The emitted value is never read here, so any emission, null included, closes the
            // activity.
            0 -> {
                // type is 0, dispatch to BaseGenericFormActivity
                val targetBaseGenericFormActivity = target as BaseGenericFormActivity
                targetBaseGenericFormActivity.finish()
            }
            1 -> {
                // type is 1, dispatch to BaseGenericBottomSheet
                val targetBaseGenericBottomSheet = target as BaseGenericBottomSheet
                // The nullable cast lets a null header reach bindHeader, but a non-null value of
                // another type throws.
                val genericBottomSheetHeader = value as GenericBottomSheetData.Header?

                targetBaseGenericBottomSheet.bindHeader(genericBottomSheetHeader)
            }
            2 -> {
                // type is 2, dispatch to GenericFormBottomSheet
                val targetGenericFormBottomSheet = target as GenericFormBottomSheet
                // The value must be a non-null Event. Unlike the payload below, it is hard-cast.
                val event = value as Event

                // The safe cast means an event whose payload is null or of another type is dropped
                // without any effect.
                val genericFormBottomSheetData = event.data as? GenericFormBottomSheetData
                if (genericFormBottomSheetData != null) {
                    // Nothing is refreshed while the sheet has no viewModel.
                    targetGenericFormBottomSheet.viewModel?.refreshBottomSheetItems(genericFormBottomSheetData)
                }
            }
            3 -> {
                // type is 3, dispatch to GenericListingFragment
                val targetGenericListingFragment = target as GenericListingFragment
                val nitroOverlayData = value as NitroOverlayData

                // The overlay gets the new item before its visibility is decided, so even a hidden
                // overlay holds the latest data.
                targetGenericListingFragment.overlay?.setItem(nitroOverlayData)
                when (nitroOverlayData.overlayType) {
                    // Overlay types 1 and 2 show the overlay; every other type hides it.
                    1, 2 -> targetGenericListingFragment.overlay?.let { overlay ->
                        overlay.visibility = View.VISIBLE
                        // The colour comes from the fragment's bgColorData when a context exists
                        // and resolution yields a value. Otherwise the sushi_white resource colour
                        // is used.
                        val backgroundColor = overlay.context?.let {
                            AtomicViewUtils.resolveColor(it, targetGenericListingFragment.bgColorData)
                        } ?: ContextCompat.getColor(overlay.context, R.color.sushi_white)
                        overlay.setBackgroundColor(backgroundColor)
                    }
                    else -> targetGenericListingFragment.overlay?.visibility = View.GONE
                }
            }
            4 -> {
                // type is 4, dispatch to GenericCartFragment
                val targetGenericCartFragment = target as GenericCartFragment
                val dineActionProgressData = value as DineActionProgressData

                // onProgressStart is signalled before the handler binds the data. When no
                // communicator is set, only the bind runs.
                val progressHandler = targetGenericCartFragment.dineActionProgressHandler
                AtomicLibInit.communicator?.onProgressStart()
                progressHandler.bind(dineActionProgressData)
            }
            5 -> {
                // type is 5, dispatch to LocationAudioViewHolder
                val targetLocationAudioViewHolder = target as LocationAudioViewHolder
                val pValue = value as Int?

                val mAudioSeekBar = targetLocationAudioViewHolder.audioSeekBar
                // A non-zero target animates from the seek bar's current progress, since ofInt
                // with one value reads the start from the property. For example, 40 moves to 70
                // linearly over 300 ms. A zero target resets the bar at once with no animation.
                if (pValue != 0) {
                    val anim: ObjectAnimator = ObjectAnimator.ofInt(mAudioSeekBar, "progress", pValue!!)
                    anim.setDuration(300)
                    anim.setInterpolator(LinearInterpolator())
                    anim.start()

                    mAudioSeekBar?.clearAnimation()
                } else {
                    mAudioSeekBar.progress = 0
                }
            }
            6 -> {
                // type is 6, dispatch to LocationTagWithTextView
                // The view runs this case itself (its formObserver).
                (target as LocationTagWithTextView).formObserver?.onChanged(value as AddressTag?)
            }
            7 -> {
                // type is 7, dispatch to AbstractAddressHeaderBinding
                val abstractAddressHeaderBinding = target as AbstractAddressHeaderBinding

                // Shakes the body text sideways and ignores the value. The ten keyframes are
                // spread evenly over 400 ms, about 44 ms apart. The offsets shrink from 25 to 6
                // pixels and end at 0, so the text finishes where it started.
                val translationXAnimator = ObjectAnimator.ofFloat(
                    abstractAddressHeaderBinding.bodyText,
                    "translationX",
                    0f,
                    25f,
                    -25f,
                    25f,
                    -25f,
                    15f, -15f, 6f, -6f, 0f
                )
                    .setDuration(400)
                translationXAnimator.start()
            }
            8 -> {
                // type is 8, dispatch to LocationMapFragment
                val locationMapFragment = target as LocationMapFragment

                // Hides both the map pin and its message whatever the value is. Nothing in this
                // observer shows them again.
                locationMapFragment.binding.pinMapPin.visibility = View.GONE
                locationMapFragment.binding.pinMessageLayout.visibility = View.GONE
            }
            9 -> {
                // type is 9, dispatch to BaseFeedFragment
                val targetBaseFeedFragment = target as BaseFeedFragment<*>
                // The value is passed on untyped, so checking its type is left to onItemsUpdated.
                targetBaseFeedFragment.onItemsUpdated(value)
            }
            10 -> {
                // type is 10, dispatch to FeedPostFragment
                val targetFeedPostFragment = target as FeedPostFragment
                // handleAction and its arguments run only when reviewsFeedInteractions is
                // non-null. When it runs, the fragment must be attached, because its activity is
                // asserted non-null.
                val actionItemData = value as ActionItemData?
                SharedKitHelper.reviewsFeedInteractions?.handleAction(targetFeedPostFragment.activity!!, actionItemData, null)
            }
            11 -> {
                // type is 11, dispatch to FeedbackFragment
                val targetFeedbackFragment = target as FeedbackFragment
                // A null action item is forwarded as is, and handleActionItemData decides what to
                // do with it.
                targetFeedbackFragment.handleActionItemData(value as ActionItemData?)
            }
            12 -> {
                // type is 12, dispatch to ReviewDisplayFragment
                val targetReviewDisplayFragment = target as ReviewDisplayFragment
                // first is the item list and second the button data, both nullable. Nothing
                // happens when either is null or the parent fragment is not an ObpButtonListener.
                val pair = value as Pair<*, *>
                val buttonListener = targetReviewDisplayFragment.parentFragment as? ObpButtonListener
                // Because of erasure, the casts only check that first is a List or null. The
                // element types are never checked here.
                @Suppress("UNCHECKED_CAST")
                val items = pair.first as List<Nothing>?
                val buttonData = pair.second as ButtonData?
                if (items != null && buttonData != null) buttonListener?.onButtonDataUpdated(items, buttonData)
            }
            13 -> {
                // type is 13, dispatch to TitleVH
                // The holder runs this case itself (its observer): true hides See All.
                (target as TitleVH).observer.onChanged(value as Boolean)
            }
            14 -> {
                // type is 14, dispatch to BankOptionsAdapter
                val targetBankOptionsAdapter = target as BankOptionsAdapter
                // At runtime only the List type itself is checked. A null list is skipped, so the
                // adapter keeps whatever it last received.
                @Suppress("UNCHECKED_CAST")
                val bankList = value as List<Nothing>?
                if (bankList != null) {
                    targetBankOptionsAdapter.submitList(bankList)
                }
            }
            15 -> {
                // type is 15, dispatch to CardCVVFragment
                val targetCardCVVFragment = target as CardCVVFragment
                // A null message leaves the current error text untouched, and a non-null one
                // replaces it.
                val message = value as String?
                if (message != null) {
                    PaymentViewBinder.bindText(targetCardCVVFragment.binding.errorText, message, null)
                }
            }
            16 -> {
                // type is 16, dispatch to CreditLineWalletSignUpActivity
                val targetCreditLineWalletSignUpActivity = target as CreditLineWalletSignUpActivity
                // A null state, or any state other than the three handled, falls into the empty
                // branch and leaves the screen unchanged.
                when (val state = value as CreditLineWalletState?) {
                    is CreditLineWalletState.Success -> {
                        // On success the button's loader is stopped and the button re-enabled
                        // before the screen closes.
                        targetCreditLineWalletSignUpActivity.signUpButton.showLoader(false)
                        targetCreditLineWalletSignUpActivity.signUpButton.setButtonEnabled(true)
                        // A null or blank message skips the toast.
                        if (!state.walletMessage.isNullOrBlank()) {
                            Toast.makeText(targetCreditLineWalletSignUpActivity, state.walletMessage, Toast.LENGTH_SHORT).show()
                        }
                        val intent = Intent()
                        // The caller gets the linked wallet under "linked_wallet" before this
                        // screen closes.
                        intent.putExtra("linked_wallet", state.wallet)
                        // setResult must come before finish so the calling screen receives
                        // RESULT_OK together with the wallet extra.
                        targetCreditLineWalletSignUpActivity.setResult(Activity.RESULT_OK, intent)
                        targetCreditLineWalletSignUpActivity.finish()
                    }
                    is CreditLineWalletState.Error -> {
                        // An error restores the button so the user can retry, and shows the
                        // state's message as a toast.
                        targetCreditLineWalletSignUpActivity.signUpButton.showLoader(false)
                        targetCreditLineWalletSignUpActivity.signUpButton.setButtonEnabled(true)
                        Toast.makeText(targetCreditLineWalletSignUpActivity, state.message, Toast.LENGTH_SHORT).show()
                    }
                    CreditLineWalletState.Loading -> {
                        // The button is disabled before the loader appears, so it cannot be
                        // pressed again while the request is in flight.
                        targetCreditLineWalletSignUpActivity.signUpButton.setButtonEnabled(false)
                        targetCreditLineWalletSignUpActivity.signUpButton.showLoader(true)
                    }
                    else -> {}
                }
            }
            17 -> {
                // type is 17, dispatch to NativeOTPActivity
                val targetNativeOTPActivity = target as NativeOTPActivity
                // A null value leaves the confirm button as it was. A missing button is skipped by
                // the safe call.
                val isEnabled = value as Boolean?
                if (isEnabled != null) {
                    targetNativeOTPActivity.confirmButton?.setButtonEnabled(isEnabled)
                }
            }
            18 -> {
                // type is 18, dispatch to PaymentOptionsActivity, which binds its warning banner
                (target as PaymentOptionsActivity).bindWarningBanner(value as WarningBanner?)
            }
            19 -> {
                // type is 19, dispatch to PaymentsActivity
                val targetPaymentsActivity = target as PaymentsActivity
                val bundle = value as Bundle?
                val intent = Intent(targetPaymentsActivity, PaymentWebviewActivity::class.java)
                intent.putExtras(bundle)
                // The web view's result comes back to the activity's onActivityResult tagged with
                // requestCodeRetry.
                targetPaymentsActivity.startActivityForResult(intent, targetPaymentsActivity.requestCodeRetry)
            }
            20 -> {
                // type is 20, dispatch to NoneEligibleFragment
                val targetNoneEligibleFragment = target as NoneEligibleFragment
                // A hard cast, so this branch needs a non-null ResultData.
                val resultData = value as PaymentOptionsUtils.ResultData
                val intent = Intent()
                // The extra's key is the payment method itself and its value that method's data.
                intent.putExtra(resultData.paymentMethod, resultData.paymentMethodData)
                // When the fragment has no activity, no result is set and nothing finishes.
                targetNoneEligibleFragment.activity?.setResult(Activity.RESULT_OK, intent)
                targetNoneEligibleFragment.activity?.finish()
            }
            21 -> {
                // type is 21, dispatch to CardTokenisationFragment
                val targetCardTokenisationFragment = target as CardTokenisationFragment
                // The value must be a non-null Boolean. True shows the no-content view and false
                // hides it.
                targetCardTokenisationFragment.noContentView.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
            22 -> {
                // type is 22, dispatch to TopUpWalletActivity
                val targetTopUpWalletActivity = target as TopUpWalletActivity
                // Only an exact true starts the request. False, null or any other value is
                // ignored.
                if (value == true) {
                    // The request marks the chosen method as default by passing the string "1".
                    val request = DefaultPaymentMethodRequest(isDefault = "1")
                    val paymentsFunctions = targetTopUpWalletActivity.paymentsFunctions
                    val listener = PaymentResultListener(targetTopUpWalletActivity)
                    // The SDK is initialised first. The listener tied to this activity is then
                    // told the request is starting, and only after that is the default payment
                    // method request handed to the factory with the payments context.
                    paymentsFunctions.initSdk()
                    listener.onRequestStart()
                    HandlerRegistry.FUNCTIONALITY_FACTORY.startDefaultPaymentMethod(
                        listener, request, paymentsFunctions.context
                    )
                    // Resetting the event to false means that, if its latest value is delivered
                    // again, this branch sees false and does not start a second request.
                    targetTopUpWalletActivity.viewModel.setDefaultPaymentMethodEvent.setValue(false)
                }
            }
            23 -> {
                // type is 23, dispatch to VPAVerificationActivity
                val targetVPAVerificationActivity = target as VPAVerificationActivity
                val vpa = value as String?
                if (vpa != null) {
                    // A null address leaves the text view unchanged. The safe call also skips the
                    // update when the view is absent.
                    targetVPAVerificationActivity.vpaTextView?.text = vpa
                }
            }
            else -> {
                // Any other type dispatches to BankTransferVerificationActivity
                val targetBankTransferVerificationActivity = target as BankTransferVerificationActivity
                // findViewById returns null when the activity's layout has no such container, and
                // the safe call then does nothing. Only an exact true shows the container. False,
                // null and any other value hide it.
                val container = targetBankTransferVerificationActivity
                    .findViewById<FrameLayout>(R.id.renamedtransfer_instruction_fragment_container)
                container?.visibility = if (value == true) View.VISIBLE else View.GONE
            }
        }
    }
}
