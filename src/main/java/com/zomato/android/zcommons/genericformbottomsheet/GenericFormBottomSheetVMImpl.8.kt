package com.zomato.android.zcommons.genericformbottomsheet

import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type60.ZV3ImageTextSnippetDataType60
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

/**
 * Acts as the interaction provider for the bottom sheet's snippets while wrapping another
 * provider, snippetInteractionProvider. Almost every callback is passed on to it unchanged, with
 * the same arguments. The exceptions are radio button checks, which update LiveData here, and
 * volume and video-size changes, which are dropped. radioButtonStateChangeLD is supplied by
 * whoever constructs this class, and that caller observes it.
 */
class GenericFormBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
    val radioButtonStateChangeLD: MutableLiveData<Pair<ZRadioButtonData, Int>>,
) : GenericFormBottomSheetVM, BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider {

    override fun onZCheckBoxType3SnippetClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(clickAction)
    }

    override fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(clickAction)
    }

    /**
     * The Boolean result comes straight from the provider; this class adds no default or override
     * of its own.
     */
    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    /**
     * This is the only callback handled here rather than forwarded. snippetInteractionProvider
     * never receives radio button checks through this view model, so any handling it has for them
     * is not reached from this sheet.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        // The bottom button's enabled state follows only the most recently reported radio button.
        // A report with isSelected false disables it, regardless of what earlier reports said.
        bottomButtonEnabledLD.k(data.isSelected)
        // This runs after the enabled state has been pushed. A fresh pair is built on every call,
        // and position is kept next to the data so observers can tell which row changed.
        radioButtonStateChangeLD.i(Pair(data, position))
    }

    /**
     * Volume changes stop here and are not forwarded. onVideoSoundToggled, by contrast, does reach
     * the provider.
     */
    override fun onVolumeChanged(volume: Float) {}

    override fun onV3ImageTextSnippetType24LeftButtonClick(snippetData: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(snippetData)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(snippetData: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(snippetData)
    }

    override fun onVideoSoundToggled(isVideoMuted: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isVideoMuted)
    }

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(hasFocus)
    }

    /**
     * text, data and snippetData may each be null and are forwarded as they are, with no filtering
     * of empty or null text.
     */
    override fun onZInputType5TextChanged(text: String?, data: ActionItemData?, snippetData: InputTextSnippetType5Data?) {
        snippetInteractionProvider.onZInputType5TextChanged(text, data, snippetData)
    }

    /**
     * Video size changes stop here too and are not forwarded.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize?) {}

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(data)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(data)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(data)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(data)
    }

    /**
     * checksApi is passed through untouched, and nothing is checked here before forwarding.
     */
    override fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, checksApi: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(data, checksApi)
    }

    override fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(data)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(data)
    }

    override fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(iconData)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(button)
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(data)
    }

    /**
     * currentMediaTime is forwarded as received, with no conversion of units or range.
     */
    override fun onVideoCarouselPositionChange(
        url: String?,
        isPlaying: Boolean,
        currentMediaTime: Long
    ) {
        snippetInteractionProvider.onVideoCarouselPositionChange(url, isPlaying, currentMediaTime)
    }

    /**
     * seekTime is forwarded as received, and a null id is not filtered out.
     */
    override fun onVideoCarouselPositionUpdate(id: String?, isPlaying: Boolean, seekTime: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(id, isPlaying, seekTime)
    }

    override fun onVideoCompleted(containerId: String?, resId: String?) {
        snippetInteractionProvider.onVideoCompleted(containerId, resId)
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, interactionId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(data, interactionId)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, interactionId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(data, interactionId)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(actionItemData)
    }

    override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(data)
    }

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(data)
    }

    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(data)
    }

    /**
     * item is non-null, so Kotlin callers cannot pass a missing snippet here, while checksApi goes
     * through unchanged.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        checksApi: Boolean
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, checksApi)
    }

    /**
     * The non-null item parameter means a null snippet from a Kotlin caller is rejected at compile
     * time rather than forwarded.
     */
    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(snippetData)
    }

    /**
     * Both the non-null item and checksApi are forwarded without being inspected.
     */
    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, checksApi: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, checksApi)
    }

    /**
     * snippetData may be null here, unlike the type 30 click, and checksApi is passed on as
     * received.
     */
    override fun onV3ImageTextSnippetType49Clicked(snippetData: V3ImageTextSnippetDataType49?, checksApi: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(snippetData, checksApi)
    }

    override fun onV3ImageTextSnippetType66Click(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType66Click(clickAction)
    }

    override fun onV3ImageTextSnippetType49Decremented(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(snippetData)
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(data)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(snippetData)
    }

    override fun onV3ImageTextSnippetType30Decremented(snippetData: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(snippetData)
    }

    /**
     * clickAction and snippetData are forwarded as a pair, and either may be null.
     */
    override fun onV3ImageTextSnippetType6ButtonClicked(
        clickAction: ActionItemData?,
        snippetData: V3ImageTextSnippetType6Data?
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(clickAction, snippetData)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(snippetData: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(snippetData)
    }

    /**
     * actionItemData is non-null in this signature, so the provider always receives a value from
     * Kotlin callers.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onV3ImageTextType26BottomButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(clickAction)
    }

    override fun onV3ImageTextType26AddIconClick(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(clickAction)
    }

    override fun onV3ImageTextType26Click(snippetData: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(snippetData)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(item: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(item)
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(data)
    }

    /**
     * Both the action and the snippet data are forwarded together, even when either is null.
     */
    override fun onViewPagerSnippetType6BottomContainerButtonClicked(data: ActionItemData?, snippetData: ViewPagerSnippetType6Data?) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(data, snippetData)
    }

    /**
     * data and tabId are required, while type may be null; all three go to the provider unchanged.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, type: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, type)
    }

    /**
     * tabId is required and planId may be null; a null plan is forwarded rather than dropped.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, planId: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, planId)
    }

    override fun onZInfoRailType14BottomContainerClicked(infoRailData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(infoRailData)
    }

    override fun onZInfoRailType14Clicked(infoRailData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(infoRailData)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(data)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(snippetData)
    }

    override fun onV3Type60Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3Type60Clicked(clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(snippetData)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(snippetData)
    }

    /**
     * clickAction and snippetData are passed on as a pair, with no check that one matches the
     * other.
     */
    override fun onV3Type60BottomButtonClicked(clickAction: ActionItemData?, snippetData: ZV3ImageTextSnippetDataType60?) {
        snippetInteractionProvider.onV3Type60BottomButtonClicked(clickAction, snippetData)
    }

    override fun onV3Type50Clicked(snippetData: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(snippetData)
    }

    /**
     * The action and its snippet are forwarded together, and either may be null.
     */
    override fun onV3ImageTextSnippetType32Click(clickAction: ActionItemData?, snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32Click(clickAction, snippetData)
    }

    override fun onV3ImageTextSnippetType24Click(snippetData: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(snippetData)
    }

    override fun onZTagLayout5Clicked(tagLayoutData: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(tagLayoutData)
    }

    override fun onZTagLayout6Clicked(tagLayoutData: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(tagLayoutData)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType67Click(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType67Click(clickAction)
    }

    override fun onV3ImageTextSnippetType48Click(action: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(action)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(data)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(data)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType44Click(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(clickAction)
    }

    /**
     * The button's action and the showcase data both go to the provider unchanged, nulls included.
     */
    override fun onVideoShowcaseButtonClicked(data: ActionItemData?, videoShowcaseSnippetData: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(data, videoShowcaseSnippetData)
    }

    override fun onV3ImageTextSnippetType35Clicked(snippetData: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType31Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(clickAction)
    }
}
