package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.view.View
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

// Forwarding overrides of the snippet callbacks for video, accordion, checkbox, input, text and card snippets,
// each passing the event on to the snippet interaction provider.
open class SnippetRestaurantViewModel :
    ViewModel(),
    UILibBaseSnippetInteractionProvider,
    ZV2RestaurantCardType4.Interaction,
    InfoRailType4View.InfoRailType4Interaction,
    BookmarkInteraction {

    ////// Variable declaration start //////
    private val snippetInteractionProvider: UILibBaseSnippetInteractionProvider
    ////// Variable declaration end //////

    ///// ZVideoShowcaseSnippetData /////
    override fun onVideoShowcaseButtonClicked(
        actionItemData: ActionItemData?,
        showcaseSnippetData: ZVideoShowcaseSnippetData?
    ) {
        // Each override here passes its arguments in declaration order with no null check, so a
        // null from the snippet reaches the provider as null.
        snippetInteractionProvider.onVideoShowcaseButtonClicked(actionItemData, showcaseSnippetData)
    }

    /**
     * Size changes stop here and never reach the provider, unlike the other video callbacks. A
     * subclass that needs them has to override this method.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize?) = Unit

    override fun onVideoSoundToggled(isMuted: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isMuted)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(data)
    }

    /**
     * Volume changes are dropped the same way. Only the muted toggle in onVideoSoundToggled
     * reaches the provider.
     */
    override fun onVolumeChanged(volume: Float) = Unit

    /**
     * The provider's Boolean goes back to the caller unchanged, so the provider alone decides the
     * answer. This method adds no default of its own.
     */
    override fun onVideoEnded(url: String): Boolean =
        snippetInteractionProvider.onVideoEnded(url)

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    override fun onVideoCompleted(videoId: String?, videoState: String?) {
        snippetInteractionProvider.onVideoCompleted(videoId, videoState)
    }

    /**
     * Change and Update forward identical arguments. The Long position is passed without
     * conversion.
     */
    override fun onVideoCarouselPositionChange(videoId: String?, isAutoPlay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(videoId, isAutoPlay, position)
    }

    override fun onVideoCarouselPositionUpdate(videoId: String?, isAutoPlay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(videoId, isAutoPlay, position)
    }

    /**
     * customId is forwarded next to the action, and the impression callback below does the same.
     */
    override fun onVideoSnippetType4Clicked(data: ActionItemData?, customId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(data, customId)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, customId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(data, customId)
    }

    ///// AccordionSnippetDataType10 /////
    override fun onZAccordionSnippetType10Toggled(type: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(type)
    }

    override fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(item)
    }

    override fun onZAccordionSnippetType10ContainerClicked(type: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(type)
    }

    ///// CheckBoxSnippetType3 /////
    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(data)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(data)
    }

    ///// CheckBoxSnippetType4Data /////
    override fun onZCheckBoxType4Clicked(item: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(item)
    }

    ///// InfoRailType14Data /////
    override fun onZInfoRailType14BottomContainerClicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(item)
    }

    override fun onZInfoRailType14Clicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(item)
    }

    ///// InputTextSnippetType3 /////
    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(data)
    }

    ///// InputTextSnippetType5Data /////
    override fun onZInputType5FocusChanged(text: Boolean?) {
        // The nullable Boolean is forwarded as it is, so the provider has to handle null as well
        // as true and false.
        snippetInteractionProvider.onZInputType5FocusChanged(text)
    }

    override fun onZInputType5TextChanged(
        text: String?,
        data: ActionItemData?,
        inputTextSnippetType5Data1: InputTextSnippetType5Data?
    ) {
        // The snippet data travels with the text and the action, so all three arrive together in
        // one call.
        snippetInteractionProvider.onZInputType5TextChanged(text, data, inputTextSnippetType5Data1)
    }

    ///// TagLayoutDataType5 /////
    override fun onZTagLayout5Clicked(tagData: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(tagData)
    }

    ///// TagLayoutDataType6 /////
    override fun onZTagLayout6Clicked(tagData: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(tagData)
    }

    ///// ZTickerSnippetType2Data /////
    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(data)
    }

    ///// V2ImageTextSnippetDataType18 /////
    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(data)
    }

    ///// V2ImageTextSnippetDataType20 /////
    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(data)
    }

    /**
     * The clicked View is handed on together with the data, not replaced or looked up here. The
     * Type40 and Type74 clicks below do the same.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, data)
    }

    ///// ZV2ImageTextSnippetDataType22 /////
    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(data)
    }

    ///// ZV2ImageTextSnippetDataType27 /////
    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(type)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(type)
    }


    ///// ZV2ImageTextSnippetDataType41 /////
    override fun onZV2ImageTextSnippetType41ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(data)
    }

    ///// V2ImageTextSnippetDataType40 /////
    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, data)
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(actionItemData: ActionItemData?, buttonData: ButtonData?) {
        // The action comes first and the button data second. Either may be null.
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(actionItemData, buttonData)
    }

    ///// V2ImageTextSnippetDataType74 /////
    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, data)
    }

    ///// V2ImageTextSnippetDataType45 /////
    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(data)
    }

    ///// V2ImageTextSnippetDataType47 /////
    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(data)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(data)
    }

    /**
     * The res card click carries V2ImageTextSnippetDataType2, not the V2ImageTextSnippetDataType47
     * that the other two Type47 callbacks receive.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(data)
    }

    ///// TicketSnippetType1Data /////
    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(data)
    }

    ///// TicketSnippetType2Data /////
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(data)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType10 /////
    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType13 /////
    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13Click(data)
    }

    ///// ZV3ImageTextSnippetDataType25 /////
    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(data)
    }

    ///// V3ImageTextSnippetDataType37 /////
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        // This parameter is non-null, unlike most here, so callers must always supply the data. It
        // is passed on as received.
        snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data)
    }

    ///// ZV2RestaurantCardType10Data /////
    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(data)
    }

    ///// ZV2ResType13Data /////
    override fun onZV2ResType13BottomItemButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(actionItemData)
    }

    /**
     * The names stand as declared. actionItemData carries the View and actionItemData1 carries the
     * tooltip container, and they reach the provider in that same order.
     */
    override fun onZV2ResType13BottomItemImpression(actionItemData: View?, actionItemData1: ZTooltipDataContainer?) {
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(actionItemData, actionItemData1)
    }

    override fun onZV2ResType13RightButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(actionItemData)
    }

    ///// ZV3ImageTextSnippetDataType33 /////
    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(data)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(data)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(data)
    }

    ///// ZV3ImageTextSnippetDataType45 /////
    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType46 /////
    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType42 /////
    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(data)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(data)
    }

    ///// V3ImageTextSnippetDataType43 /////
    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43?) {
        // The Boolean comes first and the data second, and the provider receives them in that
        // order. The focus callback below has the same shape.
        snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, data)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(data)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(isFocused: Boolean, data: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(isFocused, data)
    }

    /**
     * Unlike the Type5 focus callback, this flag is non-null.
     */
    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(text: Boolean) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(text)
    }

    ///// ZV3ImageTextSnippetDataType57 /////
    override fun onZV3ImageTextSnippetType57Click(item: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(item)
    }

    override fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ButtonClick(data)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(data)
    }

    /**
     * Both arguments are typed Any? and passed on without a cast, so checking their actual types
     * is left to the provider.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(
        clickedItem: Any?,
        allBookmarkItemData: Any?
    ) {
        // clickedItem comes first and allBookmarkItemData second, in the same order as received.
        snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(clickedItem, allBookmarkItemData)
    }

    ///// ZV3ImageTextSnippetDataType53 /////
    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(data)
    }

    ///// V3ImageTextSnippetDataType59 /////
    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
    }

    ///// V3ImageTextSnippetDataType58 /////
    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType63 /////
    override fun onZV3ImageTextSnippetType63BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType63BottomButtonClicked(data)
    }

    ///// ZV3ImageTextSnippetDataType12 /////
    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(data)
    }

    ///// ZImageCollectionSnippetType1Data /////
    override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(actionItemData)
    }

    ///// ZSavingSnippetType2Data /////
    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(data)
    }

    ///// ZTextSnippetType6Data /////
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        // This one is also non-null, while the title and left/right button callbacks below take
        // nullable data.
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(data)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(data)
    }

    ///// V2ImageTextSnippetDataType19 ///////
    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(actionItemData)
    }

    ///// ZPlanWidgetSnippetType2Data /////
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, planId: String?) {
        // tabId is required while planId may be null. Both go to the provider untouched, null
        // included.
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, planId)
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        planId: String?
    ) {
        // Here the action data is also non-null, and the order is action, tab, then plan.
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, planId)
    }

    ///// ZRadioButtonData /////
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        // position is forwarded unchanged, with no range check at this level.
        snippetInteractionProvider.onZRadioButtonChecked(data, position)
    }

///// ZV2ImageTextType52Data ///////
    override fun onZV2ImageTextType52Click(item: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(item)
    }

///// ZViewPagerSnippetType1Data //////////////

    override fun onZViewPagerSnippetType1ItemClicked(item: ActionItemData?) {
        snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(item)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        item: ActionItemData?,
        viewPagerData: ViewPagerSnippetType6Data?
    ) {
        // The button's action and the enclosing pager data are both passed, in that order.
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(item, viewPagerData)
    }
}
