package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.AddSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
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
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * View model for the generic form bottom sheet. It handles tab clicks and type-6 radio changes
 * itself and forwards most other snippet callbacks to snippetInteractionProvider.
 */
class GenericFormBottomSheetVMImpl :
    BaseCommonsKitViewModel(),
    GenericFormBottomSheetVM,
    IBaseCommonSnippetInteractionProvider {

    /**
     * Source of the sections filtered on tab clicks. While null, a tab click yields an empty page.
     */
    private var currentBottomSheetData: GenericFormBottomSheetData? = null
    /**
     * Must be assigned before any forwarded callback arrives, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
    private var baseTabSnippetInteraction: TabSnippetListener? = null
    /**
     * Items added or removed by type-6 radio actions. Must be assigned before those actions run,
     * or access throws.
     */
    private lateinit var additionalItems : ArrayList<SnippetResponseData>
    private lateinit var horizontalBottomButtons :  MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons>

    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        position: Int?,
    ) {
        item?.clickAction?.actionData?.let { actionData ->
            val isTabContainerClicked = actionData is UpdateSectionVisibilityAction
            if (isTabContainerClicked) {
                val sectionVisibilityAction =
                    if (isTabContainerClicked) actionData as UpdateSectionVisibilityAction else null
                val sectionVisibilityList = sectionVisibilityAction?.sectionVisibilityList
                val items = ArrayList<SnippetResponseData>()
                // Keep only the sections that the tapped tab makes visible
                currentBottomSheetData?.items?.forEach {
                    // A section is kept when its layout id equals any identifier in the visibility
                    // list. With a null list or no matches the page becomes empty.
                    if (sectionVisibilityList?.firstOrNull { element -> it.layoutData?.id == element.identifier } != null)
                        items.add(it)
                }
                // A null conversion result falls back to an empty list, so the page is cleared
                // rather than left showing the previous sections.
                val updatedList = toUniversalItems(items) ?: ArrayList()
                // Item states are applied before publishing, so observers never see the list
                // without its saved states.
                applyItemStates(updatedList)
                pageContent.value = updatedList
                // Tracking runs only when a header provider exists, and it must be initialised
                // before the event is sent.
                RequestHeaders.provider?.let {
                    it.ensureInitialized()
                    TrackingDispatcher.trackEvent(item, "tap", null, null, null)
                }
                // The external tab listener is told only after this view model has replaced the
                // page content.
                baseTabSnippetInteraction?.onTabSnippetItemClicked(baseTabSnippetData, item, position)
            } else {
                item?.clickAction?.let {
                    handleClickAction(it)
                }
            }
        }
        // The position is stored even when the item, its click action or its action data is null,
        // so the selection still moves.
        selectedTabPosition = position
    }

    /**
     * Forwarded unchanged, as are the other delegating callbacks below.
     */
    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(data)
    }

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {
        // The bottom button is enabled on every type-6 change, whatever the action type or even a
        // null click action.
        bottomButtonEnabledLD.postValue(true)
        data?.clickAction?.let { clickAction ->
            when (clickAction.actionType) {
                "update_action_button"-> {
                    (clickAction.actionData as? ButtonData)?.let {
                        // Slots are checked in order left, right, bottom, bottom2, and the first
                        // id match wins. A null id equals a null or absent slot id, so a button
                        // without an id lands in the left slot when that slot has no id.
                        if (it.identificationData?.id == getBottomSheetData?.horizontalBottomButtons?.leftButtonData?.identificationData?.id) {
                            // Both the LiveData and the stored sheet data are updated, so a later
                            // rebuild from getBottomSheetData keeps the new button.
                            horizontalBottomButtonLD.value = it
                            getBottomSheetData?.horizontalBottomButtons?.apply { leftButtonData = it }
                        } else if (it.identificationData?.id == getBottomSheetData?.horizontalBottomButtons?.rightButtonData?.identificationData?.id) {
                            horizontalBottomButton2LD.value = it
                            getBottomSheetData?.horizontalBottomButtons?.apply { rightButtonData = it }
                        } else if(it.identificationData?.id == getBottomSheetData?.bottomButton?.identificationData?.id) {
                            bottomButtonLD.value = it
                            getBottomSheetData?.bottomButton = it
                        } else if(it.identificationData?.id == getBottomSheetData?.bottomButton2?.identificationData?.id) {
                            bottomButton2LD.value = it
                            getBottomSheetData?.bottomButton2 = it
                        }
                    }
                }
                "remove_snippets" -> {
                    val actionData = clickAction.actionData
                    if (actionData is RemoveSnippetItemActionData) {
                        // Every snippet whose layout id matches is removed, including duplicates.
                        // With null ids nothing is removed and no action is resolved.
                        actionData.snippetIds?.let { snippetIds ->
                            snippetIds.forEach { snippetId ->
                                additionalItems.removeAll { snippet -> snippet.layoutData?.id == snippetId }
                            }
                            // The list is not republished here; the resolved action is left to its
                            // observer.
                            resolveClickAction.value = clickAction
                        }
                    }
                }
                "add_snippets" -> {
                    val actionData = clickAction.actionData
                    if (actionData is AddSnippetItemActionData) {
                        val newItemsToAdd = actionData.items

                        // Items already present are not added again
                        var shouldShowNewItems = true
                        newItemsToAdd?.let {
                            run {
                                for (i in it) {
                                    // contains() compares by equals. If any single incoming item
                                    // is already present, the whole batch is rejected, not just
                                    // that item.
                                    if (additionalItems.contains(i)) {
                                        shouldShowNewItems = false
                                        break
                                    }
                                }
                            }
                        }

                        if (shouldShowNewItems) {
                            newItemsToAdd?.let {
                                additionalItems.addAll(newItemsToAdd)
                            }
                        } else {
                            // The early return skips the addItemsLD refresh, but the radio state
                            // is still posted so the row reflects the tap.
                            radioButtonType6StateChangeLD.postValue(data)
                            return
                        }
                    }
                // The whole additionalItems list is converted and published again, not only the
                // new items. If conversion yields null, addItemsLD receives null. This runs even
                // when actionData is not AddSnippetItemActionData.
                val finalItems = toUniversalItems(additionalItems)
                finalItems?.let {
                    applyItemStates(it)
                }
                addItemsLD.value = finalItems
                }
                else -> resolveClickAction.value = clickAction
            }
        }
        // postValue is delivered later on the main thread. Observers therefore see the button and
        // item LiveData set with setValue above before this state change.
        radioButtonType6StateChangeLD.postValue(data)
    }

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(data)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)
    }

    override fun onRatingSelected(ratingValue: Int, postbackParams: String?) {
        snippetInteractionProvider.onRatingSelected(ratingValue, postbackParams)
    }

    /**
     * Left empty: no state in this class depends on this callback.
     */
    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onResV2Type7BottomItemClicked(data)
    }

    override fun onResetTipButtonClicked(snippetData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onResetTipButtonClicked(snippetData)
    }

    override fun onRestaurantClick(
        resData: ZResCardBaseData?,
        clickActionData: ActionItemData?,
        offerClickActionData: ActionItemData?,
    ) {
        snippetInteractionProvider.onRestaurantClick(resData, clickActionData, offerClickActionData)
    }

    override fun onRetryClicked() {
        snippetInteractionProvider.onRetryClicked()
    }

    override fun onRiderTipAmountClicked(clickAction: ActionItemData?, tipPillData: ZTipPillViewData?) {
        snippetInteractionProvider.onRiderTipAmountClicked(clickAction, tipPillData)
    }

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onRightActionClicked(data)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onRightIconClicked(data)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRightTextTapped(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        clickAction: ActionItemData?,
        data: ZSavingSnippetDataType1?,
    ) {
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(clickAction, data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(data)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onShareButtonTapped(data)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSingleImageClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onSingleImageClicked(clickAction)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        snippetInteractionProvider.onSingleTagItemClicked(extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSlotSelectionMade() {
        snippetInteractionProvider.onSlotSelectionMade()
    }

    override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {
        snippetInteractionProvider.onSnackbarType4SnippetImpression(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetDismissed(data)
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

    override fun onSnippetType37Clicked(clickAction: ActionItemData?, data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippetType37Clicked(clickAction, data)
    }

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, snippetData: ImageTextSnippetDataType37?) {
        snippetInteractionProvider.onSnippetType37RightButtonClicked(data, snippetData)
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetType37TimerEnd(data)
    }

    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit,
    ) {
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    override fun onSnippetType48Clicked(clickAction: ActionItemData?, data: ImageTextSnippetDataType48?) {
        snippetInteractionProvider.onSnippetType48Clicked(clickAction, data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(clickAction)
    }

    override fun onStepperDecrementIconClicked(snippetData: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperDecrementIconClicked(snippetData)
    }

    override fun onStepperIncrementIconClicked(snippetData: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperIncrementIconClicked(snippetData)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    override fun onSuffixButtonClicked(clickAction: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(clickAction)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, data)
    }

    override fun onTabLayoutScrolled(translationY: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(translationY)
    }

}
