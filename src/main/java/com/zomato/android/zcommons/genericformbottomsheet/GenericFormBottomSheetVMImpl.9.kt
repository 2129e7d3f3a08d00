package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.providers.AnalyticsEventHelper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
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
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * View model for the generic form bottom sheet. It implements
 * IBaseCommonSnippetInteractionProvider itself, so snippets can bind to it directly. Almost every
 * callback is forwarded unchanged to the injected snippetInteractionProvider. The exceptions are
 * country code selection, the bottom button state and the selected tab, which are handled here. A
 * method added to the interface must also be overridden here, or the snippet calling it never
 * reaches the injected provider.
 */
class GenericFormBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
) : BaseCommonsKitViewModel(), GenericFormBottomSheetVM, IBaseCommonSnippetInteractionProvider {
    /**
     * Receives the new item list on each refresh. The safe call means nothing is stored while this
     * is null, but the page is still refreshed.
     */
    private var currentBottomSheetData: GenericFormBottomSheetData? = null
    /**
     * Written only through setSelectedTabInfo. The tab selection stays in this view model and is
     * not forwarded to the injected provider.
     */
    private var selectedTabInfo: TabSelectedInfo? = null
    /**
     * Written only through setSelectedTabPosition, which is not part of the interface, so only
     * direct callers of this class can set it.
     */
    private var selectedTabPosition: Int? = null
    
    /**
     * Replaces the page content with the given items. Three cases: null items change nothing, an
     * empty list clears the stored items but leaves the page as it was, and a non-empty list is
     * stored and then pushed to pageContent.
     */
    override fun refreshBottomSheetItems(bottomSheetData: GenericFormBottomSheetData) {
        // A null list counts as "no update", not as "clear", so neither the stored data nor the
        // page is touched.
        if (bottomSheetData.items == null) return
        // Runs before the emptiness check, so an empty list still overwrites the stored items even
        // though the page is not refreshed below.
        currentBottomSheetData?.items = bottomSheetData.items
        // Returns before pushing so the view keeps its current items instead of being blanked. For
        // example, an empty list leaves the items on screen as they were.
        if (bottomSheetData.items.isNullOrEmpty()) return
        (toUniversalItems(bottomSheetData.items) ?: ArrayList()).apply {
            // Item states are applied to the converted list before it is published, so observers
            // never see it without them. A null conversion becomes an empty list and nothing is
            // pushed.
            applyItemStates(this)
        }.takeUnless { it.isEmpty() }?.also { pageContent.k(it) }
    }

    
    /**
     * Each forwarding method passes its arguments through in the same order and with the same
     * nullability, without checking them here. A null snippet type reaches the injected provider
     * as null.
     */
    override fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?) { snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(type) }

    override fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?) { snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(type) }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(data) }

    override fun onZV2ImageTextSnippetType20Clicked(view: View, type: V2ImageTextSnippetDataType20?) { snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, type) }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(type: V2ImageTextSnippetDataType20?) { snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(type) }

    override fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?) { snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(type) }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) { snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(type) }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) { snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(type) }

    override fun onZV2ImageTextSnippetType40ButtonClicked(actionData: ActionItemData?, data: ButtonData?) { snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(actionData, data) }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?) { snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, type) }

    override fun onZV2ImageTextSnippetType41ButtonClicked(data: ButtonData?) { snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(data) }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) { snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(type) }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) { snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(type) }

    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) { snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(type) }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) { snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(type) }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, type: V2ImageTextSnippetDataType74?) { snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, type) }

    override fun onZV2ImageTextType52Click(data: ActionItemData?) { snippetInteractionProvider.onZV2ImageTextType52Click(data) }

    override fun onZV2ResType13BottomItemButtonClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(data) }

    override fun onZV2ResType13BottomItemImpression(view: View?, itemData: ZTooltipDataContainer?) { snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, itemData) }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2ResType13RightButtonClicked(data) }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(data) }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(data) }

    override fun onZV3ImageTextSnippetType12Clicked(type: ZV3ImageTextSnippetDataType12?) { snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(type) }

    override fun onZV3ImageTextSnippetType13ButtonClick(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(actionData) }

    override fun onZV3ImageTextSnippetType13Click(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType13Click(actionData) }

    override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) { snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(type) }

    override fun onZV3ImageTextSnippetType33ButtonClick(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(actionData) }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType33Click(data) }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(actionData) }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(type: ZV3ImageTextSnippetDataType33?) { snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(type) }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) { snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data) }

    override fun onZV3ImageTextSnippetType42Clicked(type: ZV3ImageTextSnippetDataType42?) { snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(type) }

    override fun onZV3ImageTextSnippetType42TagClicked(type: ZV3ImageTextSnippetDataType42?) { snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(type) }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, type: V3ImageTextSnippetDataType43?) { snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, type) }

    override fun onZV3ImageTextSnippetType43FocusChanged(focusedViaTapOrClick: Boolean, type: V3ImageTextSnippetDataType43?) { snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(focusedViaTapOrClick, type) }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(value: Boolean) { snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(value) }

    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(data) }

    override fun onZV3ImageTextSnippetType45Clicked(type: ZV3ImageTextSnippetDataType45?) { snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(type) }

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(data) }

    override fun onZV3ImageTextSnippetType53Clicked(type: ZV3ImageTextSnippetDataType53?) { snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(type) }

    override fun onZV3ImageTextSnippetType57ButtonClick(type: ZV3ImageTextSnippetDataType57?) { snippetInteractionProvider.onZV3ImageTextSnippetType57ButtonClick(type) }

    override fun onZV3ImageTextSnippetType57Click(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType57Click(actionData) }

    override fun onZV3ImageTextSnippetType57TopRightIconClick(actionData: Any?, leftIconData: Any?) { snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(actionData, leftIconData) }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(type: ZV3ImageTextSnippetDataType57?) { snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(type) }

    override fun onZV3ImageTextSnippetType58Clicked(type: V3ImageTextSnippetDataType58?) { snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(type) }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(type: V3ImageTextSnippetDataType59?) { snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(type) }

    override fun onZV3ImageTextSnippetType59Clicked(type: V3ImageTextSnippetDataType59?) { snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(type) }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(type: V3ImageTextSnippetDataType59?) { snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(type) }

    override fun onZV3ImageTextSnippetType63BottomButtonClicked(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType63BottomButtonClicked(actionData) }

    override fun onZViewPagerSnippetType1ItemClicked(actionData: ActionItemData?) { snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(actionData) }

    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, query: String?) { snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, query) }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, query: String?) { snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, query) }

    override fun pushTrackingEvent(eventName: String, payload: List<String>?) { snippetInteractionProvider.pushTrackingEvent(eventName, payload) }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) { snippetInteractionProvider.resetOfferPositionsOnCollapse(data) }

    override fun saveButtonState(isChecked: Boolean, tipPill: ZTipPillViewData?, isTipUpi: Boolean, firstTimeSelected: Boolean) { snippetInteractionProvider.saveButtonState(isChecked, tipPill, isTipUpi, firstTimeSelected) }

    override fun setCheckboxAnimationComplete(snippetId: String?) { snippetInteractionProvider.setCheckboxAnimationComplete(snippetId) }

    override fun setExpandCollapseState(type: DeliveryInstructionsV2Data?) { snippetInteractionProvider.setExpandCollapseState(type) }

    /**
     * Overrides the interface but keeps the value locally instead of forwarding it, unlike most
     * callbacks in this class.
     */
    override fun setSelectedTabInfo(selectedTabInfo: TabSelectedInfo?) { this.selectedTabInfo = selectedTabInfo }

    fun setSelectedTabPosition(selectedTabPosition: Int?) { this.selectedTabPosition = selectedTabPosition }

    override fun setShownSaveTipCheckboxAnimation(isShown: Boolean) { snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShown) }

    /**
     * The only forwarded callback that returns a value. The injected provider's answer decides
     * whether the checkbox animation plays.
     */
    override fun shouldAnimateCheckboxAnimation(snippetId: String?): Boolean { return snippetInteractionProvider.shouldAnimateCheckboxAnimation(snippetId) }

    override fun showToolTip(desc: String?, touchedRectView: View?, toolTipDataContainer: ZTooltipDataContainer) { snippetInteractionProvider.showToolTip(desc, touchedRectView, toolTipDataContainer) }

    override fun showTooltip(tooltipData: TooltipActionData, touchX: Int, view: View?) { snippetInteractionProvider.showTooltip(tooltipData, touchX, view) }

    /**
     * Country code selection is not forwarded to the injected provider. It is wrapped as a
     * "country_code_selection" action and posted on resolveClickAction, so the click-action
     * observer handles it. The payload may be null and is passed as received.
     */
    override fun startCountryCodeSelection(countryCodeSelectionData: SelectCountryCodeActionData?) {
        val actionItem = ActionItemData("country_code_selection", countryCodeSelectionData)
        resolveClickAction.k(actionItem)
    }

    override fun titleButtonClicked(item: TitleRvData) { snippetInteractionProvider.titleButtonClicked(item) }

    override fun toggleCarouselAutoScroll(action: ActionItemData?) { snippetInteractionProvider.toggleCarouselAutoScroll(action) }

    override fun trackAudioDeleted(trackingData: TrackingData?) { snippetInteractionProvider.trackAudioDeleted(trackingData) }

    override fun trackAudioSaved(trackingData: TrackingData?, tipAmount: Double?) { snippetInteractionProvider.trackAudioSaved(trackingData, tipAmount) }

    override fun trackCrystalVideoSnippetType1(eventName: String, payload: List<String>?) { snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, payload) }

    override fun trackError(data: BaseVideoData) { snippetInteractionProvider.trackError(data) }

    // Sends the page_success event once per tracking data and marks it as tracked
    fun trackImpression(trackingData: BaseTrackingData?) {
        // Skips null data and data already marked tracked, so binding the same snippet again does
        // not send the event twice.
        if (trackingData == null || trackingData.isTracked()) return
        val provider = RequestHeaders.provider
        // With no RequestHeaders provider the event is not sent at all.
        if (provider != null) {
            provider.getAnalyticsProvider()
            // Sent through TrackingDispatcher under the fixed name "page_success", with null for
            // the last two arguments.
            AnalyticsEventHelper.trackEvent(TrackingDispatcher, trackingData, "page_success", null, null)
        }
        // Runs whether or not the event was sent, so data seen while the provider was null is
        // marked tracked and is never sent later.
        trackingData.setTracked(true)
    }

    override fun trackPause(videoData: BaseVideoData, position: Long, seekTimeInMs: Long, isBot: Boolean, isExpand: Boolean) { snippetInteractionProvider.trackPause(videoData, position, seekTimeInMs, isBot, isExpand) }

    override fun trackPlay(videoData: BaseVideoData, position: Long, resumeTimeInMs: Long, isBot: Boolean, isExpand: Boolean) { snippetInteractionProvider.trackPlay(videoData, position, resumeTimeInMs, isBot, isExpand) }

    override fun trackRightIconClick(data: IconData?, isClicked: Boolean) { snippetInteractionProvider.trackRightIconClick(data, isClicked) }

    override fun trackSoundToggle(data: BaseVideoData, parsedMuteState: Boolean, position: Long) { snippetInteractionProvider.trackSoundToggle(data, parsedMuteState, position) }

    override fun trackVideoLag(videoData: BaseVideoData, lagTime: Long, resolution: String) { snippetInteractionProvider.trackVideoLag(videoData, lagTime, resolution) }

    override fun trackVideoShowcaseClicked(impressions: List<TrackingData>?, position: Long) { snippetInteractionProvider.trackVideoShowcaseClicked(impressions, position) }

    /**
     * Not forwarded. The enabled flag goes straight to bottomButtonEnabledLD, which the sheet's
     * bottom button observes.
     */
    override fun updateButtonState(isEnable: Boolean) { bottomButtonEnabledLD.k(isEnable) }

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, forceScroll: Boolean?) { snippetInteractionProvider.updateCarousalGalleryCurrentItemId(itemId, forceScroll) }

    override fun updateCurrentSwitcherPosition(position: Int, itemId: String?) { snippetInteractionProvider.updateCurrentSwitcherPosition(position, itemId) }
}
