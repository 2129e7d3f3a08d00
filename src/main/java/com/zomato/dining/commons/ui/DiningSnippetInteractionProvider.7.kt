package com.zomato.dining.commons.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData

// Each handler passes the snippet's click action on to the action handler, or hands it
// to handleActionItemData together with the activity supplied by withActiveActivity.
open class DiningSnippetInteractionProvider :
    BaseCommonsSnippetInteraction(),
    IDiningSnippetInteractionProvider {

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {
        // The button's action wins. The snippet's own clickAction is used only when buttonData or
        // its clickAction is null. Both null hands null to handleAction.
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.buttonData?.clickAction ?: data?.clickAction)
    }

    /**
     * Type 21 decrements and failed increments produce no action.
     */
    override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?) {
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?) {
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?) {
        // Type 24 actions go to handleActionItemData with the activity from withActiveActivity,
        // not through ActionHandlerUtils like most handlers here.
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?) {
        // The left and right buttons each dispatch only their own clickAction, never the
        // snippet-level one.
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?) {
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.rightButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType28Click(it: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, it)
    }

    /**
     * Type 30 decrements and failed increments are no-ops, returning Unit.
     */
    override fun onV3ImageTextSnippetType30Decremented(
        data: V3ImageTextSnippetDataType30?
    ) = Unit

    override fun onV3ImageTextSnippetType30IncrementFailed(
        data: V3ImageTextSnippetDataType30?
    ) = Unit

    override fun onV3ImageTextSnippetType31Clicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    /**
     * snippetData is not read; only actionItemData is dispatched.
     */
    override fun onV3ImageTextSnippetType32Click(
        actionItemData: ActionItemData?,
        snippetData: ZV3ImageTextSnippetDataType32?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(
        data: ZV3ImageTextSnippetDataType32?
    ) {
        // Decrease and increase dispatch the same stepperData.clickAction, so the direction is not
        // part of what is passed on here.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.stepperData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(
        data: ZV3ImageTextSnippetDataType32?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.stepperData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(
        data: ZV3ImageTextSnippetDataType32?
    ) {
        // A failed increment uses the action from limitConfigData, not the stepper's own
        // clickAction.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.stepperData?.limitConfigData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType40Click(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    /**
     * The snippet data is not read; only actionItemData is dispatched.
     */
    override fun onV3ImageTextSnippetType6ButtonClicked(
        actionItemData: ActionItemData?,
        v3ImageTextSnippetType6Data: V3ImageTextSnippetType6Data?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onVideoShowcaseButtonClicked(
        actionItemData: ActionItemData?,
        data: ZVideoShowcaseSnippetData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    /**
     * Video size, volume, impression and threshold events cause no action here.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    /**
     * url is not read; only actionData is dispatched.
     */
    override fun onVideoSnippetType4Clicked(actionData: ActionItemData?, url: String?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionData)
    }

    override fun onVideoSnippetType4Impression(actionData: ActionItemData?, url: String?) {
    }

    override fun onVideoThresholdReached(actionData: ActionItemData?) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    /**
     * Only the bottom container's clickAction is used. A tap elsewhere on the rail goes to
     * onZInfoRailType14Clicked with the rail's own clickAction.
     */
    override fun onZInfoRailType14BottomContainerClicked(
        data: InfoRailType14Data?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.bottomContainer?.clickAction
        )
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    /**
     * Focus and text changes on input type 5 produce no action, and eventId is not dispatched.
     */
    override fun onZInputType5FocusChanged(boolean: Boolean?) {
    }

    override fun onZInputType5TextChanged(
        enteredText: String?,
        eventId: ActionItemData?,
        data: InputTextSnippetType5Data?
    ) {
    }

    /**
     * tabId and tenure are not read; only the non-null data action is dispatched.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        tenure: String?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data
        )
    }

    /**
     * Selecting a plan item or checking a radio button produces no action.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, tenure: String?) {
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextButtonSnippetType6TitleClicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        // actionItemData is non-null here, so the action is passed on unchanged.
        withActiveActivity { handleActionItemData(it, actionItemData) }
    }

    /**
     * A ticker click dispatches the bottom button's clickAction, not an action on the ticker data
     * itself.
     */
    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.bottomButton?.clickAction
        )
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    /**
     * The second bottom button receives its action directly, while the first one reads it from
     * data.bottomContainer.button.
     */
    override fun onZTicketSnippetType2BottomButton2Clicked(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            actionItemData
        )
    }

    /**
     * Null data, bottomContainer or button passes null to handleAction.
     */
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.bottomContainer?.button?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    /**
     * view is not read; only data.clickAction is dispatched.
     */
    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        data: V2ImageTextSnippetDataType20?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(
        data: V2ImageTextSnippetDataType20?
    ) {
        // Only the copy icon's clickAction is dispatched; no copying happens in this method
        // itself.
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.copyContainer?.copyIcon?.clickAction)
    }

    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        // This goes through handleActionItemData with the active activity, unlike the type 18 to
        // 20 handlers, which use ActionHandlerUtils.
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(
        data: ZV2ImageTextSnippetDataType27?
    ) {
        // Only the stepper's clickAction is dispatched, and only a decrease is handled for type 27
        // in this class.
        withActiveActivity { handleActionItemData(it, data?.stepper?.clickAction) }
    }

}
