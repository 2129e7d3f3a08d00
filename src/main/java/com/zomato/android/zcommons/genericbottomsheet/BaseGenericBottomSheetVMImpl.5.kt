package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import com.google.android.exoplayer2.Timeline
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Every snippet callback is forwarded unchanged to snippetInteractionProvider. Nothing is
 * null-checked, copied, filtered or reordered, so the delegate receives exactly what the snippet
 * sent. The player callbacks (first frame, repeat, seek, shuffle, skip silence, surface size,
 * timeline) have empty bodies and never reach the delegate. This class is itself an
 * IBaseCommonSnippetInteractionProvider, so passing an instance in as its own provider would make
 * every forwarded call recurse until the stack overflows.
 */
class BaseGenericBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
) : BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider, BaseGenericBottomSheetVM {

    override fun onRadioButtonSnippet5ButtonClicked(item: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(item)
    }

    override fun onRadioButtonSnippet5SelectedChanged(item: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(item)
    }

    override fun onRadioButtonSnippet6SelectedChanged(item: ZRadioButton6Data?) {
        snippetInteractionProvider.onRadioButtonSnippet6SelectedChanged(item)
    }

    override fun onRadioButtonSnippet7SelectedChanged(item: ZRadioButton7Data?) {
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(item)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)
    }

    /**
     * rating is passed on without any range check, and ratingInfoText may be null. Any clamping
     * has to happen in the delegate.
     */
    override fun onRatingSelected(rating: Int, ratingInfoText: String?) {
        snippetInteractionProvider.onRatingSelected(rating, ratingInfoText)
    }

    /**
     * The first-frame event ends here and is not forwarded. A delegate that needs it must be
     * reached some other way.
     */
    override fun onRenderedFirstFrame() {
        //not required
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        //not required
    }

    override fun onResV2Type7BottomItemClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onResV2Type7BottomItemClicked(actionData)
    }

    override fun onResetTipButtonClicked(data: TipsSnippetDataType3?) {
        snippetInteractionProvider.onResetTipButtonClicked(data)
    }

    /**
     * Three nullable arguments are forwarded in the same order, so swapping mainActionData and
     * additionalActionData would change which action the delegate runs.
     */
    override fun onRestaurantClick(resCardData: ZResCardBaseData?, mainActionData: ActionItemData?, additionalActionData: ActionItemData?) {
        snippetInteractionProvider.onRestaurantClick(resCardData, mainActionData, additionalActionData)
    }

    /**
     * A retry is forwarded with no state reset here.
     */
    override fun onRetryClicked() {
        snippetInteractionProvider.onRetryClicked()
    }

    override fun onRiderTipAmountClicked(data: ActionItemData?, item: ZTipPillViewData?) {
        snippetInteractionProvider.onRiderTipAmountClicked(data, item)
    }

    override fun onRightActionClicked(rightAction: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onRightActionClicked(rightAction)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightIconClicked(item: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onRightIconClicked(item)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRightTextTapped(actionItemData)
    }

    /**
     * extraData comes before data here, the reverse of most other two-argument calls in this
     * class.
     */
    override fun onSavingsSnippetBottomContainerClicked(extraData: ActionItemData?, data: ZSavingSnippetDataType1?) {
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(extraData, data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(data)
    }

    /**
     * The seek-back increment is dropped, so the delegate never learns the new step in
     * milliseconds.
     */
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // not required
    }

    /**
     * The seek-forward increment is likewise dropped, so any seek step the delegate keeps can go
     * stale.
     */
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // not required
    }

    override fun onSeekProcessed() {
        // not required
    }

    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onShareButtonTapped(type)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // not required
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSingleImageClicked(data)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        snippetInteractionProvider.onSingleTagItemClicked(extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // not required
    }

    /**
     * No slot data is passed, so the delegate must already know the selection.
     */
    override fun onSlotSelectionMade() {
        snippetInteractionProvider.onSlotSelectionMade()
    }

    /**
     * Impressions are forwarded each time the snippet reports one. No deduplication happens at
     * this layer.
     */
    override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {
        snippetInteractionProvider.onSnackbarType4SnippetImpression(data)
    }

    /**
     * data is non-null here, unlike the type 32 bottom button, whose data is nullable.
     */
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    /**
     * A dismissal is forwarded even when item is null.
     */
    override fun onSnippetDismissed(item: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetDismissed(item)
    }

    override fun onSnippetHeaderClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetHeaderClicked(data)
    }

    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomButtonClicked(data)
    }

    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomRightButtonClicked(data)
    }

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32Clicked(data)
    }

    override fun onSnippetType37Clicked(actionData: ActionItemData?, data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippetType37Clicked(actionData, data)
    }

    /**
     * data is the action and item is the snippet. Both are nullable and are passed in this order.
     */
    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, item: ImageTextSnippetDataType37?) {
        snippetInteractionProvider.onSnippetType37RightButtonClicked(data, item)
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetType37TimerEnd(data)
    }

    /**
     * callBack is handed on without being invoked here. The snippet learns the toggle result only
     * if the delegate calls it. Wrapping or dropping it at this layer would leave the toggle
     * without an answer.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: ((Boolean) -> Unit)) {
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    /**
     * The action comes first and the snippet data second, matching the type 37 right button.
     */
    override fun onSnippetType48Clicked(data: ActionItemData?, item: ImageTextSnippetDataType48?) {
        snippetInteractionProvider.onSnippetType48Clicked(data, item)
    }

    override fun onStaggeredRvSnippetType1itemClicked(extraData: ActionItemData?) {
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(extraData)
    }

    /**
     * The stepper count is not changed here. Decrement bounds, such as not going below zero,
     * belong to the delegate.
     */
    override fun onStepperDecrementIconClicked(item: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperDecrementIconClicked(item)
    }

    /**
     * Likewise no upper bound is applied here. The increment is only reported.
     */
    override fun onStepperIncrementIconClicked(item: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperIncrementIconClicked(item)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(data)
    }

    /**
     * Surface width and height are ignored. A layout that depends on video size gets no update
     * through this path.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // not required
    }

    /**
     * The live View is handed to the delegate along with nullable data.
     */
    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, data)
    }

    override fun onTabLayoutScrolled(position: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(position)
    }

    /**
     * position is nullable and is not defaulted, so a null position reaches the delegate
     * unchanged.
     */
    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, selectedItem: BaseTabSnippetItem?, position: Int?) {
        snippetInteractionProvider.onTabSnippetItemClicked(baseTabSnippetData, selectedItem, position)
    }

    /**
     * An unselect is reported separately from the click on the new item. The delegate sees both
     * calls in whatever order the tab snippet makes them.
     */
    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, unSelectedItem: BaseTabSnippetItem?) {
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, unSelectedItem)
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(data)
    }

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(data)
    }

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(data)
    }

    override fun onTextButtonSnippetType5Clicked(buttonActionData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(buttonActionData)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(data)
    }

    /**
     * Every text change is forwarded immediately with no debounce, and newText may be null.
     */
    override fun onTextChanged(newText: String?) {
        snippetInteractionProvider.onTextChanged(newText)
    }

    /**
     * The delegate receives the clicked View itself, not a copy of its state.
     */
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextClicked(view, data)
    }

    /**
     * Focus gain and focus loss are both forwarded, so the delegate gets one call per change.
     */
    override fun onTextFieldFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)
    }

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextParentClicked(view, data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        snippetInteractionProvider.onTextSnippetType10Clicked(data)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        snippetInteractionProvider.onTextSnippetType13Clicked(data)
    }

    override fun onTextSnippetType15Clicked(item: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(item)
    }

    override fun onTextSnippetType15RightButtonClicked(item: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(item)
    }

    override fun onTextSnippetType15TitleButtonClicked(buttonAction: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(buttonAction)
    }

    override fun onTextSnippetType16Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(actionItemData)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        snippetInteractionProvider.onTextSnippetType20Clicked(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        snippetInteractionProvider.onTextSnippetType3Click(data)
    }

    /**
     * actionCallback is nullable and is passed through as is, so the delegate must handle a
     * missing callback itself.
     */
    override fun onTextSnippetType3RightIconClick(clickActionData: ActionItemData?, actionCallback: ActionCallback?) {
        snippetInteractionProvider.onTextSnippetType3RightIconClick(clickActionData, actionCallback)
    }

    override fun onTextSnippetType5Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType5Clicked(actionItemData)
    }

    /**
     * newRating is forwarded without validation, alongside a possibly null data.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, newRating: Int) {
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, newRating)
    }

    override fun onTicketSnippetType3Click(item: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(item)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(item)
    }

    override fun onTicketSnippetType5Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5Clicked(item)
    }

    override fun onTicketSnippetType6BottomButtonClicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(item)
    }

    override fun onTicketSnippetType6Clicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(item)
    }

    override fun onTicketSnippetType7Click(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType7Click(item)
    }

    override fun onTicketSnippetType8Clicked(item: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(item)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    /**
     * timeline may be null. Timeline changes stop at this class, so the delegate cannot observe
     * them through this view model.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {
        // not required
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(data)
    }

    override fun onTimelineFooterRightIconClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(actionData)
    }

    /**
     * The four arguments keep their order, and isChecked is the state the snippet reports.
     * notificationID may be null.
     */
    override fun onTimelineType1RightIconClicked(extraData: ActionItemData?, data: TimelineDataType1?, isChecked: Boolean, notificationID: String?) {
        snippetInteractionProvider.onTimelineType1RightIconClicked(extraData, data, isChecked, notificationID)
    }

    override fun onTimelineType3Clicked(extraData: TimelineDataType3?) {
        snippetInteractionProvider.onTimelineType3Clicked(extraData)
    }

    override fun onTimelineType3RightButtonClicked(extraData: ButtonData?) {
        snippetInteractionProvider.onTimelineType3RightButtonClicked(extraData)
    }

    override fun onTimerFinish(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTimerFinish(actionItemData)
    }

    /**
     * isChecked is a nullable Boolean, so the delegate sees three states: true, false and null.
     */
    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ApplyClicked(item: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(item)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    /**
     * tipAmount stays a String and is not parsed here. A null, empty or non-numeric amount is the
     * delegate's to reject.
     */
    override fun onTipsSnippetType1Click(item: ZTipPillViewData?, tipAmount: String?) {
        snippetInteractionProvider.onTipsSnippetType1Click(item, tipAmount)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(buttonData: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(buttonData)
    }

    /**
     * show is forwarded as given. Whether the keyboard actually opens or closes is up to the
     * delegate.
     */
    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(show)
    }

    override fun onTipsSnippetType2ApplyClicked(item: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(item)
    }

    /**
     * Same as the type 1 path: tipAmount reaches the delegate as raw text, unparsed.
     */
    override fun onTipsSnippetType2TipClicked(item: ZTipPillViewData?, tipAmount: String?) {
        snippetInteractionProvider.onTipsSnippetType2TipClicked(item, tipAmount)
    }

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(show)
    }

    /**
     * All three values go through unchanged, and both data and item may be null.
     */
    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        item: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, data, item)
    }


}
