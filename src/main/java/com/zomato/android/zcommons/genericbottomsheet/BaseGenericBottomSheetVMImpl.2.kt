package com.zomato.android.zcommons.genericbottomsheet

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data

/**
 * Bottom sheet view model that fills the sheet either from the items it is given or from an api
 * call. Snippet interactions are forwarded to the provider passed in.
 */
open class BaseGenericBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
) : BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider,
    BaseGenericBottomSheetVM {

    private var bottomSheetData: GenericBottomSheetData? = null

    /**
     * Both flags start false and are set only when the matching bottom button is present in
     * locally shown data.
     */
    private var bottomButtonExists = false

    private var bottomButton2Exists = false

    private val headerDataLD = MutableLiveData<GenericBottomSheetData.Header>()

    private val bottomTextLD = MutableLiveData<ZTextData>()

    private var voteApiHelperData: Pair<ActionItemData, String>? = null

    override fun getGetBottomSheetData() = bottomSheetData

    override fun getBottomButtonExists() = bottomButtonExists

    override fun getBottomButton2Exists() = bottomButton2Exists

    override fun getHeaderDataLD() = headerDataLD

    override fun getVoteApiHelperData() = voteApiHelperData

    override fun loadBottomSheetContent(bottomSheetData: GenericBottomSheetData?) {
        // Stored before branching because fetchBottomSheetApiData reads it with !! and runs later
        // from the retry listeners, so it must hold the latest sheet data.
        this.bottomSheetData = bottomSheetData
        // Local items are shown directly only when no api url is given
        if (bottomSheetData == null ||
            bottomSheetData.items.isNullOrEmpty() ||
            bottomSheetData.apiData?.url != null) {
            // An api url that is present but empty starts no fetch and shows no local items
            // either, so the sheet gets no content from this call. Null data, or no items and no
            // url, also publish nothing.
            bottomSheetData?.apiData?.url?.let { if (it.isNotEmpty()) fetchBottomSheetApiData() }
        } else {
            // Items are mapped through RequestHeaders.provider and curated before they are
            // published. When the provider is null, presentedData is null and the page content is
            // set to null.
            val presentedData = RequestHeaders.provider?.mapItems(bottomSheetData.items)?.apply {
                applyCustomCuration(this)
            }
            // The button flags are only ever raised here. A later load without buttons leaves an
            // earlier true value in place.
            if (bottomSheetData.bottomButton != null) {
                setBottomButtonExists(true)
            }
            if (bottomSheetData.bottomButton2 != null) {
                setBottomButton2Exists(true)
            }
            // A non-null value here also suppresses the loading overlay on any later
            // fetchBottomSheetApiData call.
            pageContent.value = presentedData
            bottomButtonLD.value = bottomSheetData.bottomButton
            bottomButton2LD.value = bottomSheetData.bottomButton2
            horizontalBottomButtons.value = bottomSheetData.horizontalBottomButtons
            // Both bottom texts use the same style and colour. The first is written through
            // getBottomTextLD() rather than the private bottomTextLD field.
            getBottomTextLD().value = ZTextData.fromNullable(22, text = bottomSheetData.bottomText, color = R.color.sushi_red_500)
            bottomTextLD1.value = ZTextData.fromNullable(22, text = bottomSheetData.bottomText1, color = R.color.sushi_red_500)
            snackBarDataLD.value = bottomSheetData.snackBarData
            bottomSheetConfigLD.value = bottomSheetData.bottomSheetConfigData
            fixRvMargin.value = null
            // Impressions are tracked only on this local-items path. A sheet loaded through its
            // api url does not reach this call.
            trackImpression(bottomSheetData)
        }
    }

    /**
     * Maps a request status to overlay settings. Every status other than SUCCESS and LOADING, not
     * only ERROR, falls through to the error overlay.
     */
    override fun getOverlayContent(overlayStatus: Resource.Status): NitroOverlayData {
        val overlayData = NitroOverlayData()
        when (overlayStatus) {
            Resource.Status.SUCCESS -> {
                overlayData.overlayType = 0
            }
            Resource.Status.LOADING -> {
                overlayData.overlayType = 2
            }
            else -> {
                // Uses the application context from FeedCommunicatorHolder, so this works without
                // an activity. "connectivity" is the platform connectivity service name.
                val context: Context = FeedCommunicatorHolder.application
                val activeNetworkInfo =
                    (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                // The error view type depends on whether the device is online
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    // Both branches install the same refetch listener. Only ncvType differs
                    // between online and offline.
                    overlayData.ncvType = 1
                    overlayData.ncvRefreshClickListener = View.OnClickListener { fetchBottomSheetApiData() }
                } else {
                    overlayData.ncvType = 0
                    overlayData.ncvRefreshClickListener = View.OnClickListener { fetchBottomSheetApiData() }
                }
                // Size and overlay type are set the same way for both error views, after the
                // connectivity-specific fields.
                overlayData.sizeType = 5
                overlayData.overlayType = 1
            }
        }
        return overlayData
    }

    /**
     * Requires bottomSheetData and its apiData to be non-null, or the !! below throws.
     * loadBottomSheetContent only calls this after seeing a non-empty url, and the retry listeners
     * reuse the data stored there.
     */
    fun fetchBottomSheetApiData() {
        // Only show overlay loader when data is NOT fetched
        if (pageContent.value == null) {
            overlayLiveData.value = getOverlayContent(Resource.Status.LOADING)
        }
        NetworkActionUtils.performApiCall(
            currentTag,
            bottomSheetData!!.apiData!!,
            object : ResponseCallback<Any> {
                // Any failure replaces the overlay with the error view, even when content is
                // already on screen. Its retry button calls this method again.
                override fun onFailure(t: Throwable?) {
                    overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                }

                // The overlay is cleared before the response is processed, so anything
                // processNetWorkResponse publishes appears without the loader on top.
                override fun onSuccess(response: Any) {
                    overlayLiveData.value = getOverlayContent(Resource.Status.SUCCESS)
                    processNetWorkResponse(response)
                }
            }
        )
    }

    /**
     * This and the overrides below pass each interaction unchanged to snippetInteractionProvider,
     * keeping the result of methods that return one.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    override fun handleClickActionEvent(
        data: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        v: View?
    ) {
        snippetInteractionProvider.handleClickActionEvent(data, clickHandlerData, actionCallback, clickActionListener, v)
    }

    override fun fireAction(data: ActionItemData?, layoutTypeData: BaseTrackingData?) {
        snippetInteractionProvider.fireAction(data, layoutTypeData)
    }

    override fun blockRefresh(block: Boolean) {
        snippetInteractionProvider.blockRefresh(block)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)
    }

    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    override fun incrementMediaRequestCount() {
        snippetInteractionProvider.incrementMediaRequestCount()
    }

    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(data)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(data)
    }

    override fun onButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(data)
    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(position)
    }

    override fun onAccordionSnippetType12ItemClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(clickData)
    }

    override fun onCarouselItemButtonClicked(button1Data: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(button1Data)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(data)
    }

    override fun onActionSnippetType3ButtonClick(clickData: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(clickData)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun changeZInputType4BottomButtonState(isBottomButtonEnabled: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(isBottomButtonEnabled)
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(data)
    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        globalState: String?,
        localState: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(data, globalState, localState)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(flag: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(flag)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(state: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(state)
    }

    override fun interactiveSnippetType1UpdatePauseState(state: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(state)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun handleV2ImageTextSnippetType16Tap(layoutTypeData: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(layoutTypeData)
    }

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        snippetInteractionProvider.handleAccordionSnippetType3Tap(data)
    }

    override fun onCheckBox3Tapped(itemMoveToTop: Boolean, layoutTypeData: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(itemMoveToTop, layoutTypeData)
    }

    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue)
    }

    override fun checkCrystalOfferCollisions(actionItemData: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(actionItemData)
    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkbox: ImageTextCheckBox3Data?,
        pillText: String?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkbox, pillText, actionCallback)
    }

    override fun onAnimationComplete(animationUrl: String?) {
        snippetInteractionProvider.onAnimationComplete(animationUrl)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        snippetInteractionProvider.handleAccordionSnippetType5Tap(data)
    }

    override fun onAccordion8TitleButtonClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8TitleButtonClicked(clickData)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpand: Boolean?) {
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(isExpand)
    }

    override fun onAccordion8RightButtonClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8RightButtonClicked(clickData)
    }

    override fun onAccordion8BottomButtonClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8BottomButtonClicked(clickData)
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        snippetInteractionProvider.handleAccordionSnippetType7Tap(data)
    }

    override fun onActionItem1Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(actionItemData)
    }

    override fun onActionItem2Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(actionItemData)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, shouldHandleClick: Boolean) {
        snippetInteractionProvider.onActionItemClicked(actionItemData, shouldHandleClick)
    }

    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(clickAction)
    }

    override fun onCalculationItemClick(clickData: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(clickData)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        viewClick: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(viewClick, data)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(data)
    }

    override fun onCheckboxStateChanged(layoutTypeData: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(layoutTypeData)
    }

    override fun onAudioInstructionUpdated(
        isCollinsSession: Boolean,
        data: InstructionsV4Data?,
        deliveryInstruction: String?,
        deliveryVbInternalTrackData: String?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onAudioInstructionUpdated(isCollinsSession, data, deliveryInstruction, deliveryVbInternalTrackData, actionCallback)
    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, carouselData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, excludeRvData: UniversalRvData?) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(data, excludeRvData)
    }

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        carouselGalleryRvData: ZCarouselGalleryRvData?,
        trackingData: UiTrackingData?
    ) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(data, carouselGalleryRvData, trackingData)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, clickActionData: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(position, clickActionData)
    }

    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    /**
     * These three player callbacks do nothing and are not forwarded to the provider.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(commands: Player.Commands?) {}

    override fun onAudioPillCancelled(data: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    override fun onBillBoardType1Clicked(offset: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(offset, data)
    }

    override fun onBillBoardType1PageSelected(
        itemsSize: Int,
        zViewPagerV2Data: ZViewPagerV2Data?
    ) {
        snippetInteractionProvider.onBillBoardType1PageSelected(itemsSize, zViewPagerV2Data)
    }
}
