package com.zomato.dining.commons.ui

import android.view.View
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import java.lang.ref.WeakReference

/**
 * Maps each snippet callback to the click action its data carries. The class is open, so a screen
 * can subclass it and replace any single handler. Nullable data, or a missing nested field, is
 * passed on as a null action rather than stopped here.
 */
open class DiningSnippetInteractionProvider : BaseCommonsSnippetInteraction(),
    IDiningSnippetInteractionProvider {

    /**
     * Unlike the sibling text-button handlers, this one runs inside withActiveActivity, even
     * though the block ignores its argument.
     */
    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        withActiveActivity {
            handleClickAction(data)
        }
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        handleClickAction(data.actionItemData)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        handleClickAction(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        handleClickAction(item?.clickAction)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        actionCallback: ActionCallback?
    ) {
        // Forwards the caller's callback by name; other handlers leave actionCallback at its
        // default.
        handleClickAction(data, actionCallback = actionCallback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    /**
     * The rating value is ignored, so every rating change dispatches the same clickAction.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        // handleActionItemData takes the block's argument as its first parameter, so these
        // handlers must stay inside withActiveActivity.
        withActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        handleClickAction(data?.bottomContainerData?.button?.clickAction)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * The player callbacks in this class have empty bodies, so timeline and track events cause no
     * action in this provider.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {
    }

    override fun onTimerFinish(data: ActionItemData?) {
    }

    /**
     * source is not used; only the pill's clickAction is dispatched.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, source: String?) {
        withActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        withActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        withActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    /**
     * Same payload as type 1, but dispatched through handleClickAction without withActiveActivity.
     */
    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, source: String?) {
        handleClickAction(data?.clickAction)
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        handleClickAction(clickAction)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        // Same as rightButton?.clickAction: a missing right button yields a null action.
        handleClickAction(data.rightButton?.let { it.clickAction })
    }

    /**
     * source and anchorView are unused; only the icon's clickAction matters.
     */
    override fun onTopRightCircularIconClicked(
        source: String?,
        anchorView: View,
        data: IconData?
    ) {
        handleClickAction(data?.clickAction)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {
    }

    /**
     * The suppression silences the warning about overriding a deprecated listener method; removing
     * it brings the warning back.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }

    override fun onTracksInfoChanged(tracksInfo: TracksInfo?) {
    }

    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        data: TabsEmptyStateData?
    ) {
    }

    /**
     * The item is untyped, so the safe cast turns any other type into a null action instead of
     * throwing ClassCastException.
     */
    override fun onType14ItemClicked(item: Any?) {
        handleClickAction((item as? ImageTextSnippetDataType14)?.clickAction)
    }

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {
        handleClickAction(type?.clickAction)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        handleClickAction(type?.clickAction)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * Decrement and failed-increment events for types 36 and 38 are deliberately no-ops here;
     * subclasses may override them.
     */
    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {
    }

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
    }

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
    }

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {
        handleClickAction(type?.clickAction)
    }

    override fun onType39RightButtonClicked(
        type: ImageTextSnippetDataType39?,
        actionCallback: ActionCallback?
    ) {
        // Uses the right button's own action, not the item's clickAction, and forwards
        // actionCallback.
        handleClickAction(type?.rightButton?.clickAction, actionCallback = actionCallback)
    }

    /**
     * Impressions are not recorded here; the view arrives as a WeakReference, so an override must
     * allow for get() returning null.
     */
    override fun onType39ViewImpression(
        view: WeakReference<View>,
        type: ImageTextSnippetDataType39?
    ) {
    }

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * Increase and decrease both dispatch the same stepperData.clickAction, so this provider does
     * not tell the two directions apart.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        withActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        withActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {
    handleClickAction(type?.clickAction)
    }
    /**
     * The right button, rightIcon1 and rightIcon2 each carry their own clickAction, separate from
     * the snippet's main clickAction.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        handleClickAction(type?.buttonData?.clickAction)
    }
    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickAction(type?.rightIcon1?.clickAction)
    }
    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickAction(type?.rightIcon2?.clickAction)
    }
}
