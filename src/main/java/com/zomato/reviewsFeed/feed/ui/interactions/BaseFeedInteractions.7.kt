package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type60.ZV3ImageTextSnippetDataType60
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

// Forwards snippet and video callbacks to the wrapped provider; video size and volume changes are ignored.
open class BaseFeedInteractions(private val impl: UILibBaseSnippetInteractionProvider) :
    UILibBaseSnippetInteractionProvider,
    TruncatedTextViewHolder.TruncatedTextListener,
    SnippetInteraction2,
    PersonSnippetViewHolder.PersonSnippetListener,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener {

    /**
     * Every forward below is a direct synchronous call. impl runs on the caller's thread, and any
     * exception it throws reaches the view that raised the event. Each override stays open in this
     * open class, so a subclass can intercept any single event before impl sees it.
     */
    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType66Click(data)
    }

    override fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType67Click(data)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(data: ActionItemData?, type: V3ImageTextSnippetType6Data?) {
        return impl.onV3ImageTextSnippetType6ButtonClicked(data, type)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        return impl.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType8ItemClicked(data)
    }

    override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        return impl.onV3ImageTextType26AddIconClick(data)
    }

    override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        return impl.onV3ImageTextType26BottomButtonClicked(data)
    }

    override fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {
        return impl.onV3ImageTextType26Click(type)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        return impl.onV3Type47Clicked(data)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        return impl.onV3Type50ButtonClicked(data)
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        return impl.onV3Type50Clicked(type)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        return impl.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        return impl.onV3Type51Clicked(data)
    }

    override fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {
        return impl.onV3Type51StepperDecrementClicked(type)
    }

    /**
     * The Boolean flag goes through unchanged. Increment, decrement and failed increment are three
     * separate calls, and impl must tell them apart by method, not by argument.
     */
    override fun onV3Type51StepperIncrementClicked(type: ZV3ImageTextSnippetDataType51?, button: Boolean) {
        return impl.onV3Type51StepperIncrementClicked(type, button)
    }

    override fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {
        return impl.onV3Type51StepperIncrementFailedClicked(type)
    }

    override fun onV3Type60BottomButtonClicked(data: ActionItemData?, type: ZV3ImageTextSnippetDataType60?) {
        return impl.onV3Type60BottomButtonClicked(data, type)
    }

    override fun onV3Type60Clicked(data: ActionItemData?) {
        return impl.onV3Type60Clicked(data)
    }

    /**
     * The id, autoplay flag and position in milliseconds pass through without rounding or
     * clamping. A negative or out-of-range positionMs reaches impl unchanged.
     */
    override fun onVideoCarouselPositionChange(videoId: String?, isAutoPlaying: Boolean, positionMs: Long) {
        return impl.onVideoCarouselPositionChange(videoId, isAutoPlaying, positionMs)
    }

    /**
     * Same arguments as onVideoCarouselPositionChange, kept as a separate callback. Both go to the
     * matching method on impl, never to each other.
     */
    override fun onVideoCarouselPositionUpdate(videoId: String?, isAutoPlaying: Boolean, positionMs: Long) {
        return impl.onVideoCarouselPositionUpdate(videoId, isAutoPlaying, positionMs)
    }

    /**
     * Both videoId and url may be null and are passed on unchanged. Handling the null cases is
     * left to impl.
     */
    override fun onVideoCompleted(videoId: String?, url: String?) {
        return impl.onVideoCompleted(videoId, url)
    }

    /**
     * The Boolean comes straight from impl and is returned as is, so the caller acts on impl's
     * answer. This class never decides the result itself.
     */
    override fun onVideoEnded(url: String): Boolean {
        return impl.onVideoEnded(url)
    }

    /**
     * Unlike onVideoEnded, nothing is returned here. Since url is non-null, a null from Java fails
     * at entry, before impl is reached.
     */
    override fun onVideoPlaybackEnded(url: String) {
        return impl.onVideoPlaybackEnded(url)
    }

    override fun onVideoShowcaseButtonClicked(data: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?) {
        return impl.onVideoShowcaseButtonClicked(data, snippetData)
    }

    /**
     * Empty body, so size changes never reach impl. A subclass that needs the new video size has
     * to override this method itself.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize?) {
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, videoId: String?) {
        return impl.onVideoSnippetType4Clicked(data, videoId)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, videoId: String?) {
        return impl.onVideoSnippetType4Impression(data, videoId)
    }

    /**
     * Forwarded, while onVolumeChanged is dropped. Removing this forward would leave impl with no
     * sound signal at all.
     */
    override fun onVideoSoundToggled(isSoundOn: Boolean) {
        return impl.onVideoSoundToggled(isSoundOn)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        return impl.onVideoThresholdReached(data)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        clickAction: ActionItemData?,
        data: ViewPagerSnippetType6Data?,
    ) {
        return impl.onViewPagerSnippetType6BottomContainerButtonClicked(clickAction, data)
    }

    /**
     * Also empty: impl never hears about volume changes. onVideoSoundToggled, by contrast, is
     * forwarded, so on/off toggles still reach impl while level changes do not.
     */
    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * Container click, item click and toggle are three distinct callbacks. A toggle is not also
     * reported as a container click here.
     */
    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?) {
        return impl.onZAccordionSnippetType10ContainerClicked(data)
    }

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {
        return impl.onZAccordionSnippetType10ItemClicked(data)
    }

    override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?) {
        return impl.onZAccordionSnippetType10Toggled(data)
    }

    override fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?) {
        return impl.onZCheckBoxType3BottomButtonClicked(clickAction)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        return impl.onZCheckBoxType3SnippetClicked(data)
    }

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
        return impl.onZCheckBoxType4Clicked(data)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?) {
        return impl.onZImageCollectionSnippetType1ContainerClicked(clickAction)
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        return impl.onZInfoRailType14BottomContainerClicked(data)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        return impl.onZInfoRailType14Clicked(data)
    }

    override fun onZInputType3TimerEnd(clickAction: ActionItemData?) {
        return impl.onZInputType3TimerEnd(clickAction)
    }

    /**
     * A null focus state is passed on as null, not turned into false. impl sees three possible
     * values.
     */
    override fun onZInputType5FocusChanged(it: Boolean?) {
        return impl.onZInputType5FocusChanged(it)
    }

    /**
     * The text, click action and snippet data are forwarded together on each change. Nothing here
     * debounces or filters repeats, so every text change reaches impl.
     */
    override fun onZInputType5TextChanged(value: String?, data: ActionItemData?, snippetData: InputTextSnippetType5Data?) {
        return impl.onZInputType5TextChanged(value, data, snippetData)
    }

    /**
     * data and tabId must be non-null, while planType may be null. Only planType can arrive
     * empty-handed at impl.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, planType: String?) {
        return impl.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, planType)
    }

    /**
     * tabId is required and planType is optional, matching onZPlanWidgetSnippetType2ButtonTapped.
     * Selection and tap arrive as two separate calls.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, planType: String?) {
        return impl.onZPlanWidgetSnippetType2ItemSelected(tabId, planType)
    }

    /**
     * containerPosition is passed unchanged, with no range check. Any validation against the list
     * size happens in impl or not at all.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, containerPosition: Int) {
        return impl.onZRadioButtonChecked(data, containerPosition)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(clickAction: ActionItemData?) {
        return impl.onZSavingSnippetType2BottomButtonClicked(clickAction)
    }

    override fun onZSavingSnippetType2RightButtonClicked(clickAction: ActionItemData?) {
        return impl.onZSavingSnippetType2RightButtonClicked(clickAction)
    }

    override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) {
        return impl.onZTagLayout5Clicked(data)
    }

    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {
        return impl.onZTagLayout6Clicked(data)
    }

    /**
     * The parameter named position carries an ActionItemData, not an index. The same holds for the
     * right button and title handlers below.
     */
    override fun onZTextButtonSnippetType6LeftButtonClicked(position: ActionItemData?) {
        return impl.onZTextButtonSnippetType6LeftButtonClicked(position)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(position: ActionItemData?) {
        return impl.onZTextButtonSnippetType6RightButtonClicked(position)
    }

    override fun onZTextButtonSnippetType6TitleClicked(position: ActionItemData?) {
        return impl.onZTextButtonSnippetType6TitleClicked(position)
    }

    /**
     * actionItemData is non-null, so the same entry check applies. Most other click handlers in
     * this class accept null and leave it to impl.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        return impl.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        return impl.onZTickerSnippetType2Click(data)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        return impl.onZTicketSnippetType1Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(clickAction: ActionItemData?) {
        return impl.onZTicketSnippetType2BottomButton2Clicked(clickAction)
    }

    /**
     * The bottom button handler receives the whole ticket data, whereas the second bottom button
     * receives only its ActionItemData.
     */
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        return impl.onZTicketSnippetType2BottomButtonClicked(data)
    }

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        return impl.onZV2ImageTextSnippetType18Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        return impl.onZV2ImageTextSnippetType19Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(clickAction: ActionItemData?) {
        return impl.onZV2ImageTextSnippetType19ImageClicked(clickAction)
    }

    /**
     * The clicked View is passed along with the data, so impl can anchor UI to it. The copy-icon
     * handler below gets only the data.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {
        return impl.onZV2ImageTextSnippetType20Clicked(view, data)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        return impl.onZV2ImageTextSnippetType20CopyIconClicked(data)
    }

    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        return impl.onZV2ImageTextSnippetType22Clicked(data)
    }

    /**
     * Decrease and increase are separate calls carrying the same snippet data. No count is
     * computed or checked in this class.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        return impl.onZV2ImageTextSnippetType27StepperDecrease(type)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        return impl.onZV2ImageTextSnippetType27StepperIncrease(type)
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(clickAction: ActionItemData?, button: ButtonData?) {
        return impl.onZV2ImageTextSnippetType40ButtonClicked(clickAction, button)
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {
        return impl.onZV2ImageTextSnippetType40Clicked(view, data)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?) {
        return impl.onZV2ImageTextSnippetType41ButtonClicked(buttonData)
    }

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        return impl.onZV2ImageTextSnippetType45Clicked(data)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        return impl.onZV2ImageTextSnippetType47BottomButtonClick(type)
    }

    /**
     * The card payload here is typed V2ImageTextSnippetDataType2, not the Type47 data used by the
     * other two Type47 handlers.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        return impl.onZV2ImageTextSnippetType47ResCardClick(data)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        return impl.onZV2ImageTextSnippetType47TopContainerClick(data)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {
        return impl.onZV2ImageTextSnippetType74Clicked(view, data)
    }

    override fun onZV2ImageTextType52Click(data: ActionItemData?) {
        return impl.onZV2ImageTextType52Click(data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(actionData: ActionItemData?) {
        return impl.onZV2ResType13BottomItemButtonClicked(actionData)
    }

    /**
     * view and tooltipData may both be null and are forwarded as is. Whether an impression with no
     * view counts is up to impl.
     */
    override fun onZV2ResType13BottomItemImpression(view: View?, tooltipData: ZTooltipDataContainer?) {
        return impl.onZV2ResType13BottomItemImpression(view, tooltipData)
    }

    override fun onZV2ResType13RightButtonClicked(actionData: ActionItemData?) {
        return impl.onZV2ResType13RightButtonClicked(actionData)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(clickAction: ActionItemData?) {
        return impl.onZV2RestaurantCardType10BottomButtonClicked(clickAction)
    }

    override fun onZV3ImageTextSnippetType10Clicked(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType10Clicked(clickAction)
    }

    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {
        return impl.onZV3ImageTextSnippetType12Clicked(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType13ButtonClick(clickAction)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType13Click(data)
    }

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        return impl.onZV3ImageTextSnippetType25Clicked(data)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType33ButtonClick(clickAction)
    }

    override fun onZV3ImageTextSnippetType33Click(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType33Click(clickAction)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType33TopRightIconClick(data)
    }

    /**
     * Only the snippet data is forwarded; the tapped page index is not part of this call.
     */
    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {
        return impl.onZV3ImageTextSnippetType33ViewPagerImgClick(data)
    }

    /**
     * data is non-null here. Kotlin checks it on entry, so a null passed from Java throws before
     * impl is called.
     */
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        return impl.onZV3ImageTextSnippetType37Click(data)
    }

    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {
        return impl.onZV3ImageTextSnippetType42Clicked(data)
    }
}
