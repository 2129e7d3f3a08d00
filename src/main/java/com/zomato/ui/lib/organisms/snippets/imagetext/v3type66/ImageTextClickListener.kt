/*
 * Routes a click to one of many snippet views, fragments or a view model, picked by an integer
 * kind fixed at construction. onClick switches on clickKind, casts clickTarget to the type that
 * kind expects, and then acts on that target: it calls the target's interaction or listener, flips
 * local state, or sends a tap event through TrackingDispatcher. The two constructor values must
 * agree, because each cast is unchecked and a mismatched pair throws ClassCastException at click
 * time. Any kind not listed falls through to the retry bottom sheet branch.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type66

import android.content.Intent
import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container
import com.zomato.ui.lib.organisms.snippets.inforail.type16.InfoRailType16FilterView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultiLineTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetType3View
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoCardView3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ResCardVideoView15
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetView as TextButtonSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15 as TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsRailView
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetView
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2ItemView
import com.zomato.ui.lib.snippets.ExpandableSnippet
import okhttp3.FormBody
import payments.zomato.paymentkit.creditlinewallet.repository.AddWalletCallback
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletViewModel
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import java.util.HashMap

/**
 * Both values are fixed vals, so one listener always acts on the same target with the same branch;
 * clickKind alone decides which type clickTarget is cast to.
 */
class ImageTextClickListener(val clickTarget: Any, val clickKind: Int) :
    View.OnClickListener {
    /**
     * Only kinds 5 and 16 use v; kind 5 asserts it non-null, so a null view in that branch throws
     * a NullPointerException.
     */
    override fun onClick(v: View?) {
        when (clickKind) {
            0 -> {
                val type66 = clickTarget as ZV3ImageTextSnippetType66

                // The click action may be null and is forwarded as is; with no interaction the
                // click does nothing.
                type66.interaction?.onV3ImageTextSnippetType66Click(type66.data?.clickAction)
            }

            1 -> {
                val container = clickTarget as ImageTimerSnippetType1Container

                // the data object to return
                val data = container.data ?: return
                // objectToReturn is the data itself, and only when its tag carries a click action;
                // otherwise the click is dropped, and this check is what the non-null assertion on
                // the next call relies on.
                val objectToReturn =
                    data.tag?.clickAction?.let { data } ?: return

                container.listener?.onImageTimerActionButtonClicked(container.data?.tag?.clickAction!!, objectToReturn)
            }

            2 -> {
                val this_ = clickTarget as InfoRailType16FilterView

                // A left filter of type dropdown opens a radio dropdown for the left side,
                // anchored to anchorView, instead of selecting; any other type, including a null
                // filter, takes the selection path.
                if (this_.leftFilter?.filterType == "dropdown") {
                    this_.showRadioDropdown(
                        this_.leftFilter?.radioDropdownObject,
                        this_.anchorView,
                        "left",
                    )
                } else {
                    // Existing selections are cleared first, then the left filter is marked
                    // selected and the right unselected, before the listener gets the left click
                    // action and all additional snippets.
                    this_.clearSelections()
                    this_.leftFilter?.selected = true
                    this_.rightFilter?.selected = false
                    this_.listener?.onInfoRailType16FilterItemClicked(
                        this_.leftFilter?.clickAction,
                        this_.data?.allAdditionalSnippets,
                    )
                }
            }

            3 -> {
                val this_ = clickTarget as InstructionsSnippetType4
                // The instructions snippet handles the click itself.
                this_.onButtonClicked()
            }

            4 -> {
                val this_ = clickTarget as MultiLineTextSnippetType2

                this_.interaction?.onMultilineType2SnippetClick(this_.data)
            }

            5 -> {
                val this_ = clickTarget as PlanWidgetSnippetType3View

                this_.interaction?.onPlanWidgetSnippetType3Click(v!!, this_.data)
            }

            6 -> {
                val this_ = clickTarget as PromoCardView3

                // The card handles its own click first; tracking is sent only when AtomicLibInit
                // has a provider.
                this_.handleClick()
                AtomicLibInit.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.track(this_.trackingData)
                }
            }

            7 -> {
                val this_ = clickTarget as ZV2ResCardVideoType11

                // The secondary click action of the current data is passed, with null as the
                // middle argument.
                this_.interaction?.onRestaurantClick(
                    this_.currentData,
                    null,
                    this_.currentData?.secondaryClickAction,
                )
            }

            8 -> {
                val this_ = clickTarget as ResCardVideoView15

                val currentData = this_.currentData
                // Sound handling applies only when the data is a ZV2ResCardVideoData15 whose video
                // config reports hasAudio equal to 1; any other value, or other data, makes the
                // click a no-op.
                val isSoundPresent = ((currentData as? ZV2ResCardVideoData15)
                    ?.videoData?.snippetVideoConfig?.hasAudio == 1)

                if (isSoundPresent) {
                    // The new state is the inverse of the global muted preference: if mutedEnabled
                    // is true, shouldEnableSound becomes true and sound is turned on.
                    val shouldEnableSound = !VideoPreferences.mutedEnabled
                    this_.setSoundState(shouldEnableSound)
                    val interaction = this_.interaction
                    // Only interactions that implement MuteClickListener are told of the change,
                    // with the data and the new sound state.
                    if (interaction is ResCardVideoView15.MuteClickListener) {
                        (this_.currentData as? ZV2ResCardVideoData15)?.let { interaction.onMuteButtonClicked(it, shouldEnableSound) }
                    }
                }
            }

            9 -> {
                val this_ = clickTarget as TabularSnippetType2View

                // The interaction and the tap event get the same element, taken by safeGet at
                // index 0 of items and then at index 1 of that result; the interaction receives
                // its actionItemData, and the event is sent only when RequestHeaders has a
                // provider.
                this_.interaction?.onSingleImageClicked(
                    this_.data?.items?.let { ListUtils2.safeGet(0, it) }?.let { ListUtils2.safeGet(1, it) }?.actionItemData
                )
                RequestHeaders.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackEvent(
                        this_.data?.items?.let { items -> ListUtils2.safeGet(0, items) }?.let { list -> ListUtils2.safeGet(1, list) },
                        "tap",
                        null,
                        null,
                        null,
                    )
                }
            }

            10 -> {
                val this_ = clickTarget as TextButtonSnippetType3View

                // The data's own click action wins; the button's click action is used only when
                // the former is null.
                this_.interaction?.onTextButtonType3ButtonClicked(
                    this_.data?.clickAction ?: this_.data?.buttonData?.clickAction
                )
                RequestHeaders.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackEvent(this_.data?.buttonData, "tap", null, null, null)
                }
            }

            11 -> {
                val this_ = clickTarget as TextSnippetType15View

                this_.interaction?.onTextSnippetType15RightButtonClicked(this_.data)
                // Tracking runs only when disableClickTracking returns false; a null data or
                // button skips it, because null compared with false is not equal.
                if (this_.data?.rightButtonData?.disableClickTracking() == false) {
                    RequestHeaders.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackEvent(this_.data?.rightButtonData, "tap", null, null, null)
                    }
                }
            }

            12 -> {
                val this_ = clickTarget as TextSnippetType4
                RequestHeaders.provider?.let {
                    it.getTracker()
                    // Only the top-right button's tracking list is sent as a tap event; this kind
                    // calls no interaction.
                    TrackingDispatcher.trackEvent(
                        BaseTrackingData.fromTrackingDataList(
                            this_.currentData?.topRightButtonData?.trackingDataList,
                        ),
                        "tap",
                        null,
                        null,
                        null,
                    )
                }
            }

            13 -> {
                val this_ = clickTarget as ZTickerSnippetType2

                // The listener is called only when snippetData is non-null.
                this_.snippetData?.let { this_.listener?.onTickerClicked(it) }
            }

            14 -> {
                val this_ = clickTarget as ZVideoTextSnippetType2

                (this_.snippetData?.restaurant?.clickAction?.actionData as? DeeplinkActionData)?.let { data ->
                    data.url?.let { url ->

                        val listener = this_.interactionListener
                        listener?.onButtonClicked(this_.snippetData?.restaurant?.clickAction)
                        // Fullscreen is toggled only when a listener exists, after the button
                        // click has been reported.
                        if (listener != null) {
                            this_.snippetData?.trackingDataList
                            this_.snippetData?.cleverTapTrackingDataList
                            listener.onFullscreenToggled()
                        }

                    }
                }
            }

            15 -> {
                val this_ = clickTarget as ZVideoSelectiveControlsRailView

                // Muting is left to the view model; with no view model the click does nothing.
                this_.videoVM?.toggleMute()
            }

            16 -> {
                val this_ = clickTarget as BaseViewPagerSnippetView
                this_.onItemClick(v)
            }

            17 -> {
                val this_ = clickTarget as ViewPagerSnippetType2ItemView

                // Tapping the item that is already selected is ignored; only an item whose id
                // differs from selectedId is reported.
                this_.itemData?.let { item ->
                    if (this_.selectedId != item.id) {
                        this_.listener?.onItemSelected(item)
                    }
                }
            }

            18 -> {
                val this_ = clickTarget as ExpandableSnippet

                // The flag is flipped first and then passed to setExpanded with true as the second
                // argument, so each click alternates between expanded and collapsed.
                this_.expanded = !this_.expanded
                this_.setExpanded(this_.expanded, true)
            }

            19 -> {
                val this_ = clickTarget as CreditLineWalletViewModel
                // Builds a form body with type set to zomato_credit_line, then sets
                // addWalletResult to loading before the request, so observers see loading first;
                // the add-wallet call is enqueued with an AddWalletCallback that reports back
                // through the same repository, and nothing is enqueued when there is no payment
                // methods repository.
                val builder = FormBody.Builder()
                HandlerRegistry.addFormFieldIfPresent(builder, "type", "zomato_credit_line")
                val body = builder.build()
                val repository = this_.repository
                repository.addWalletResult.setValue(Resource.loading(null))
                repository.paymentMethodsRepository?.addWallet(body, HashMap())?.enqueue(AddWalletCallback(repository))
            }

            20 -> {
                val this_ = clickTarget as PaymentSnippetType1View

                // The whole data is passed to the radio button handler.
                this_.interaction?.onPaymentSnippetType1RadioButtonClicked(this_.data)
            }

            21 -> {
                val this_ = clickTarget as RetryFragment
                // Only the dismiss_and_place_order action type finishes the fragment, with an
                // empty Intent and true; any other type, or a null button, does nothing.
                if (this_.retryViewModel.buttonDataLiveData.value?.clickAction?.actionType == "dismiss_and_place_order") {
                    this_.finishWithResult(Intent(), true)
                }
            }

            else -> {
                // Every kind not matched above, including negatives and values over 21, lands here
                // and refetches page data with false.
                val this_ = clickTarget as RetryV2BottomSheetFragment

                this_.viewModel?.fetchPageData(false)
            }
        }
    }
}
