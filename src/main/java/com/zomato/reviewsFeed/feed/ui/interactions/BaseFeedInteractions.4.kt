package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12Listener
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13Listener
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsListener
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetListener
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.timer.type3.TimerSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import kotlin.jvm.functions.Function1

/**
 * Adapter that forwards each snippet callback from the feed's view holders to `impl`, unchanged
 * and in the same order of arguments. Arguments, including nulls, reach `impl` exactly as
 * received, so a null check belongs in `impl` or in an override here. The class is open so a
 * screen can override single callbacks and keep delegation for the rest. Every override that
 * passes nothing to `impl` is marked below; adding a method to `impl` has no effect here until it
 * is forwarded.
 */
open class BaseFeedInteractions(private val impl: UILibBaseSnippetInteractionProvider) :
    UILibBaseSnippetInteractionProvider, PersonSnippetListener, TruncatedTextListener,
    SnippetInteraction2, FeedSnippetType12Listener, FeedSnippetType13Listener, HorizontalTagsListener {

    override fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?) {
        impl.onMultilineTextSnippetType7Button1Click(data)
    }

    override fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?) {
        impl.onMultilineTextSnippetType7Button2Click(data)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(buttonData: ButtonData?) {
        impl.onMultilineTextSnippetType9ButtonClicked(buttonData)
    }

    override fun onMultilineType2BottomContainerButtonClick(buttonData: ButtonData?) {
        impl.onMultilineType2BottomContainerButtonClick(buttonData)
    }

    override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?) {
        impl.onMultilineType2SnippetClick(data)
    }

    override fun onMultilineType4ButtonClicked(buttonData: ButtonData?) {
        impl.onMultilineType4ButtonClicked(buttonData)
    }

    override fun onMuteButtonClicked(data: V2ImageTextSnippetType68Data?, isMuted: Boolean) {
        impl.onMuteButtonClicked(data, isMuted)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        impl.onOrderHistoryType1SnippetClicked(data)
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(actionItemData: ActionItemData?) {
        impl.onOrderHistoryType1SnippetRightButtonClicked(actionItemData)
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        impl.onOrderHistoryType1SnippetStatusClicked(data)
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        impl.onOrderHistoryType1SnippetTitleContainerLongPressed(data)
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        impl.onOrderHistoryType2ButtonClicked(data, actionItemData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        impl.onOrderHistoryType2RatingChanged(data, actionItemData, rating)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        impl.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        impl.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        impl.onOrderHistoryType2TopRightButtonClicked(data, actionItemData)
    }

    override fun onOverlayAnimationClick(data: UniversalRvData?) {
        impl.onOverlayAnimationClick(data)
    }

    override fun onOverlayLottieAnimationComplete(data: TimerSnippetDataType3?) {
        impl.onOverlayLottieAnimationComplete(data)
    }

    override fun onPillSnippetType1Clicked(data: PillSnippetType1Data?) {
        impl.onPillSnippetType1Clicked(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        impl.onProgressSnippetType1RightButtonClicked(data)
    }

    override fun onRestaurantClick(
        resData: ZResCardBaseData?,
        textButtonData: ActionItemData?,
        overlayIconData: ActionItemData?
    ) {
        impl.onRestaurantClick(resData, textButtonData, overlayIconData)
    }

    override fun onPlanWidgetSnippetType3Click(
        view: View,
        data: PlanWidgetSnippetDataType3?
    ) {
        impl.onPlanWidgetSnippetType3Click(view, data)
    }

    /**
     * Player listener callbacks from ExoPlayer start here and are left empty on purpose, so no
     * player event ever reaches `impl` through this class. A subclass that needs playback state,
     * errors or metadata must override the method itself; forwarding one later would change
     * behaviour for every feed screen built on this class.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    /**
     * Both error callbacks are empty, so a playback error stops here unless a subclass overrides
     * one of them. If only one is overridden, the other still ends here.
     */
    override fun onPlayerError(error: PlaybackException?) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    /**
     * Kept as an empty override of ExoPlayer's deprecated callback. The annotation carries the
     * deprecation over to this class without any behaviour attached to it.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * Both `position` and `value` are passed on untouched; this class does not check either of
     * them against the switch data.
     */
    override fun onPositionSelected(position: Int, value: Int, data: ZTvSwitchDataWithEndText) {
        impl.onPositionSelected(position, value, data)
    }

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        impl.onProgressSnippetType1AnimationFinished(data)
    }

    /**
     * Forwarded like the click callbacks. This class keeps no state of its own, so there is
     * nothing here to clear before or after `impl` runs.
     */
    override fun onProviderCleared() {
        impl.onProviderCleared()
    }

    /**
     * The only snippet click in this class that is not forwarded: a button click on radio button
     * type 3 ends here, while its selection change on the next method still reaches `impl`. A
     * screen that needs the button click must override this method.
     */
    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {}

    override fun onRadioButtonSnippet3SelectedChanged(itemClicked: ZRadioButton3Data?) {
        impl.onRadioButtonSnippet3SelectedChanged(itemClicked)
    }

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {
        impl.onRadioButtonSnippet5ButtonClicked(data)
    }

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {
        impl.onRadioButtonSnippet5SelectedChanged(data)
    }

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {
        impl.onRadioButtonSnippet6SelectedChanged(data)
    }

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {
        impl.onRadioButtonSnippet7SelectedChanged(data)
    }

    /**
     * Here and in `onRightTextTapped` the action item is non-null, unlike most callbacks in this
     * class, so `impl` can read it without a null check.
     */
    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        impl.onRatingInfoClicked(actionItemData)
    }

    override fun onRatingSelected(value: Int, text: String?) {
        impl.onRatingSelected(value, text)
    }

    /**
     * First-frame and repeat-mode events end here like the other player callbacks. `impl` cannot
     * react to the first rendered frame through this class.
     */
    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onResV2Type7BottomItemClicked(clickedItem: ActionItemData?) {
        impl.onResV2Type7BottomItemClicked(clickedItem)
    }

    override fun onResetTipButtonClicked(item: TipsSnippetDataType3?) {
        impl.onResetTipButtonClicked(item)
    }

    override fun onRetryClicked() {
        impl.onRetryClicked()
    }

    override fun onRightActionClicked(item: SectionHeaderVR.Data?) {
        impl.onRightActionClicked(item)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        impl.onRightButtonClicked(data)
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        impl.onRightIconClicked(data)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        impl.onRightTextTapped(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        actionItemData: ActionItemData?,
        data: ZSavingSnippetDataType1?
    ) {
        impl.onSavingsSnippetBottomContainerClicked(actionItemData, data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        impl.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        impl.onScratchCardSnippetType1Clicked(data)
    }

    /**
     * Seek increment changes are ignored here in both directions. Neither millisecond value
     * reaches `impl`.
     */
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {
        impl.onShareButtonTapped(data)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSingleImageClicked(actionItemData: ActionItemData?) {
        impl.onSingleImageClicked(actionItemData)
    }

    /**
     * The only snippet callback that does not call `impl`: the tag's action item goes to
     * `resolveActionItem` instead. An override of `onSingleTagItemClicked` in `impl` is therefore
     * never reached from this class.
     */
    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        resolveActionItem(extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSlotSelectionMade() {
        impl.onSlotSelectionMade()
    }

    override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {
        impl.onSnackbarType4SnippetImpression(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        impl.onSnippet37BottomButtonClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        impl.onSnippetClicked(data)
    }

    override fun onSnippetDismissed(snippetData: ImageTextSnippetDataType24?) {
        impl.onSnippetDismissed(snippetData)
    }

    override fun onSnippetHeaderClicked(actionItemData: ActionItemData?) {
        impl.onSnippetHeaderClicked(actionItemData)
    }

    override fun onSnippetType32BottomButtonClicked(item: ImageTextSnippetDataType32?) {
        impl.onSnippetType32BottomButtonClicked(item)
    }

    override fun onSnippetType32BottomRightButtonClicked(item: ImageTextSnippetDataType32?) {
        impl.onSnippetType32BottomRightButtonClicked(item)
    }

    override fun onSnippetType32Clicked(item: ImageTextSnippetDataType32?) {
        impl.onSnippetType32Clicked(item)
    }

    override fun onSnippetType37Clicked(
        actionItemData: ActionItemData?,
        data: ImageTextSnippetDataType37
    ) {
        impl.onSnippetType37Clicked(actionItemData, data)
    }

    override fun onSnippetType37RightButtonClicked(
        actionItemData: ActionItemData?,
        imageTextSnippetDataType37: ImageTextSnippetDataType37?
    ) {
        impl.onSnippetType37RightButtonClicked(actionItemData, imageTextSnippetDataType37)
    }

    override fun onSnippetType37TimerEnd(actionDataOnEnd: ActionItemData?) {
        impl.onSnippetType37TimerEnd(actionDataOnEnd)
    }

    /**
     * The callback is passed through and never called here, so calling it with the toggle result
     * is left to `impl`. If `impl` never calls it, the toggle view gets no answer.
     */
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: Function1<Boolean, Unit>
    ) {
        impl.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    override fun onSnippetType48Clicked(
        clickedItem: ActionItemData?,
        snippetData: ImageTextSnippetDataType48?
    ) {
        impl.onSnippetType48Clicked(clickedItem, snippetData)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        impl.onStaggeredRvSnippetType1itemClicked(data)
    }

    override fun onStepperDecrementIconClicked(item: InteractiveSnippetDataType3?) {
        impl.onStepperDecrementIconClicked(item)
    }

    override fun onStepperIncrementIconClicked(item: InteractiveSnippetDataType3?) {
        impl.onStepperIncrementIconClicked(item)
    }

    override fun onSubItemButtonClicked(item: ActionItemData?) {
        impl.onSubItemButtonClicked(item)
    }

    override fun onSubtitleIconClicked(actionItemData: ActionItemData?) {
        impl.onSubtitleIconClicked(actionItemData)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        impl.onSuffixButtonClicked(data)
    }

    /**
     * Surface size changes are not forwarded; the width and height reach only a subclass that
     * overrides this method.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onSwitchClicked(view: View, snippetData: ActionSnippetType4Data?) {
        impl.onSwitchClicked(view, snippetData)
    }

    override fun onTabLayoutScrolled(firstVisibleItem: Int) {
        impl.onTabLayoutScrolled(firstVisibleItem)
    }

    /**
     * `position` is nullable and goes to `impl` as is, so null must be handled there.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?,
        position: Int?
    ) {
        impl.onTabSnippetItemClicked(baseTabSnippetData, data, position)
    }

    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?
    ) {
        impl.onTabSnippetItemUnSelected(baseTabSnippetData, data)
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        impl.onTagLayoutType1Clicked(data)
    }

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        impl.onTagLayoutType2Clicked(data)
    }

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {
        impl.onTagLayoutType3ActionClicked(data)
    }

    override fun onTextButtonSnippetType5Clicked(itemData: ActionItemData?) {
        impl.onTextButtonSnippetType5Clicked(itemData)
    }

    override fun onTextButtonType3ButtonClicked(actionItemData: ActionItemData?) {
        impl.onTextButtonType3ButtonClicked(actionItemData)
    }

    override fun onTextButtonType3Clicked(actionItemData: ActionItemData?) {
        impl.onTextButtonType3Clicked(actionItemData)
    }

    override fun onTextChanged(text: String?) {
        impl.onTextChanged(text)
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        impl.onTextClicked(view, data)
    }

    override fun onTextFieldFocusChange(hasFocus: Boolean) {
        impl.onTextFieldFocusChange(hasFocus)
    }

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
        impl.onTextParentClicked(view, data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        impl.onTextSnippetType10Clicked(data)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        impl.onTextSnippetType13Clicked(data)
    }
    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        impl.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        impl.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(clickedItem: ActionItemData?) {
        impl.onTextSnippetType15TitleButtonClicked(clickedItem)
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
        impl.onTextSnippetType16Clicked(data)
    }

}
