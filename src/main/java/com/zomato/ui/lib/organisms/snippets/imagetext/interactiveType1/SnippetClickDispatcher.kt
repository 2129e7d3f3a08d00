/*
 * Routes one tap to one of many snippet types: each integer clickType, fixed at construction,
 * chooses a cast of target and the snippet-specific callback or helper to run. The single onClick
 * switch is the whole path, so a listener only works when its clickType and target type agree; a
 * mismatch makes the cast throw ClassCastException at tap time. Several branches also send a tap
 * event through TrackingDispatcher, but only when the relevant provider is non-null, and each
 * branch fixes its own order of tracking versus callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextType18ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ActionRunnable
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageText24Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextType6ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.ImageTextV2Type18ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetViewType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.ZV2ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.ImageTextType57Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.ImageTextV2Type72ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.ImageTextV3Type26Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.ImageTextV3Type2Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ImageTextV3Type45View as ImageTextV3Type45Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ImageTextV3Type50Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.ImageTextV3Type59ViewHolder
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/** Click listener shared by several snippets; [clickType] selects which action runs on [target]. **/
class SnippetClickDispatcher(val target: Any, val clickType: Int) : View.OnClickListener {
    /**
     * Holds no state between taps: it reads target's current data on each click, so a rebind of
     * the snippet before the tap is reflected in what gets passed on.
     */
    override fun onClick(view: View) {
        when (clickType) {
            // Each branch is chosen only by the number passed in; the same target type may not be
            // reused under another number without a matching branch.
            0 -> {
                (target as InteractiveSnippetType1).onHeadRadioButtonClick()
            }

            1 -> {
                val snippet = target as InteractiveSnippetType3
                // The feedback runs even when data or interaction is null, so the tap is felt
                // though nothing may be dispatched.
                view.performHapticFeedback(3)
                snippet.data?.let { snippet.interaction?.onStepperIncrementIconClicked(it) }
            }

            2 -> {
                val holder = target as ImageTextType1ViewHolder
                // holder.data is passed as-is, possibly null, unlike branches that guard with let.
                holder.interaction?.onImageTextType1Click(holder.data)
            }

            3 -> {
                val holder = target as ImageTextType18ViewHolder
                holder.interaction?.onImageTextType18OverlayImageClick(holder.data)
            }

            4 -> {
                val holder = target as ImageText24Snippet.ImageText24ViewHolder
                // The action is not run now but posted to the root view's queue after 200 ms, so
                // it fires later even if the view changes in between.
                holder.rootView.postDelayed(ActionRunnable(holder, 1), 200L)
            }

            5 -> {
                val snippet = target as ImageTextSnippetView
                // Tracking comes before the callback here; if the provider is null no event is
                // sent but the interaction still runs.
                RequestHeaders.provider?.let {
                    it.prepareTracker()
                    TrackingDispatcher.trackEvent(snippet.currentData?.bottomRightButton, "tap", null, null, null)
                }
                snippet.interaction?.onSnippetType32BottomRightButtonClicked(snippet.currentData)
            }

            6 -> {
                val snippet = target as ImageTextSnippetType39View
                // Nothing is dispatched while currentData is null.
                snippet.currentData?.let { snippet.interaction?.onType39ItemClicked(it) }
            }

            7 -> {
                val holder = target as ImageTextType43ViewHolder
                // The holder runs this case itself: a button with its own clickAction takes the
                // tap, otherwise the snippet's clickAction is used.
                holder.dispatchClick()
            }

            8 -> {
                val holder = target as ImageTextType6ViewHolder
                holder.interaction?.onImageTextType6Click(holder.data)
            }

            9 -> {
                val holder = target as ImageTextV2Type18ViewHolder
                // Unlike branches 5 and 20, the callback runs first and the tap is tracked
                // afterwards.
                holder.interaction?.onZV2ImageTextSnippetType18Clicked(holder.data)
                RequestHeaders.provider?.let {
                    it.prepareTracker()
                    TrackingDispatcher.trackEvent(holder.data, "tap", null, null, null)
                }
            }

            10 -> {
                val snippet = target as ZV2ImageTextSnippetType14
                snippet.interaction?.onImageTextType14V2RightActionClick(snippet.data)
            }

            11 -> {
                val snippet = target as ZV2ImageTextSnippetType19
                val trackingDataList = snippet.data?.imageData?.trackingDataList
                // Track the image itself when it carries its own tracking data, else the whole snippet
                if (!trackingDataList.isNullOrEmpty()) {
                    AtomicLibInit.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackClick(snippet.data?.imageData)
                    }
                } else {
                    AtomicLibInit.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackClick(snippet.data)
                    }
                }
                // The image click reaches the interaction only when data is non-null, even though
                // tracking above may already have run.
                snippet.data?.let { snippet.interaction?.onImageClick(it) }
            }

            12 -> {
                val snippetView = target as V2ImageTextSnippetViewType32
                // The view runs this case itself: repeat taps are ignored while the loader shows.
                snippetView.onActionButtonClicked()
            }

            13 -> {
                val snippet = target as ZV2ImageTextSnippetType43
                // Only the nested clickAction is forwarded, and it is null when either data or its
                // clickAction is null.
                snippet.interaction?.onV2ImageTextSnippetType43Clicked(snippet.data?.clickAction)
            }

            14 -> {
                val snippet = target as ImageTextType57Snippet
                // Scrolling and auto scroll are switched off before paging so the carousel does
                // not move on its own after a manual advance.
                snippet.data?.enableScrolling = false
                val carouselData = snippet.data?.carouselData
                if (carouselData != null) {
                    carouselData.shouldAutoScroll = false
                }
                // Example: currentSelectedPage 2 sets item 3; with null data the fallback 0 sets
                // item 1.
                val currentPage = snippet.data?.currentSelectedPage ?: 0
                // Any null in the binding chain skips the page change while the flags above are
                // still cleared.
                snippet.binding?.carouselGalleryView?.viewPager?.setCurrentItem(currentPage + 1)
            }

            15 -> {
                val snippet = target as ZV2ImageTextSnippetType59
                snippet.interaction?.onV2ImageTextSnippetDataType59Clicked(snippet.data)
            }

            16 -> {
                val snippet = target as V2ImageTextSnippetType68
                // The new state is the negation of the stored preference, and this same value is
                // applied to the view and sent to the listener so both agree.
                val soundState = !VideoPreferences.mutedEnabled
                snippet.setSoundState(soundState)
                // The listener is told only when data is non-null; the view's sound state is set
                // regardless.
                snippet.data?.let { snippet.listener?.onMuteButtonClicked(it, soundState) }
            }

            17 -> {
                (target as ImageTextV2Type72ViewHolder).onClick()
            }

            18 -> {
                val snippet = target as ZV2ImageTextSnippetType79
                // The right icon callback wins whenever that icon has a clickAction; otherwise,
                // including when any link in the chain is null, the general snippet click is sent.
                if (snippet.snippetData?.rightContainer?.icon?.clickAction != null) {
                    snippet.interaction?.onV2ImageTextSnippetType79RightIconClicked(snippet.snippetData)
                } else {
                    snippet.interaction?.onV2ImageTextSnippetType79Clicked(snippet.snippetData)
                }
            }

            19 -> {
                val snippet = target as ZV3ImageTextSnippetType10
                // Passes only the left container's clickAction, which is null if data or
                // leftContainer is null.
                snippet.interaction?.onZV3ImageTextSnippetType10Clicked(snippet.data?.leftContainer?.clickAction)
            }

            20 -> {
                val snippet = target as ImageTextV3Type26Snippet
                AtomicLibInit.provider?.let {
                    it.getTracker()
                    // The overlay container is both the tracked object and the source of the
                    // clickAction handed to the interaction.
                    TrackingDispatcher.trackEvent(snippet.data?.overlayContainer, "tap", null, null, null)
                }
                snippet.interaction?.onV3ImageTextType26AddIconClick(snippet.data?.overlayContainer?.clickAction)
            }

            21 -> {
                // The logic lives in a static helper on the snippet class that takes the snippet
                // as argument.
                ZV3ImageTextSnippetType33.handleButtonClick(target as ZV3ImageTextSnippetType33)
            }

            22 -> {
                (target as ZV3ImageTextSnippetType57).performClick()
            }

            23 -> {
                val snippet = target as ImageTextV3Type2Snippet
                snippet.interaction?.onItemClicked(snippet.data)
            }

            24 -> {
                val snippetView = target as V3ImageTextSnippetType24View
                // The left button callback fires only when data is bound.
                snippetView.data?.let {
                    snippetView.interaction?.onV3ImageTextSnippetType24LeftButtonClick(it)
                }
            }

            25 -> {
                val snippetView = target as V3ImageTextSnippetType30View
                // The right button callback fires only when data is bound.
                snippetView.data?.let {
                    snippetView.interaction?.onV3ImageTextSnippetType30RightButtonClicked(it)
                }
            }

            26 -> {
                val snippet = target as ZV3ImageTextSnippetType34
                // currentData is passed even if null; the interaction receives it unchecked.
                snippet.interaction?.onV3ImageTextSnippetType34RightButtonClicked(snippet.currentData)
            }

            27 -> {
                val snippet = target as ImageTextV3Type45Snippet
                snippet.interaction?.onZV3ImageTextSnippetType45Clicked(snippet.data)
            }

            28 -> {
                val snippet = target as ImageTextV3Type50Snippet
                // Forwards just the button's clickAction, null when data, buttonData or
                // clickAction is missing.
                snippet.interaction?.onV3Type50ButtonClicked(snippet.data?.buttonData?.clickAction)
            }

            else -> {
                // Every clickType not listed above, negatives and values past 28 included, lands
                // here, so such a listener must wrap this holder type.
                val holder = target as ImageTextV3Type59ViewHolder
                holder.interaction?.onZV3ImageTextSnippetType59BottomButtonClicked(holder.data)
            }
        }
    }
}
