/*
 * Routes clicks for many image-text snippet views through one View.OnClickListener. The integer
 * type fixed at construction picks one when-branch, which casts the stored target to one snippet
 * class and usually passes that snippet's data or click action to its interaction or listener
 * callback. Some branches also record a tap through RequestHeaders.provider and
 * TrackingDispatcher, either before or after the callback. Others change view state instead:
 * ripple, expand or collapse, carousel page, animation repeat count or audio timer. The listener
 * holds no state of its own, and when type and target do not match, the unchecked cast throws
 * ClassCastException on the click.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ZV2ImageTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ImageTextType6Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetViewType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.ImageTextType37Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.ImageTextType47Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetView as ImageTextType52Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.ImageTextType57Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.ImageTextType71Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.ZV2ImageTextSnippetType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.ImageTextV3Type26Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.V3ImageTextSnippetType44View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ImageTextV3Type50Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.ImageTextV3Type58Snippet
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * Shared click listener; [type] selects which kind of snippet [target] is
 * and how its click is handled.
 */
class ImageTextClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * The clicked view v is used only by branch 0, which changes its ripple; every other branch
     * reads and acts on target alone.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Branch 0 requires target to be a ZHorizontalListActionView; no callback is
                // invoked here, only visual press feedback changes.
                val instance = target as ZHorizontalListActionView

                // The pressed look is cleared 200 ms later, after the ripple change below.
                instance.postDelayed({ instance.isPressed = false }, 200L)

                // The ripple is decided again on every click; a null snippetData or a null flag
                // counts as false, so the ripple is removed.
                if (instance.snippetData?.shouldAddRippleEffect == true) {
                    LayoutUtils.applyRipple(v, R.color.sushi_white, null)
                } else {
                    LayoutUtils.removeRipple(v)
                }
            }
            1 -> {
                val instance = target as ZV2ImageTextSnippetType1

                // When interaction is null the click does nothing; data is forwarded as it is,
                // even if null.
                instance.interaction?.onImageTextType1V2Click(instance.data)
            }
            2 -> {
                val instance = target as ImageTextType6Snippet

                instance.interaction?.onImageTextType6V2Click(instance.data)
            }
            3 -> {
                val instance = target as ZV2ImageTextSnippetType14

                instance.interaction?.onV2ImageTextSnippetType14Clicked(
                    instance.snippetData
                )
            }
            4 -> {
                val instance = target as ImageTextSnippetType16View

                instance.interaction?.handleV2ImageTextSnippetType16Tap(
                    instance.data
                )
            }
            5 -> {
                val instance = target as ZV2ImageTextSnippetType19

                instance.interaction?.onZV2ImageTextSnippetType19Clicked(instance.data)
            }
            6 -> {
                val instance = target as V2ImageTextSnippetView

                // A shouldExpand image turns the click into a pure toggle with no tracking or
                // callback; any other value, including null, takes the tap path below.
                if (instance.snippetData?.imageData?.shouldExpand == true) {
                    // A null or false isExpanded yields expand = true; for example, a first click
                    // on an unexpanded image expands it, and the next click collapses it.
                    val expand = !(instance.snippetData?.imageData?.isExpanded == true)
                    // The new state is written before the layout call, so the following click
                    // reads the flipped value and reverses it.
                    instance.snippetData?.imageData?.isExpanded = expand
                    if (expand) {
                        instance.expandImageLayout(false)
                    } else {
                        instance.collapseImageLayout(false)
                    }
                } else {
                    // Tracking happens only when a provider exists, and markTap is called before
                    // the event is sent.
                    RequestHeaders.provider?.let {
                        it.markTap()
                        TrackingDispatcher.trackEvent(
                            instance.snippetData,
                            "tap",
                            null,
                            null,
                            null
                        )
                    }

                    // The callback runs whether or not a provider was present, so a missing
                    // provider skips only tracking.
                    instance.interaction?.onV2ImageTextSnippetType23Clicked(
                        instance.snippetData,
                        false
                    )
                }
            }
            7 -> {
                val instance = target as V2ImageTextSnippetViewType32

                // Unlike branch 1, a null snippetData skips the callback entirely rather than
                // passing null.
                instance.snippetData?.let {
                    instance.interaction?.onImageTextSnippetDataType32Clicked(
                        it
                    )
                }
            }
            8 -> {
                val instance = target as ImageTextType37Snippet

                instance.interaction?.onV2ImageTextSnippetType37SnippetClicked(
                    instance.data?.clickAction
                )
            }
            9 -> {
                val instance = target as ZV2ImageTextSnippetType44

                // The repeat count is reset from snippetData on each click before the callback; it
                // becomes -1 when snippetData or its max count is null.
                instance.repeatCount = instance.snippetData?.imageAnimationMaxRepeatCount ?: -1
                instance.interaction?.v2ImageTextSnippetType44SnippetClick(
                    instance.snippetData
                )
            }
            10 -> {
                val instance = target as ImageTextType47Snippet

                // The click is handed to the inner button, so the whole snippet behaves exactly
                // like a press on that button and runs whatever listener the button has.
                instance.button.callOnClick()
            }
            11 -> {
                val instance = target as ImageTextType52Snippet

                instance.listener?.onZV2ImageTextType52Click(
                    instance.currentData?.clickAction
                )
            }
            12 -> {
                val instance = target as ImageTextType57Snippet

                // Scrolling and auto-scroll are switched off first, so the carousel does not move
                // on its own after the manual page change below.
                instance.snippetData?.enableScrolling = false
                instance.snippetData?.carouselData?.shouldAutoScroll = false
                // The page is set to one less than currentSelectedPage; for example, 3 gives item
                // 2, and a null snippetData gives 0 - 1 = -1.
                instance.binding?.carouselGalleryView?.viewPager?.currentItem = (instance.snippetData?.currentSelectedPage ?: 0) - 1
            }
            13 -> {
                val instance = target as ZV2ImageTextSnippetType59

                // Same tracking pattern as branch 6, but here it always runs before the callback
                // and there is no expand case.
                RequestHeaders.provider?.let {
                    it.markTap()
                    TrackingDispatcher.trackEvent(
                        instance.snippetData,
                        "tap",
                        null,
                        null,
                        null
                    )
                }

                instance.interaction?.onV2ImageTextSnippetDataType59Clicked(instance.snippetData)
            }
            14 -> {
                val instance = target as ImageTextType71Snippet

                instance.interaction?.onV2Type71SnippetClick(instance.snippetData)
            }
            15 -> {
                val instance = target as ZV2ImageTextSnippetType76

                // The callback fires first and only for non-null currentData; tracking follows
                // afterwards.
                instance.currentData?.let { instance.interaction?.onV2ImageTextSnippetType76ButtonClicked(it) }
                // Tracking needs a rightButton whose disableClickTracking() returns false; a null
                // currentData or rightButton makes the comparison null == false, which is false,
                // so nothing is tracked.
                if (instance.currentData?.rightButton?.disableClickTracking() == false) {
                    RequestHeaders.provider?.let {
                        it.markTap()
                        TrackingDispatcher.trackEvent(
                            instance.currentData?.rightButton,
                            "tap",
                            null,
                            null,
                            null
                        )
                    }
                }
            }
            16 -> {
                val instance = target as ZV2ImageTextSnippetType79

                instance.interaction?.onV2ImageTextSnippetType79LeftButtonClicked(
                    instance.snippetData
                )
            }
            17 -> {
                val instance = target as ZV2ImageTextSnippetType82

                instance.interaction?.onV2ImageTextSnippetType82Click(instance.data)
            }
            18 -> {
                val instance = target as ImageTextV3Type26Snippet

                // This branch tracks the bottom button, not the snippet.
                RequestHeaders.provider?.let {
                    // The provider check, markTap and trackEvent follow the same order as branches
                    // 6 and 13.
                    it.markTap()
                    TrackingDispatcher.trackEvent(
                        instance.snippetData?.bottomButton,
                        "tap",
                        null,
                        null,
                        null
                    )
                }
                // The callback gets only the bottom button's clickAction, which is null when
                // snippetData, bottomButton or clickAction is missing.
                instance.interaction?.onV3ImageTextType26BottomButtonClicked(instance.snippetData?.bottomButton?.clickAction)
            }
            // Handling is delegated to a function on the class itself, which receives the cast
            // target.
            19 -> ZV3ImageTextSnippetType33.handleSnippetClick(target as ZV3ImageTextSnippetType33)
            // Same delegation as type 19, here to the type 57 class's button handler.
            20 -> ZV3ImageTextSnippetType57.onButtonClick(target as ZV3ImageTextSnippetType57)
            21 -> {
                val instance = target as V3ImageTextSnippetType24View

                // A null data skips the callback.
                instance.data?.let {
                    instance.interaction?.onV3ImageTextSnippetType24Click(
                        it
                    )
                }
            }
            22 -> {
                val instance = target as V3ImageTextSnippetType30View

                // As in branch 21, the left-button callback runs only for non-null data.
                instance.data?.let {
                    instance.interaction?.onV3ImageTextSnippetType30LeftButtonClicked(
                        it
                    )
                }
            }
            23 -> {
                val instance = target as ZV3ImageTextSnippetType34

                instance.interaction?.onV3ImageTextSnippetType34BottomButtonClicked(
                    instance.currentData
                )
            }
            24 -> {
                val instance = target as ZV3ImageTextSnippetType40

                // The callback runs only when a clickAction is present, so it never receives null.
                if (instance.snippetData != null && instance.snippetData?.clickAction != null) {
                    instance.interaction?.onV3ImageTextSnippetType40Click(
                        instance.snippetData?.clickAction
                    )
                }
            }
            25 -> {
                val instance = target as V3ImageTextSnippetType44View

                // The whole snippetData is forwarded, including null, to onActionClicked.
                instance.interaction?.onActionClicked(instance.snippetData)
            }
            26 -> {
                val instance = target as ImageTextV3Type50Snippet
                // This branch uses listener rather than interaction; a null listener makes the
                // click a no-op.
                instance.listener?.onV3Type50Clicked(instance.snippetData)
            }
            27 -> {
                val instance = target as ImageTextV3Type58Snippet
                // data is forwarded unchecked, so the callback may receive null.
                instance.interaction?.onZV3ImageTextSnippetType58Clicked(instance.data)
            }
            28 -> {
                val instance = target as ImageTimerSnippetType1Container
                // The callback fires only when data, imageData and clickAction are all non-null.
                instance.data?.imageData?.clickAction?.let {
                    instance.interaction?.onClickAction(it)
                }
            }
            else -> {
                // Every type outside 0 to 28, including negative values, lands here and requires
                // an AudioInstructionPillView target.
                val instance = target as AudioInstructionPillView
                // The timer is stopped before refresh, so the refresh runs with no timer still
                // active.
                instance.stopTimer()
                instance.refresh()
            }
        }
    }
}
