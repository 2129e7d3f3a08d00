/*
 * Routes a click to one of many snippet views, chosen by an integer position fixed when the
 * listener is built. The onClick handler casts the container to the view type for that position
 * and passes the view's current data to its interaction callback. Some branches also send a "tap"
 * tracking event, toggle checkbox state or start an expansion animation. If the container's real
 * type does not match its position, the cast throws ClassCastException.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type40

import android.view.View
import android.view.ViewGroup
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.ImageTextV2Type20Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetView as V2ImageTextSnippetType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ImageTextSnippetType70View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetView as V2ImageTextSnippetType74View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ImageTextV3Type12Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.V3ImageTextSnippetView as V3ImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.V3ImageTextSnippetType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type48.V3ImageTextSnippetType48
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetV4
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultiLineTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12

/**
 * The container and position are set together at construction and never change, so the pair must
 * agree for the cast in onClick to succeed; for example position 6 needs a
 * ZV2ImageTextSnippetType40 container.
 */
class ImageTextType40ClickListener(@JvmField val container: ViewGroup, @JvmField val position: Int) : View.OnClickListener {
    /**
     * The clicked view v is ignored by every branch except position 18, which uses it for haptic
     * feedback; all other branches read state only from the container.
     */
    override fun onClick(v: View?) {
        when (position) {
            0 -> container.let {
                it as ImageTextSnippetType40
                // The interaction is optional, so when no listener is attached the click is
                // silently dropped; the trailing Unit makes the let block return Unit like the
                // other branches.
                it.interaction?.onType40ItemClicked(it.currentData)
                Unit
            }

            1 -> container.let {
                it as ImageTextSnippetType48
                val sD = ImageTextSnippetType48.DEFAULT_VALUE
                // The click action and the full data both come from currentData, so a null
                // currentData still calls the callback, with two nulls.
                it.interaction?.onSnippetType48Clicked(it.currentData?.clickAction,it.currentData)
            }

            2 ->  container.let {
                it as ImageTextV2Type20Snippet
                val sD = ImageTextV2Type20Snippet.DEFAULT_VALUE
                (it.interaction)?.onZV2ImageTextSnippetType20CopyIconClicked(it.data)

            }

            3 ->   container.let {
                it as ZV2ImageTextSnippetType13
                val sD = ZV2ImageTextSnippetType13.ZERO
                (it.interaction)?.onV2Type13RightButtonClicked(it.snippetData?.rightButton,it.snippetData?.id)
            }

            // Tracking runs before the interaction callback, so the tap is recorded even if the
            // callback navigates away; tracking is skipped entirely when RequestHeaders.provider
            // is null.
            4 -> (container as V2ImageTextSnippetView).let {
                val sD = V2ImageTextSnippetView.DEFAULT_ZERO
                RequestHeaders.provider?.let { provider ->
                    provider.getTracker()
                    // The tracked payload is the whole snippetData, while the interaction receives
                    // that same data plus a false flag.
                    TrackingDispatcher.trackEvent(it.snippetData, "tap", null, null, null)
                }
                (it.interaction)?.onV2ImageTextSnippetType23Clicked(it.snippetData, false)
            }

            5 -> container.let {
                it as ImageTextSnippetView
                val sD = ImageTextSnippetView.DEFAULT_VALUE
                it.interaction?.onV2ImageTextSnippetType30ButtonClicked(it.data?.button?.clickAction)
            }

            6 -> {
                container as ZV2ImageTextSnippetType40
                val sD = ZV2ImageTextSnippetType40.DEFAULT_ZERO
                // Both arguments come from the first button of the bottom container, so the
                // callback gets the button's click action and the button data together, or nulls
                // if any link in that chain is missing.
                container.interaction?.onZV2ImageTextSnippetType40ButtonClicked(
                    container.snippetData?.bottomContainer?.button1Data?.clickAction,
                    container.snippetData?.bottomContainer?.button1Data
                )
            }

            7 -> (container as V2ImageTextSnippetType51).let {
                val sD = V2ImageTextSnippetType51.DEFAULT_TYPE
                // The button's click action takes priority; only when the button or its action is
                // null does the snippet's own click action go to the listener instead.
                it.actionListener?.onActionItemClicked(
                    it.currentData?.button?.clickAction ?: it.currentData?.clickAction
                )
            }

            8 -> container.let {
                it as ZV2ImageTextSnippetType59
                val sD = ZV2ImageTextSnippetType59.DEFAULT_VALUE
                it.interaction?.onV2ImageTextSnippetDataType59RightButtonClicked(it.data)
            }

            9 -> (container as V2ImageTextSnippetType63View).let {
                val sD = V2ImageTextSnippetType63View.DEFAULT_VALUE
                // Unlike position 4, the interaction callback runs first here and the tracking
                // event second.
                it.interaction?.onV2ImageTextSnippetType63Clicked(it.currentData)
                RequestHeaders.provider?.let { provider ->
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(it.currentData, "tap", null, null, null)
                }
            }

            10 -> (container as ImageTextSnippetType70View).let {
                val sD = ImageTextSnippetType70View.initialZero
                (it.interaction)?.onV2ImageTextSnippetType70Clicked(it.currentData)
                Unit
            }

            11 -> (container as V2ImageTextSnippetType74View).let {
                val sD = V2ImageTextSnippetType74View.defaultValue
                // The view itself is passed along with its data, so the callback can act on this
                // particular view instance.
                it.interaction?.onZV2ImageTextSnippetType74Clicked(it, it.currentData)
                Unit
            }

            12 -> (container as V2ImageTextSnippetType77).let {
                val sD = V2ImageTextSnippetType77.DEFAULT_VALUE
                it.interaction?.handleV2ImageTextSnippetType77Interaction(it.currentData)
                Unit
            }

            // For this position the branch only performs the cast, so a wrong container type still
            // fails here, but no callback is invoked.
            13 -> (container as V2ImageTextSnippetType80).let {
                val sD = V2ImageTextSnippetType80.DEFAULT_VALUE
                Unit
            }

            14 -> (container as ImageTextV3Type12Snippet).let {
                val sD = ImageTextV3Type12Snippet.DEFAULT_VALUE
                (it.interaction)?.onV3ImageTextSnippetType12Subtitle4Expanded(it.currentData)
                Unit
            }
            15 -> (container as V3ImageTextSnippetType29).let {
                val sD = V3ImageTextSnippetType29.DEFAULT_VALUE
                // The click is handled by the view's own handleButtonClick rather than an
                // interaction listener, using the bottom container's button, which may be null.
                it.handleButtonClick((it.data)?.bottomContainer?.button)
                Unit
            }

            16 -> (container as V3ImageTextSnippetType15).let {
                val sD = V3ImageTextSnippetType15.DEFAULT_VALUE
                (it.interaction)?.onV3ImageTextSnippetType15Click(it.currentData)
                Unit
            }
            17 -> container.let {
                it as ZV3ImageTextSnippetType22
                val sD = ZV3ImageTextSnippetType22.ZERO
                it.interaction?.onV3ImageTextSnippetType22Click(it.data)
                Unit
            }
            18 -> container.let {
                it as V3ImageTextSnippetType25
                val sD = V3ImageTextSnippetType25.DEFAULT_VALUE
                // The non-null assertion means this branch throws NullPointerException if onClick
                // is called with a null view.
                v!!.performHapticFeedback(3)
                (it.interaction)?.onZV3ImageTextSnippetType25Clicked(it.currentData)
                Unit
            }
            19 -> container.let {
                it as ZV3ImageTextSnippetType32
                val sD = ZV3ImageTextSnippetType32.defaultValue
                val data = it.currentData
                val interaction = it.interaction
                // The choice depends on whether a click action exists: with a non-null clickAction
                // the generic click callback fires, otherwise the tap is treated as a stepper
                // increase, so a snippet without an action increments its count.
                if (data?.clickAction != null) {
                    interaction?.onV3ImageTextSnippetType32Click(it.currentData?.clickAction, it.currentData)
                } else {
                    interaction?.onV3ImageTextSnippetType32StepperIncrease(it.currentData)
                }
            }
            20 -> container.let {
                it as V3ImageTextSnippetView
                val sD = V3ImageTextSnippetView.DEFAULT_VALUE
                (it.interaction)?.onV3ImageTextSnippetType35Clicked(it.currentData)
                Unit
            }
            // apply makes the view the receiver, so data and interaction below are the view's own
            // properties, and the callback is skipped when there is no click action.
            21 -> (container as V3ImageTextSnippetType48).apply {
                val sD = V3ImageTextSnippetType48.DEFAULT_VALUE
                if (data?.clickAction != null) {
                    interaction?.onV3ImageTextSnippetType48Click(data?.clickAction)
                }
            }

            // The right-image click is delegated entirely to the view's own method.
            22 -> (container as InfoRailType8View).onRightImageClick()
            23 -> (container as InstructionsSnippetV4).let {
                val sD = InstructionsSnippetV4.DEFAULT_VALUE
                (it.interaction)?.onCheckBoxItemClicked(it.data)
                if(it.data?.checkBoxData?.isDisabled == true){
                    it.handleDisabledClick()
                } else{
                    // Negating a nullable Boolean flips true and false but leaves null as null;
                    // for example false becomes true, and null stays null.
                    it.data?.checkBoxData?.isChecked = it.data?.checkBoxData?.isChecked?.not()
                    // The checkbox widget mirrors the toggled data, and a null state falls back to
                    // checked, so data with isChecked null shows a ticked box while the data stays
                    // null.
                    it.checkBox?.isChecked = it.data?.checkBoxData?.isChecked?:true

                }
                Unit
            }
            24 -> container.let {
                it as MultiLineTextSnippetType10
                val sD = MultiLineTextSnippetType10.DEFAULT_VALUE
                (it.interaction)?.onMultiLineTextSnippetType10Clicked(it.data)
                Unit
            }
            25 -> container.let {
                it as OrderHistorySnippetType1
                val sD = OrderHistorySnippetType1.DEFAULT_INDEX
                it.interaction?.onOrderHistoryType1SnippetClicked(it.data)
                Unit
            }

            26 -> container.let {
                it as OrderHistorySnippetType2View
                val sD = OrderHistorySnippetType2View.DEFAULT_INDEX
                RequestHeaders.provider?.let { provider ->
                    provider.getTracker()
                    // The tracked object is the top container's right button, not the whole
                    // snippet data, and tracking happens before the callback.
                    TrackingDispatcher.trackEvent(it.data?.topContainer?.rightButton, "tap", null, null, null)
                }
                (it.interaction)?.onOrderHistoryType2TopRightButtonClicked( it.data, it.data?.topContainer?.rightButton?.clickAction)
            }

            27 -> (container as ProgressSnippetType1).let {
                val sD = ProgressSnippetType1.DEFAULT_VALUE
                // The progress value is sent as the "var2" tracking field, turned into a string,
                // or an empty string when the progress is null.
                val map = linkedMapOf("var2" to (it.progressView.progress?.toString() ?: ""))
                // The tracker is the TrackingDispatcher object only when a tracking provider
                // exists; otherwise it is null and the button-click tracking below is skipped,
                // while the interaction callback still runs.
                val tracker = AtomicLibInit.trackingProvider?.let { provider ->
                    provider.getTracker()
                    TrackingDispatcher
                }
                if (tracker != null) {
                    // mask 12: the last two parameters take their default values
                    ProviderHelper.Defaults.trackButtonClick(tracker, it.currentData?.rightButtonData, map, 12)
                }
                // The interaction receives the same right button data that was tracked.
                it.interaction?.onProgressSnippetType1RightButtonClicked(it.currentData?.rightButtonData)
            }

            28 -> container.let {
                it as ZV2ResCardType11
                val sD = ZV2ResCardType11.zero
                val data = it.currentData
                val expandableSubtitles = data?.expandableContainerData?.expandableSubtitles
                // Exactly one expandable subtitle counts as a one-line container; for example a
                // size of 1 opens the restaurant, while a size of 0 or 2, or missing data,
                // animates the expansion instead.
                val isOneLineContainer = data != null && expandableSubtitles != null && expandableSubtitles.size == 1
                if (isOneLineContainer) {
                    // The restaurant click passes the secondary click action, with null for the
                    // middle argument.
                    it.interaction?.onRestaurantClick(it.currentData, null, it.currentData?.secondaryClickAction)
                } else {
                    it.animateExpansion()
                }
            }
            else -> container.let {
                // Any position not matched above, including negative or larger values, falls
                // through to this branch, so such a listener needs a ZV2ResCardType12 container.
                it as ZV2ResCardType12
                val sD = ZV2ResCardType12.DEFAULT_VALUE
                // Nothing is sent when cardData is null; when it exists the bottom container's
                // click action is forwarded even if that action is null.
                it.cardData?.let { data ->
                    (it.interaction)?.onBottomContainerClick(data.bottomContainerData?.clickAction)
                }
            }
        }
    }

}
