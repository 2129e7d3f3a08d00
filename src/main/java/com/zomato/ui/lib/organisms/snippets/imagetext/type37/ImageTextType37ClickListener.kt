/*
 * Routes one click handler to one of many snippet view types. The integer given at construction
 * picks which concrete view the stored container is cast to, and which of that view's callbacks
 * receives the click. Each branch reads the view's current data and its listener or interaction at
 * click time, so this listener can be attached before any data is bound. Most branches forward
 * only when the callback holder is non-null, and some also require data or a click action to be
 * present. A few branches also send analytics events or pass the click to a child view. The number
 * must match the container's real type, because each branch uses a plain as cast, which throws
 * ClassCastException on a mismatch.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetViewType37 as ImageTextSnippetType37View
import android.view.View
import android.view.ViewGroup
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextType4Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetType45View as ImageTextType45Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetType8View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.ImageTextV2Type20Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.AddCardView as ImageTextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ImageTextV2Type18Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.ImageTextV2Type33Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextV2Type46Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ImageTextV2Type56Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.ZV2ImageTextSnippetType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.ImageTextV2Type69Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ImageTextV3Type12Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.ImageTextV3Type27Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ImageTextV3Type53Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.ImageTextV3Type1Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.V3ImageTextSnippetView47
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type67.ImageTextV3Type67Snippet
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4

/**
 * Click listener shared by several snippet views; [actionType] selects which view [container] is
 * and which of its callbacks is invoked.
 */
class ImageTextType37ClickListener(
    val container: ViewGroup,
    val actionType: Int
) : View.OnClickListener {

    /**
     * The clicked view v is ignored except in branch 28; the target is always container, and its
     * state is read fresh on every click.
     */
    override fun onClick(v: View?) {
        // actionType is fixed at construction, so one listener instance always dispatches to the
        // same branch. Values 0 to 28 have their own branches, and every other value, negative
        // ones included, falls to the else branch.
        when (actionType) {
            0 -> {
                // Each branch casts first, so a container of the wrong type throws before any
                // callback or tracking happens.
                val typedContainer = container as ImageTextSnippetType37View
                val data = typedContainer.snippetData
                // Nothing is forwarded while the snippet has no data bound; the click action comes
                // from that same data and is passed alongside it.
                if (data != null) {
                    val interaction = typedContainer.interaction
                    interaction?.onSnippetType37Clicked(data.clickAction, data)
                }
            }
            1 -> {
                val typedContainer = container as ImageTextType4Snippet
                val listener = typedContainer.listener
                listener?.onImageTextType4Click(typedContainer.snippetData)
            }
            2 -> {
                val typedContainer = container as ImageTextType45Snippet
                val listener = typedContainer.listener
                // In simple branches like this one the data is passed even when it is null; only
                // the callback holder must be set.
                listener?.onType45ItemClicked(typedContainer.data)
            }
            3 -> {
                val typedContainer = container as ImageTextSnippetType8View
                val interaction = typedContainer.interaction
                interaction?.onImageTextType8Click(typedContainer.data)
            }
            4 -> {
                val typedContainer = container as ImageTextV2Type20Snippet
                val listener = typedContainer.listener
                // This branch and branch 11 also pass the view itself, so the callback can act on
                // the clicked snippet.
                listener?.onZV2ImageTextSnippetType20Clicked(typedContainer, typedContainer.data)
            }
            5 -> {
                val typedContainer = container as V2ImageTextSnippetType7View
                val interaction = typedContainer.interaction
                interaction?.onImageTextType7V2Click(typedContainer.snippetData)
            }
            6 -> {
                val typedContainer = container as ZV2ImageTextSnippetType10
                val interaction = typedContainer.interaction
                // Data is read through getSnippetData() rather than a property and is passed as
                // is, possibly null.
                interaction?.onV2ImageTextSnippetType10TopButtonClicked(typedContainer.getSnippetData())
            }
            7 -> {
                val typedContainer = container as ImageTextSnippetType15View
                val interaction = typedContainer.interaction
                interaction?.onImageTextType15V2BottomActionClick(typedContainer.snippetData)
            }
            8 -> {
                val typedContainer = container as ImageTextV2Type18Snippet
                val listener = typedContainer.listener
                listener?.onV2ImageTextSnippetType17ItemClicked(typedContainer.item)
            }
            9 -> {
                val typedContainer = container as ImageTextSnippetView
                val interaction = typedContainer.interaction
                interaction?.onV2ImageTextSnippetType30Clicked(typedContainer.data)
            }
            10 -> {
                val typedContainer = container as ImageTextV2Type33Snippet
                val data = typedContainer.data
                // The listener is looked up only after the data is confirmed non-null, so a
                // snippet without data ignores the click.
                data?.let {
                    val listener = typedContainer.listener
                    listener?.onImageTextSnippetDataType33Clicked(data)
                }
            }
            11 -> {
                val typedContainer = container as ZV2ImageTextSnippetType40
                val interaction = typedContainer.interaction
                // The callback runs only when snippetData is non-null, and it receives both the
                // view and that data.
                typedContainer.snippetData?.let { interaction?.onZV2ImageTextSnippetType40Clicked(typedContainer, it) }
            }
            12 -> {
                val typedContainer = container as ImageTextV2Type46Snippet
                val listener = typedContainer.listener
                listener?.onV2ImageTextSnippetType46Clicked(typedContainer.data)
            }
            13 -> {
                val typedContainer = container as ImageTextV2Type56Snippet
                val listener = typedContainer.listener
                listener?.v2ImageTextSnippetType56SnippetClick(typedContainer.data)
            }
            14 -> {
                val typedContainer = container as ZV2ImageTextSnippetType58
                // Tracking runs first and on its own: when no tracker is available the event is
                // skipped, but the button callback below still fires.
                val tracker = AtomicLibInit.trackingProvider?.getTracker()
                if (tracker != null) {
                    ProviderHelper.AnalyticsEventHelper.track(
                        tracker,
                        typedContainer.data?.bottomContainer?.buttonData,
                        null,
                        14
                    )
                }
                // The button data goes to the callback even when it, its bottom container or the
                // snippet data is null.
                val listener = typedContainer.interaction
                listener?.v2ImageTextSnippetType58ButtonClick(
                    typedContainer.data?.bottomContainer?.buttonData
                )
            }
            15 -> {
                val typedContainer = container as ImageTextSnippetType65View
                val type65Interaction = typedContainer.interaction
                if (type65Interaction != null) {
                    // The end button's own click action wins. For example, if the end button has
                    // no click action but the snippet does, the snippet's action is passed. Both
                    // may be null, and the callback is still invoked.
                    val clickAction =
                        typedContainer.currentData?.bottomContainer?.endButtonData?.clickAction
                            ?: typedContainer.currentData?.clickAction
                    type65Interaction.onV2ImageTextSnippetType65ButtonClicked(
                        clickAction,
                        typedContainer.currentData
                    )
                }
                // Tracking below runs whether or not an interaction is set.
                val trackingDataList =
                    typedContainer.currentData?.bottomContainer?.endButtonData?.trackingDataList
                // Track the end button when it carries tracking data, otherwise the snippet itself
                val trackingData: BaseTrackingData? =
                    if (trackingDataList != null) {
                        typedContainer.currentData?.bottomContainer?.endButtonData
                    } else {
                        typedContainer.currentData
                    }
                // The tap event goes through the RequestHeaders provider rather than
                // AtomicLibInit, as in branches 14 and 21. It is still sent when trackingData is
                // null because currentData is missing.
                RequestHeaders.provider?.getTracker()
                    ?.trackEvent(trackingData, "tap", null, null, null)
            }
            16 -> {
                val typedContainer = container as ImageTextV2Type69Snippet
                val listener = typedContainer.listener
                listener?.handleV2ImageTextSnippetType69Interaction(typedContainer.data)
            }
            17 -> {
                val typedContainer = container as ZV2ImageTextSnippetType79
                val interaction = typedContainer.interaction
                interaction?.onV2ImageTextSnippetType79Clicked(typedContainer.snippetData)
            }
            18 -> {
                val typedContainer = container as ImageTextV3Type12Snippet
                val snippetData = typedContainer.snippetData
                val stepperData = snippetData?.stepperData
                val state = stepperData?.activeState
                // Clicks reach the listener only while the stepper is in EnabledState. A missing
                // snippet, stepper or state compares unequal, so the click is dropped.
                if (state == StepperState.EnabledState) {
                    val listener = typedContainer.listener
                    listener?.onZV3ImageTextSnippetType12Clicked(typedContainer.snippetData)
                }
            }
            19 -> {
                container as ImageTextV3Type27Snippet
            }
            20 -> {
                val typedContainer = container as ImageTextV3Type53Snippet
                val listener = typedContainer.listener
                listener?.onZV3ImageTextSnippetType53Clicked(typedContainer.data)
            }
            21 -> {
                val typedContainer = container as ImageTextV3Type1Snippet
                // This branch only tracks the snippet's current data; it makes no interaction
                // callback.
                val tracker = AtomicLibInit.trackingProvider?.getTracker()
                if (tracker != null) {
                    ProviderHelper.AnalyticsEventHelper.track(
                        tracker,
                        typedContainer.dataHolder.currentData,
                        null,
                        14
                    )
                }
            }
            22 -> {
                val typedContainer = container as ZV3ImageTextSnippetType22
                // Haptic feedback fires on the right icon, when that view exists, before the
                // checks below. It therefore happens even when no click action or interaction is
                // present.
                typedContainer.rightIcon?.performHapticFeedback(3)
                val interaction = typedContainer.interaction
                typedContainer.data?.rightIcon?.clickAction?.let {
                    interaction?.onV3ImageTextSnippetType22RightIconClick(it)
                }
            }
            23 -> {
                val typedContainer = container as ZV3ImageTextSnippetType32
                // The click action is read again for the call; this non-null check only decides
                // whether the callback runs.
                if (typedContainer.currentData?.clickAction != null) {
                    val interaction = typedContainer.interaction
                    interaction?.onV3ImageTextSnippetType32Click(
                        typedContainer.currentData?.clickAction,
                        typedContainer.currentData
                    )
                }
            }
            24 -> {
                val typedContainer = container as V3ImageTextSnippetView47
                val interaction = typedContainer.interaction
                // Only the click action, possibly null, is passed, not the snippet data.
                interaction?.onV3Type47Clicked(typedContainer.currentData?.clickAction)
            }
            25 -> {
                val typedContainer = container as ZV3ImageTextSnippetType51
                val clickAction = typedContainer.data?.clickAction
                val interaction = typedContainer.interaction
                // A present click action takes precedence. Without one, the click is treated as a
                // stepper tap, and the whole data, possibly null, is forwarded instead.
                if (clickAction != null) {
                    interaction?.onV3Type51Clicked(clickAction)
                } else {
                    interaction?.onMetadataInterfaceStepperTapped(typedContainer.data)
                }
            }
            26 -> {
                val typedContainer = container as ImageTextV3Type67Snippet
                val interaction = typedContainer.interaction
                interaction?.onV3ImageTextSnippetType67Click(typedContainer.data?.clickAction)
            }
            27 -> {
                val typedContainer = container as InfoRailType8View
                // The click is handed to a handler declared on InfoRailType8View itself, with the
                // container passed as its target.
                InfoRailType8View.onLeftImageClick(typedContainer)
            }
            28 -> {
                val typedContainer = container as ZInputTextType4
                // Haptic feedback here uses the clicked view rather than the container, so this
                // branch depends on the v argument.
                v!!.performHapticFeedback(3)
                val interaction = typedContainer.interaction
                // The bottom button's click action is forwarded, and it is null when the input
                // data, bottom container or button is missing.
                interaction?.onEditButtonClick(
                    typedContainer.inputData?.bottomContainer?.button?.clickAction
                )
            }
            else -> {
                // Fallback for every unmatched actionType: the click is replayed on the view's
                // bottom button container, so whatever listener that child has handles it.
                val typedContainer = container as CartDeliveryInstructionView
                typedContainer.bottomButtonContainer.performClick()
            }
        }
    }
}
