/*
 * Routes clicks from many unrelated snippet views, view holders, fragments and activities through
 * one View.OnClickListener. The creator passes the owning object as target and an integer
 * actionType, and actionType picks the branch in onClick. Each branch casts target to the type it
 * expects and reads that object's current data. It then forwards a click action to an interaction
 * or listener callback, changes local UI state, or finishes or dismisses a screen. Several
 * branches flush a tracking provider and log a "tap" or click event through TrackingDispatcher. No
 * state is kept between clicks beyond the two constructor values.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel.ResCardCarouselType15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2Type3ResCardView
import com.zomato.ui.lib.organisms.snippets.savings.type2.ZSavingSnippetType2
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6View
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3View
import com.zomato.ui.lib.organisms.snippets.ticket.type9.TicketSnippetType9View
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineType3View
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetFragment
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType2
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2View
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.ui.molecules.alertboxtype2.AlertBoxType2Fragment
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity

/**
 * target and actionType are fixed at construction and must match, because each branch uses an
 * unchecked cast, so a mismatched target throws ClassCastException on the first click.
 */
class ResCardType13ClickListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The when matches 0 through 23 exactly; every other value, negative or above 23, falls to
        // the else branch and expects a BankTransferVerificationActivity.
        when(actionType) {
            // Skipped entirely when the card has no data, but a missing rating container or right
            // button still reaches the callback as a null action.
            0 -> (target as ZV2ResCardType13).let { resCard ->
                resCard.data?.let { data ->
                    resCard.interaction?.onZV2ResType13RightButtonClicked(data.ratingContainerData?.rightButton?.clickAction)
                }
            }
            // Passes false to notifyRestaurantClick; what the flag selects is decided inside the
            // carousel.
            1 -> (target as ResCardCarouselType15).let { carousel ->
                carousel.notifyRestaurantClick(false)
            }
            // Haptic feedback runs first, so v must be non-null here or the !! throws; the
            // callback fires only when restaurantInteraction is a V2ResCardInteraction, and the id
            // and icon data it receives may be null.
            2 -> (target as V2Type3ResCardView).let { view ->
                v!!.performHapticFeedback(6)
                (view.restaurantInteraction as? V2Type3ResCardView.V2ResCardInteraction)?.let { resCardInteraction ->
                    resCardInteraction.onTopRightCircularIconClicked(
                        view.currentData?.id,
                        view.circularIconView,
                        view.currentData?.circularIconData
                    )
                }
            }
            // The bottom button's action is passed even when null, so the interaction must handle
            // a missing action.
            3 -> (target as ZSavingSnippetType2).let { view ->
                view.interaction?.onZSavingSnippetType2BottomButtonClicked(view.data?.bottomButton?.clickAction)
            }
            4 -> (target as ShareSnippetType1).let { view ->
                view.listener?.onShareButtonTapped(view.shareData)
            }
            // Fires only when the right icon and its clickAction both exist, so a field without an
            // icon action ignores taps.
            5 -> (target as TextFieldView).let { textFieldView ->
                textFieldView.currentData?.rightIconData?.let { rightIconData ->
                    rightIconData.clickAction?.let { action ->
                        textFieldView.interaction?.handleClickAction(action)
                    }
                }
            }
            // Tracking runs only when AtomicLibInit has a tracking provider, yet the left-button
            // callback below runs either way, possibly with a null action.
            6 -> (target as TextButtonSnippetType6View).let { view ->
                AtomicLibInit.trackingProvider?.let { trackingProviderCopy ->
                    trackingProviderCopy.flush()
                    // The provider is flushed before the tap event is dispatched; the last three
                    // arguments are passed as null.
                    TrackingDispatcher.trackEvent(
                            view.snippetData?.bottomContainer?.leftButtonData,
                            "tap",
                            null,
                            null,
                            null)
                }
                view.interaction?.onZTextButtonSnippetType6LeftButtonClicked(view.snippetData?.bottomContainer?.leftButtonData?.clickAction)
            }
            // Called only when the view has data, and that non-null data itself is passed.
            7 -> (target as TextSnippetType3View).let { view ->
                view.data?.let { view.interaction?.onTextSnippetType3Click(it) }
            }
            // Unlike branch 6, both tracking and the callback require the right button and its
            // clickAction to be non-null, and the provider comes from RequestHeaders rather than
            // AtomicLibInit.
            8 -> (target as TextSnippetType6View).let { view ->
                view.snippetData?.bottomContainer?.rightButtonData?.let { data ->
                    data.clickAction?.let { action ->
                        RequestHeaders.provider?.let { trackingProviderCopy ->
                            trackingProviderCopy.flushEvents()
                            TrackingDispatcher.trackEvent(
                                    view.snippetData?.bottomContainer?.rightButtonData,
                                    "tap",
                                    null,
                                    null,
                                    null)
                        }
                        // Runs whether or not a provider was available for tracking.
                        view.config?.onZTextSnippetType6ButtonClicked(action)
                    }
                }
            }
            9 -> (target as TicketSnippetType3View).let { view ->
                view.listener?.onTicketSnippetType3Click(view.data)
            }
            // The provider is read once and checked twice, so flushing and the click event are
            // skipped together when no provider is set.
            10 -> (target as TicketSnippetType9View).let { view ->
                val trackingProvider = AtomicLibInit.trackingProvider
                if (trackingProvider != null) {
                    trackingProvider.flush()
                }

                val button = view.button

                // The click event is sent even when button is null, with null data.
                if (trackingProvider != null) {
                    // 14 keeps the default values of the remaining parameters
                    ProviderHelper.AnalyticsEventHelper.sendClickEvent(TrackingDispatcher, button?.currentData, null, 14)
                }

                // The callback needs the button, its currentData and a clickAction; without any of
                // them the tap is only tracked.
                if (button != null) {

                    button.currentData?.let { data ->
                        data.clickAction?.let { clickAction ->
                            view.config?.onTicketSnippetType9ButtonClicked(clickAction)
                        }
                    }
                }
            }
            // The listener is notified before tracking here, unlike branches 6, 8, 10 and 19,
            // where tracking comes first.
            11 -> (target as TimelineType3View).let { view ->
                view.data?.let { view.listener?.onTimelineType3Clicked(it) }

                // Tracking the click action associated on the data
                val data: BaseTrackingData? = view.data

                // Tracking is skipped when the data is null or opts out, e.g. data whose
                // disableClickTracking returns true sends no tap event.
                if (data != null && !data.disableClickTracking()) {
                    val trackingProvider = RequestHeaders.provider
                    if (trackingProvider != null) {
                        trackingProvider.flushEvents()
                        TrackingDispatcher.trackEvent(
                                data,
                                "tap",
                                null,
                                null,
                                null)
                    }
                }
            }
            // Only flips the checkbox state; no callback or tracking is done in this branch.
            12 -> (target as TipsSnippetType3).let { view ->
                view.checkbox.let { checkBox ->
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
            // Does nothing when the fragment has no view model.
            13 -> (target as VideoSnippetFragment).let{
                it.videoViewModel?.onFullScreenClick()
            }
            14 -> (target as ZVideoSelectiveControlsType2).let {
                it.controls?.toggleMute()
            }
            15 -> (target as ViewPagerSnippetType3ViewHolder).let { view ->
                view.interaction?.apply {
                   onViewPageSnippetType3ButtonClick(view.itemData?.button?.clickAction)
                }
            }
            // Passes the holder's current data, possibly null, to its action listener.
            16 -> (target as ImageTextViewRendererType30.ViewHolder).let {
                it.actionListener?.onImageTextType30Click(it.currentData)
            }
            // Re-binds the holder with its own current data to refresh its views; nothing happens
            // when there is no data.
            17 -> (target as TitleVH).let { view ->
                view.currentData?.let { data ->
                    view.setData(data)
                }
            }
            // Asks the activity's view model to load the bank options again.
            18 -> (target as BankOptionsActivity).let { activity ->
                activity.viewModel.fetchBankOptions()
            }
            // isValidVpa is true only when textFieldData.isValid is exactly false; true, or a null
            // anywhere along the chain, takes the else branch.
            19 -> (target as PaymentSnippetType2View).let { view ->
                val isValidVpa = view.data?.expandedContainerData?.textFieldData?.isValid == false

                // Shows the field's error text in red and turns the input box stroke red, without
                // calling the interaction or tracking.
                if (isValidVpa) {
                    view.apply {
                        errorText.setTextData(
                            ZTextData.create(
                                12,
                                data?.expandedContainerData?.textFieldData?.errorText,
                                color = R.color.sushi_red_500
                            )
                        )

                        textInputField.setBoxStrokeColor(getResources().getColor(R.color.sushi_red_500))
                    }

                } else {
                    // The expanded button click is tracked before the interaction runs, and only
                    // when a provider exists.
                    AtomicLibInit.trackingProvider?.let {
                        it.flush()
                        ProviderHelper.AnalyticsEventHelper.sendClickEvent(TrackingDispatcher, view.data?.expandedContainerData?.buttonData, null, 14)
                    }

                    view.interaction?.onPaymentSnippetType2ExpandedBottomButtonClicked(view.data)
                }
            }
            // Logs the dismissal event, then finishes the host activity; a fragment with no
            // activity still logs the event but finishes nothing.
            20 -> (target as MultipleEligibleFragment).let { fragment ->
                ReviewsFeedUtils.trackEventWithDefaults("SDKPromoPageBottomSheetDismissed")
                fragment.activity?.finish()
            }
            // Same dismissal handling as branch 20, for the other promo fragment.
            21 -> (target as NoneEligibleFragment).let { fragment ->
                ReviewsFeedUtils.trackEventWithDefaults("SDKPromoPageBottomSheetDismissed")
                fragment.activity?.finish()
            }
            22 -> (target as CardTokenisationFragment).let { fragment ->
                fragment.viewModel?.loadCardTokenisation()
            }
            23 -> (target as AlertBoxType2Fragment).let { fragment ->
                fragment.dismiss()
            }
            // The bank transfer verification screen (named BankTransferVerificationFrag here).
            else -> (target as BankTransferVerificationActivity).let { holder ->
                val cd =
                        holder.presenter.accNumber2
                // Copies accNumber2 to the system clipboard, using it as both the clip label and
                // the text, then confirms with a short toast.
                val clipboard = holder.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(cd, cd)
                clipboard.setPrimaryClip(clip)
                // The toast text comes from a string resource, not from the copied value.
                Toast.makeText(
                        holder, holder.getString(
                        R.string.renamedpayments_copied_account_number), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
