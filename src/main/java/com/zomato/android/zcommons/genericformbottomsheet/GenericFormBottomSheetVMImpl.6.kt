package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.CrystalSectionVisibility
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.RadioButton7Data
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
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
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

/**
 * Bottom-sheet view model that also acts as the snippet interaction provider. Nearly every
 * callback is passed straight to snippetInteractionProvider with its arguments unchanged. The
 * exceptions are tab deselection, which edits currentBottomSheetData; timer finish, which may
 * raise an overlay; and the player callbacks, which do nothing.
 */
class GenericFormBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
) : BaseCommonsKitViewModel(), GenericFormBottomSheetVM,
    IBaseCommonSnippetInteractionProvider {

    private var selectedTabInfo: TabSelectedInfo? = null
    /**
     * Read on tab deselection to find the sections to reset. While it is null, that handler
     * changes nothing.
     */
    private var currentBottomSheetData: GenericFormBottomSheetData? = null

    // When the selected tab is deselected, clears the default selection of its radio button
    // in every section listed by the tab's visibility action.
    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?
    ) {
        // Proceeds only when the click action is an UpdateSectionVisibilityAction and the
        // deselected item is the tab recorded as selected. Any other deselection leaves the sheet
        // data untouched. If both ids are null they compare equal and the block still runs.
        item?.clickAction?.actionData?.takeIf { actionData ->
            actionData is UpdateSectionVisibilityAction &&
                item.id == getSelectedTabInfo()?.tabId
        }?.also { actionData ->
            val updateSectionVisibilityAction = actionData as? UpdateSectionVisibilityAction
            // Null when the action carries no visibility list. In that case no section matches and
            // nothing is reset.
            val sectionVisibilities =
                updateSectionVisibilityAction?.sectionVisibilityList
            val bottomSheetData =
                currentBottomSheetData
            // Null items or null entries are tolerated. Each entry is matched against the
            // visibility list by its layoutData id.
            bottomSheetData?.items?.forEach { data ->
                var crystalSectionVisibility: CrystalSectionVisibility? = null
                // return@forEach only ends the current lambda call, not the scan, so later entries
                // are still compared. Only whether some entry matched is used below, so this does
                // not change the outcome.
                sectionVisibilities?.forEach {
                    // Kotlin == treats two nulls as equal, so a visibility entry without an
                    // identifier also matches an item whose layoutData or layout id is null.
                    if (it.identifier == data?.layoutData?.id) {
                        crystalSectionVisibility = it
                        return@forEach
                    }
                }
                if (crystalSectionVisibility != null) {
                    // Only matched sections whose snippet data is a SnippetItemListResponse are
                    // walked. A matched section with any other snippet data is skipped without
                    // error.
                    val snippetData = data?.snippetData as? SnippetItemListResponse
                    snippetData?.itemList?.forEach { snippet ->
                        if (snippet is RadioButton7Data &&
                            snippet.id == getSelectedTabInfo()?.selectedElementId
                        ) {
                            // The flag is changed in place on the model object held by
                            // currentBottomSheetData. This method posts no update for the list.
                            snippet.defaultSelected = false
                        }
                    }
                }

            }
        }
    }

    /**
     * Pass-through. This and the other forwarding overrides add no checks, so null arguments reach
     * snippetInteractionProvider as given.
     */
    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(data)
    }

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(data)
    }

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(data)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(data)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(data)
    }

    override fun onTextChanged(text: String?) {
        snippetInteractionProvider.onTextChanged(text)
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextClicked(view, data)
    }

    override fun onTextFieldFocusChange(focused: Boolean) {
        snippetInteractionProvider.onTextFieldFocusChange(focused)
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

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(data)
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(data)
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

    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, actionCallback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType5Clicked(data)
    }

    override fun onTextSnippetType9RatingChanged(
        data: ZTextSnippetType9Data?,
        rating: Int
    ) {
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, rating)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(data)
    }

    override fun onTicketSnippetType5Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5Clicked(clickAction)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(data)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(data)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType7Click(data)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    /**
     * Player timeline and track callbacks are answered with no-ops. They are not passed on to
     * snippetInteractionProvider.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) = Unit

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(data)
    }

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(data)
    }

    override fun onTimelineType1RightIconClicked(
        data: ActionItemData?,
        type: TimelineDataType1?,
        isActive: Boolean,
        source: String?
    ) {
        snippetInteractionProvider.onTimelineType1RightIconClicked(
            data, type, isActive, source
        )
    }

    override fun onTimelineType3Clicked(data: TimelineDataType3?) {
        snippetInteractionProvider.onTimelineType3Clicked(data)
    }

    override fun onTimelineType3RightButtonClicked(action: ButtonData?) {
        snippetInteractionProvider.onTimelineType3RightButtonClicked(action)
    }

    /**
     * Handled here instead of forwarded. Only an ErrorType1Data payload is posted as the custom
     * overlay. Any other action data, or a null one, is dropped and never reaches
     * snippetInteractionProvider.
     */
    override fun onTimerFinish(data: ActionItemData?) {
        (data?.actionData as? ErrorType1Data)?.let {
            getCustomOverlayLiveData().value = it
        }
    }

    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, source: String?) {
        snippetInteractionProvider.onTipsSnippetType1Click(data, source)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(data)
    }

    override fun onTipsSnippetType1ToggleKeyboard(isKeyboardVisible: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(isKeyboardVisible)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, source: String?) {
        snippetInteractionProvider.onTipsSnippetType2TipClicked(data, source)
    }

    override fun onTipsSnippetType2ToggleKeyboard(isKeyboardVisible: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(isKeyboardVisible)
    }

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        snippetData: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, data, snippetData)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(
        data: ZTipPillViewData?,
        selectionStatus: Boolean
    ) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardTipClicked(data, selectionStatus)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, selectionStatus: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3TipClicked(data, selectionStatus)
    }

    override fun onTipsSnippetType3ToggleKeyboard(
        isKeyboardVisible: Boolean,
        view: View,
        snippetData: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(
            isKeyboardVisible,
            view,
            snippetData
        )
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        snippetInteractionProvider.onToggleInteracted(data, sourceId)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        snippetInteractionProvider.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        snippetInteractionProvider.onTooltipSnippetType2Clicked(data)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onTopRightButtonClicked(data)
    }

    override fun onTopRightCircularIconClicked(
        interactionType: String?,
        anchorView: View,
        data: IconData?
    ) {
        snippetInteractionProvider.onTopRightCircularIconClicked(interactionType, anchorView, data)
    }

    override fun onTopRightIconClicked(source: String?) {
        snippetInteractionProvider.onTopRightIconClicked(source)
    }

    /**
     * Ignored like onTimelineChanged and not forwarded.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) = Unit

    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        unselectedTab: TabsEmptyStateData?
    ) {
        snippetInteractionProvider.onTransactionTabSelected(tabData, unselectedTab)
    }

    /**
     * data is untyped and passed on as is. No type check happens here.
     */
    override fun onType14ItemClicked(data: Any?) {
        snippetInteractionProvider.onType14ItemClicked(data)
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(data)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(data)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(data)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(data)
    }

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(data)
    }

    override fun onType36ItemClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType36?,
        isChecked: Boolean
    ) {
        snippetInteractionProvider.onType36ItemClicked(data, type, isChecked)
    }

    override fun onType36ItemDecremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(item)
    }

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(type)
    }

    override fun onType36ItemIncremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(item)
    }

}
