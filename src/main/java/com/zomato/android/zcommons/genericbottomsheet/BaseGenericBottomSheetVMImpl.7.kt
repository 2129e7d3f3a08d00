package com.zomato.android.zcommons.genericbottomsheet

import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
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
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

/**
 * View model for the generic bottom sheet that is itself an IBaseCommonSnippetInteractionProvider.
 * Each callback, apart from onVolumeChanged and onVideoSizeChanged, is handed straight to the
 * injected snippetInteractionProvider. This lets the sheet give this object to snippets as their
 * listener while the real handling stays in the injected provider. The class is open and none of
 * the overrides are marked final, so a subclass can replace any single callback. Such an override
 * skips the forwarding unless it calls super. The class keeps no state of its own, so call order
 * between callbacks is whatever the snippets produce.
 */
open class BaseGenericBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
) : BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider, BaseGenericBottomSheetVM {
    /**
     * Arguments go through untouched, nulls included; no callback here checks or filters them.
     * What a null item or button means is decided entirely by the provider.
     */
    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22ButtonClick(data)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(
        data: ActionItemData?,
        type: V3ImageTextSnippetType6Data?
    ) {
        // Both values are forwarded in the same order they arrive, action data first and then the
        // snippet data.
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(data, type)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(data)
    }

    /**
     * Both the action data and the type 32 data may be null and are forwarded as a pair.
     */
    override fun onV3ImageTextSnippetType32Click(data: ActionItemData?, type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32Click(data, type)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(type)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(data)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(type: V3ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV3ImageTextSnippetType16ButtonClick(type)
    }

    override fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(type)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(type)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(type)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22RightIconClick(data)
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(data)
    }

    override fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(iconData)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType15Click(item: V3ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onV3ImageTextSnippetType15Click(item)
    }

    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(data)
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(data)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12Subtitle4Expanded(item)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    /**
     * Both values go to the provider in the order received, action data first and then the type 60
     * item.
     */
    override fun onV3Type60BottomButtonClicked(data: ActionItemData?, item: ZV3ImageTextSnippetDataType60?) {
        snippetInteractionProvider.onV3Type60BottomButtonClicked(data, item)
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?) {
        snippetInteractionProvider.onV2TitleSubtitleSnippetType84Interacted(data)
    }

    override fun onV3Type60Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type60Clicked(data)
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(type)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8StoryOpenClicked(data)
    }

    override fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(data)
    }

    override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(data)
    }

    override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(data)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onV2Type29ItemClicked(data)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(data)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(data)
    }

    /**
     * The item is non-null here, unlike most callbacks in this class, so Kotlin's null check runs
     * on entry. The long-press flag is passed on unchanged.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isLongCLick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, isLongCLick)
    }

    /**
     * Same long-click flag as the type 30 stepper, but the type 49 data may be null.
     */
    override fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, isLongCLick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(type, isLongCLick)
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(type)
    }

    override fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(type)
    }

    /**
     * Type 30 click, left button and right button all take a non-null item, matching the stepper
     * callback above.
     */
    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isLongCLick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, isLongCLick)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrementFail(type)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperDecrease(type)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(data)
    }

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22Click(type)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(item: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(item)
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        snippetInteractionProvider.onV2Type13ItemClicked(type)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72CheckBoxOrSnippetClicked(type)
    }

    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72BottomButtonClicked(type)
    }

    /**
     * The String type is forwarded as received; this class does not read it or match it against
     * any value.
     */
    override fun onV2Type13RightButtonClicked(data: ButtonData?, type: String?) {
        snippetInteractionProvider.onV2Type13RightButtonClicked(data, type)
    }

    /**
     * The long-click flag is forwarded as given, without being read here.
     */
    override fun onV3ImageTextSnippetType21Clicked(data: V3ImageTextSnippetDataType21?, isLongClick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Clicked(data, isLongClick)
    }

    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {
        snippetInteractionProvider.onV2TextSnippetType83Interaction(data)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21IncrementFailed(data)
    }

    override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Decremented(data)
    }

    override fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(data)
    }

    /**
     * The Boolean named type is forwarded without being read; its meaning is defined by the
     * provider.
     */
    override fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, type: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(data, type)
    }

    override fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(data)
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(data)
    }

    override fun onV3ImageTextSnippetType48Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(data)
    }

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?) {
        snippetInteractionProvider.onV2Type71SnippetClick(data)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV2Type71ButtonClick(data)
    }

    override fun onVideoCompleted(videoId: String?, type: String?) {
        snippetInteractionProvider.onVideoCompleted(videoId, type)
    }

    /**
     * The position is a Long and is passed through without any unit conversion or clamping.
     */
    override fun onVideoCarouselPositionChange(videoId: String?, isAutoplay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(videoId, isAutoplay, position)
    }

    /**
     * Separate from onVideoCarouselPositionChange above; both are forwarded unchanged, and this
     * class never merges or throttles them.
     */
    override fun onVideoCarouselPositionUpdate(videoId: String?, isAutoplay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(videoId, isAutoplay, position)
    }

    override fun onZAccordionSnippetType10ContainerClicked(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(item)
    }

    override fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(item)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        data: ActionItemData?,
        viewPagerSnippetType6Data: ViewPagerSnippetType6Data?
    ) {
        // Argument order matches the provider's signature, action data first and then the pager
        // data.
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(
            data,
            viewPagerSnippetType6Data
        )
    }

    override fun onZAccordionSnippetType10Toggled(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(item)
    }

    /**
     * The url is non-null for this callback and for onVideoEnded, unlike the nullable videoId in
     * the other video callbacks.
     */
    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    /**
     * The Boolean comes from the provider and is returned as is. This class adds no default of its
     * own, so the caller sees exactly the provider's answer.
     */
    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(data)
    }

    /**
     * Deliberately empty: volume changes stop here and are never passed to
     * snippetInteractionProvider. A subclass that needs them has to override this method.
     */
    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * Also empty, so video size changes, including a null VideoSize, never reach
     * snippetInteractionProvider. A subclass that needs them has to override this method.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize?) {
    }

    override fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType67Click(data)
    }

    override fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType66Click(data)
    }

    override fun onVideoSoundToggled(isSoundEnabled: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isSoundEnabled)
    }

    /**
     * The videoId travels with the action data and may be null independently of it; the impression
     * callback below uses the same pair.
     */
    override fun onVideoSnippetType4Clicked(data: ActionItemData?, videoId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(data, videoId)
    }

    /**
     * Action data comes first and the showcase data second, the same order as the provider call
     * below.
     */
    override fun onVideoShowcaseButtonClicked(
        data: ActionItemData?,
        zVideoShowcaseSnippetData: ZVideoShowcaseSnippetData?
    ) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(data, zVideoShowcaseSnippetData)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, videoId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(data, videoId)
    }
}
