/*
 * Routes a click on a snippet view to that snippet's own handling, chosen by an integer action
 * code fixed when the listener is built. onClick safely casts the stored snippetView to the type
 * its branch expects, reads that snippet's current data, and then either calls the snippet's
 * interaction or listener callback, calls a method on the snippet itself, or changes local state
 * such as sound or selection flags. Many branches also send a "tap" or click event through
 * TrackingDispatcher, but only when a provider exists and its onInteraction() returns non-null.
 * The action codes are consecutive private constants in the companion object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetViewType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetType38View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.ImageTextType47Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetType72View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.ImageTextV3Type26Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.ImageTextV3Type1Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.ImageTextV3Type21View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ImageTextV3Type45View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ImageTextV3Type50Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.ImageTextV3Type59View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type66.ZV3ImageTextSnippetType66
import com.zomato.ui.lib.organisms.snippets.inforail.type16.InfoRailType16Snippet
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5SnippetView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoView11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoView14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardType8View
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetType1View
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetView
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetView
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * snippetView is the snippet whose state and callbacks are used, while the View passed to onClick
 * is the clicked view itself. The two can differ; only the type 42 branch uses the clicked view.
 * actionType is read on every click and never changes.
 */
class SnippetClickListener(val snippetView: ViewGroup, val actionType: Int) : View.OnClickListener {
    /**
     * Every branch starts with an `as?` cast, so if snippetView is not the type its branch
     * expects, the click does nothing. An actionType that matches no constant, including any value
     * outside 0 to 28, falls to the last branch, which acts only when snippetView is a
     * TextButtonSnippetView.
     */
    override fun onClick(view: View) {
        // A single reference used by every branch that tracks.
        val trackingDispatcher = TrackingDispatcher
        when (actionType) {
            ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_19 -> {
                (snippetView as? ZV2ImageTextSnippetType19)?.let { v2ImageTextType19View ->

                    // Without overlay tracking data the whole snippet is tracked, otherwise only its image
                    if (v2ImageTextType19View.data?.overlayContainerData?.trackingDataList.isNullOrEmpty()) {
                        // A missing trackingProvider, or an onInteraction() that returns null,
                        // skips tracking without stopping the interaction callback below.
                        AtomicLibInit.trackingProvider?.onInteraction()?.let {
                            trackingDispatcher.trackClick(v2ImageTextType19View.data)
                        }
                    } else {
                        AtomicLibInit.trackingProvider?.onInteraction()?.let {
                            trackingDispatcher.trackClick(v2ImageTextType19View.data?.imageData)
                        }
                    }

                    // Runs whether or not tracking happened, and receives the full snippet data
                    // even when only the image was tracked.
                    v2ImageTextType19View.interaction?.onZV2ImageTextSnippetType19Clicked(v2ImageTextType19View.data)
                }
            }
            // The callback runs only when snippetData is non-null; a snippet without data ignores
            // the click.
            ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_32_IMAGE_2 -> {
                (snippetView as? V2ImageTextSnippetViewType32)?.let { snippet ->
                    snippet.snippetData?.let { data ->
                        snippet.interaction?.onImageTextSnippetDataType32Image2Clicked(data)
                    }
                }
            }
            ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_38 -> {
                (snippetView as? V2ImageTextSnippetType38View)?.let { snippet ->
                    snippet.listener?.onV2ImageTextSnippetType38ItemClicked(snippet.itemData)
                }
            }
            ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_47 -> {
                (snippetView as? ImageTextType47Snippet)?.let { imageTextType47View ->
                    RequestHeaders.provider?.onInteraction()?.let {
                        // This branch gates tracking on RequestHeaders.provider, not
                        // AtomicLibInit.trackingProvider, and tracks only the top container rather
                        // than the whole snippet data.
                        trackingDispatcher.trackEvent(imageTextType47View.snippetData?.topContainer, "tap", null, null, null)
                    }

                    // Receives the whole snippetData, not just the top container that was tracked.
                    // Tracking happens before this callback.
                    imageTextType47View.listener?.onZV2ImageTextSnippetType47TopContainerClick(imageTextType47View.snippetData)
                }
            }
            // Tracking and the callback both receive currentData, even when it is null.
            ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_60 -> {
                (snippetView as? V2ImageTextSnippetType60View)?.let { snippet ->
                    RequestHeaders.provider?.onInteraction()?.let {
                        trackingDispatcher.trackEvent(snippet.currentData, "tap", null, null, null)
                    }

                    snippet.interaction?.onV2ImageTextSnippetType60Clicked(snippet.currentData)
                }
            }
            // The snippet handles the whole click itself, so any tracking or callbacks are left to
            // handleClick.
            ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_72 -> {
                (snippetView as? V2ImageTextSnippetType72View)?.handleClick()
            }
            ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_76 -> {
                (snippetView as? ZV2ImageTextSnippetType76)?.let { snippet ->
                    snippet.currentData?.let { snippet.interaction?.onV2ImageTextSnippetType76Clicked(it) }
                    // Tracking runs only when disableClickTracking() returns false. If
                    // currentData is null, the comparison is false and nothing is tracked. The
                    // listener is called first, so it runs even when tracking is skipped.
                    if (snippet.currentData?.disableClickTracking() == false) {
                        // Tracks the same currentData that was passed to the interaction above.
                        RequestHeaders.provider?.onInteraction()?.let {
                            trackingDispatcher.trackEvent(snippet.currentData, "tap", null, null, null)
                        }
                    }
                }
            }
            // Passes only the left container's clickAction. The callback gets null if data or
            // leftContainer is missing.
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_10 -> {
                (snippetView as? ZV3ImageTextSnippetType10)?.let { snippet ->
                    snippet.interaction?.onZV3ImageTextSnippetType10Clicked(snippet.data?.leftContainer?.clickAction)
                }
            }
            ON_CLICK_IMAGE_TEXT_V3_TYPE_26 -> {
                (snippetView as? ImageTextV3Type26Snippet)?.let { imageTextV3Type1Snippet ->
                    AtomicLibInit.trackingProvider?.onInteraction()?.let {
                        // Tracks snippetData first, then hands the same object to the listener.
                        trackingDispatcher.trackEvent(imageTextV3Type1Snippet.snippetData, "tap", null, null, null)
                    }

                    imageTextV3Type1Snippet.listener?.onV3ImageTextType26Click(imageTextV3Type1Snippet.snippetData)
                }
            }
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_33 -> {
                (snippetView as? ZV3ImageTextSnippetType33)?.let {
                    // Passes the snippet to a static handler on its class instead of calling a
                    // method on the instance.
                    ZV3ImageTextSnippetType33.handleTopRightIconClick(it)
                }
            }
            ON_CLICK_IMAGE_TEXT_V3_TYPE_1 -> {
                (snippetView as? ImageTextV3Type1Snippet)?.let { }
            }
            ON_CLICK_IMAGE_TEXT_V3_TYPE_21 -> {
                (snippetView as? ImageTextV3Type21View)?.let { imageTextV3Type21View ->

                    RequestHeaders.provider?.onInteraction()?.let {
                        // Tracking runs before the listener call, as in the type 47 and 60
                        // branches.
                        trackingDispatcher.trackEvent(imageTextV3Type21View.data, "tap", null, null, null)
                    }

                    // The second argument is always false from this path.
                    imageTextV3Type21View.listener?.onV3ImageTextSnippetType21Clicked(imageTextV3Type21View.data, false)
                }
            }
            // The right-button callback is skipped entirely when data is null.
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_24_RIGHT_BUTTON -> {
                (snippetView as? V3ImageTextSnippetType24View)?.let { v3ImageTextSnippetType24View ->
                    v3ImageTextSnippetType24View.data?.let { data ->
                        v3ImageTextSnippetType24View.interaction?.onV3ImageTextSnippetType24RightButtonClick(data)
                    }
                }
            }
            // Haptic feedback is played on the clicked view, not on snippetView, and runs before
            // the interaction callback.
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_42 -> {
                (snippetView as? ZV3ImageTextSnippetType42)?.let { snippet ->
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    snippet.interaction?.onZV3ImageTextSnippetType42Clicked(snippet.snippetData)
                }
            }
            // A click here is reported as the subtitle being expanded. The snippet gets no other
            // handling in this branch.
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_45 -> {
                (snippetView as? ImageTextV3Type45View)?.let { imageTextV3Type45View ->
                    imageTextV3Type45View.listener?.onV3ImageTextSnippetType45Subtitle3Expanded(imageTextV3Type45View.data)
                }
            }
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_50 -> {
                (snippetView as? ImageTextV3Type50Snippet)?.let { v2ImageTextType50View ->

                    val muteState = !VideoPreferences.mutedEnabled
                    // The new state is the negation of the shared VideoPreferences.mutedEnabled
                    // flag at click time. For example, if mutedEnabled is true, false is applied
                    // here and reported below.
                    v2ImageTextType50View.setSoundState(muteState)
                    // The listener receives the same value that was just applied, so the view and
                    // the callback agree.
                    v2ImageTextType50View.listener?.onMuteButtonClicked(v2ImageTextType50View.snippetData, muteState)
                }
            }
            // Passes only the middle container, not the full snippet data.
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_59 -> {
                (snippetView as? ImageTextV3Type59View)?.let { imageTextV3Type59View ->
                    imageTextV3Type59View.listener?.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(imageTextV3Type59View.middleContainer)
                }
            }
            // Passes buttonData's clickAction. It is null if data or buttonData is missing.
            ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_66 -> {
                (snippetView as? ZV3ImageTextSnippetType66)?.let { snippet ->
                    snippet.interaction?.onV3ImageTextSnippetType66Click(snippet.data?.buttonData?.clickAction)
                }
            }
            // Whether the filter is a dropdown decides the path. A dropdown filter only opens its
            // dropdown, while any other filter type, or a null filterObject, goes through the
            // selection path.
            ON_CLICK_INFO_RAIL_TYPE_16 -> {
                (snippetView as? InfoRailType16Snippet)?.let { infoRailType16Snippet ->
                    if (infoRailType16Snippet.filterObject?.filterType == "dropdown") {
                        // The dropdown is built from radioDropdownObject and placed against
                        // anchorView with the "right" argument. No selection flags change and the
                        // listener is not called.
                        infoRailType16Snippet.showDropdown(infoRailType16Snippet.filterObject?.radioDropdownObject, infoRailType16Snippet.anchorView, "right")
                    } else {
                        // resetSelections runs first, so the two flag writes that follow are the
                        // last changes to selection in this branch.
                        infoRailType16Snippet.resetSelections()
                        infoRailType16Snippet.filterObject?.selected = true
                        infoRailType16Snippet.otherFilterObject?.selected = false
                        // Reports the chosen filter's clickAction together with all additional
                        // snippets from the rail data.
                        infoRailType16Snippet.listener?.onInfoRailType16FilterItemClicked(infoRailType16Snippet.filterObject?.clickAction, infoRailType16Snippet.data?.allAdditionalSnippets)
                    }
                }
            }
            // Unlike most tracked branches, this one calls the interaction before tracking, and it
            // tracks buttonData rather than the whole data.
            ON_CLICK_INFO_RAIL_SNIPPET_TYPE_5 -> {
                (snippetView as? InfoRailType5SnippetView)?.let { infoRailType5SnippetView ->
                    infoRailType5SnippetView.interaction?.onInfoRailType5ButtonClicked(infoRailType5SnippetView.data)

                    RequestHeaders.provider?.onInteraction()?.let {
                        trackingDispatcher.trackEvent(infoRailType5SnippetView.data?.buttonData, "tap", null, null, null)
                    }
                }
            }
            // The pill handles its own click entirely.
            ON_CLICK_AUDIO_INSTRUCTION_PILL -> {
                (snippetView as? AudioInstructionPillView)?.onPillClicked()
            }
            // The callback is invoked only when the interaction also implements
            // BottomButtonClickListener; any other interaction type ignores the click.
            ON_CLICK_RES_CARD_SNIPPET_TYPE_10 -> {
                (snippetView as? ZV2RestaurantCardType10)?.let { V2RestaurantCardType10 ->
                    val interaction = V2RestaurantCardType10.interaction
                    if (interaction is ZV2RestaurantCardType10.BottomButtonClickListener) {
                        // Passes the data together with both its primary and secondary click
                        // actions, each of which may be null.
                        interaction.onRestaurantClick(V2RestaurantCardType10.data, V2RestaurantCardType10.data?.clickAction, V2RestaurantCardType10.data?.secondaryClickAction)
                    }
                }
            }
            // muteState starts as false and becomes true only for video data whose config has
            // hasAudio equal to 1. With any other value, or a missing config, the click does
            // nothing.
            ON_CLICK_RES_CARD_VIDEO_TYPE_11 -> {
                (snippetView as? ZV2ResCardVideoView11)?.let { v2ResCardVideoType11View ->
                    var muteState = false
                    // Checks currentData's type so that the cast on the next line matches.
                    if (v2ResCardVideoType11View.currentData is ZV2ResCardVideoData11) {
                        val videoData = v2ResCardVideoType11View.currentData as ZV2ResCardVideoData11
                        // Only the exact value 1 counts as having audio, so null or 0 leave
                        // muteState false.
                        muteState = (videoData.videoData?.snippetVideoConfig?.hasAudio == 1)
                    }
                    // From here muteState holds the new sound state, not the audio flag. For
                    // example, with hasAudio 1 and mutedEnabled false, true is applied and
                    // reported.
                    if (muteState) {
                        // The toggle follows the same rule as the type 50 branch, negating the
                        // shared preference.
                        muteState = !VideoPreferences.mutedEnabled
                        v2ResCardVideoType11View.setSoundState(muteState)
                        (v2ResCardVideoType11View.interaction as? ZV2ResCardVideoView11.VideoInteraction)?.onMuteButtonClicked(v2ResCardVideoType11View.currentData as ZV2ResCardVideoData11, muteState)
                    }
                }
            }
            // The primary click action argument is always null here; only the secondary click
            // action is forwarded.
            ON_CLICK_RES_CARD_VIDEO_TYPE_14 -> {
                (snippetView as? ZV2ResCardVideoView14)?.let { v2ResCardVideoType14View ->
                    v2ResCardVideoType14View.interaction?.onRestaurantClick(v2ResCardVideoType14View.currentData, null, v2ResCardVideoType14View.currentData?.secondaryClickAction)
                }
            }

            // The event is tracked only when button1Data exists. The interaction callback runs
            // either way with the full currentData.
            ON_CLICK_MULTILINE_TEXT_TYPE_7 -> {
                (snippetView as? MultilineTextSnippetType7View)?.let {
                    it.currentData?.bottomContainerData?.button1Data?.let { button1Data ->
                        AtomicLibInit.trackingProvider?.onInteraction()?.let {
                            // Unlike the other tracked branches, this one uses trackClick with an
                            // explicit "tap" type.
                            trackingDispatcher.trackClick(button1Data, "tap")
                        }
                    }
                    // Runs even when there is no button1Data or no tracking provider.
                    it.interaction?.onMultilineTextSnippetType7Button1Click(it.currentData)
                }
            }

            // The callback is skipped unless currentData has a non-null clickAction.
            ZV2_RES_CARD_TYPE_8 -> {
                (snippetView as? V2RestaurantCardType8View)?.let { v2RestaurantCardType8View ->
                    v2RestaurantCardType8View.currentData?.clickAction?.let { v2RestaurantCardType8View.interaction?.onV2ResCardType8Clicked(it) }
                }
            }

            // Passes the bottom button's clickAction, which may be null, along with the full
            // snippet data.
            ON_CLICK_SAVINGS_SNIPPET_TYPE_1 -> {
                (snippetView as? ZSavingSnippetType1View)?.let { zSavingSnippetType1View ->
                    zSavingSnippetType1View.listener?.onSavingsSnippetBottomContainerClicked(zSavingSnippetType1View.snippetData?.bottomButton?.clickAction, zSavingSnippetType1View.snippetData)
                }
            }

            ON_CLICK_SNACKBAR_SNIPPET_TYPE_3 -> {
                (snippetView as? SnackbarSnippetType3)?.let { }
            }
            ON_CLICK_TABULAR_SNIPPET_TYPE_2 -> {
                (snippetView as? TabularSnippetView)?.let { tabularSnippetView ->
                    val itemData = tabularSnippetView.snippetData?.items?.let { ListUtils2.getItem(0, it) }
                    // Takes the first element of the first item. Any null along snippetData, items
                    // or itemData leaves listItemData null, and the listener then receives null.
                    val listItemData = itemData?.let { ListUtils2.getItem(0, it) }
                    // The listener is called before tracking, and it gets actionItemData rather
                    // than the whole list item.
                    tabularSnippetView.listener?.onSingleImageClicked(listItemData?.actionItemData)
                    // Tracks the whole first list item, which may be null, rather than its
                    // actionItemData.
                    RequestHeaders.provider?.onInteraction()?.let {
                        trackingDispatcher.trackEvent(listItemData, "tap", null, null, null)
                    }
                }
            }
            else -> {
                (snippetView as? TextButtonSnippetView)?.let { textButtonSnippetView ->
                    textButtonSnippetView.listener?.onTextButtonType3Clicked(textButtonSnippetView.snippetData?.clickAction)
                }
            }
        }
    }

    /**
     * The codes run from 0 to 28 without gaps, and each one selects one branch of onClick. They
     * are private, so only code inside this class can name them.
     */
    companion object {
        private const val ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_19 = 0
        private const val ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_32_IMAGE_2 = 1
        private const val ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_38 = 2
        private const val ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_47 = 3
        private const val ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_60 = 4
        private const val ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_72 = 5
        private const val ON_CLICK_V2_IMAGE_TEXT_SNIPPET_TYPE_76 = 6
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_10 = 7
        private const val ON_CLICK_IMAGE_TEXT_V3_TYPE_26 = 8
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_33 = 9
        private const val ON_CLICK_IMAGE_TEXT_V3_TYPE_1 = 10
        private const val ON_CLICK_IMAGE_TEXT_V3_TYPE_21 = 11
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_24_RIGHT_BUTTON = 12
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_42 = 13
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_45 = 14
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_50 = 15
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_59 = 16
        private const val ON_CLICK_V3_IMAGE_TEXT_SNIPPET_TYPE_66 = 17
        private const val ON_CLICK_INFO_RAIL_TYPE_16 = 18
        private const val ON_CLICK_INFO_RAIL_SNIPPET_TYPE_5 = 19
        private const val ON_CLICK_AUDIO_INSTRUCTION_PILL = 20
        private const val ON_CLICK_MULTILINE_TEXT_TYPE_7 = 21
        private const val ON_CLICK_RES_CARD_SNIPPET_TYPE_10 = 22
        private const val ON_CLICK_RES_CARD_VIDEO_TYPE_11 = 23
        private const val ON_CLICK_RES_CARD_VIDEO_TYPE_14 = 24
        private const val ZV2_RES_CARD_TYPE_8 = 25
        private const val ON_CLICK_SAVINGS_SNIPPET_TYPE_1 = 26
        private const val ON_CLICK_SNACKBAR_SNIPPET_TYPE_3 = 27
        private const val ON_CLICK_TABULAR_SNIPPET_TYPE_2 = 28
    }
}
