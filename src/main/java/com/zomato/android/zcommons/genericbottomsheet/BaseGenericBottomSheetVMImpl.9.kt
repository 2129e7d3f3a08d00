package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.u
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvChange
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * View model behind the generic bottom sheet. It exposes the sheet's LiveData streams and
 * implements the snippet interaction interface by passing each callback to
 * snippetInteractionProvider. updateUiSnippet and onPositionDiscontinuity are handled here instead
 * of being passed on.
 */
open class BaseGenericBottomSheetVMImpl(
    bottomSheetData: GenericBottomSheetData?,
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
) : BaseCommonsKitViewModel(),
    BaseGenericBottomSheetVM, IBaseCommonSnippetInteractionProvider {

    /**
     * Full list of rows for the sheet. Row-level updates go through pageRvPayload instead, so this
     * list is not rewritten when a single snippet changes.
     */
    private val pageContent: MutableLiveData<List<UniversalRvData>?> = MutableLiveData()

    private val bottomButtonLD = MutableLiveData<ButtonData?>()
    private val bottomButton2LD = MutableLiveData<ButtonData?>()
    private val bottomTextLD = MutableLiveData<ZTextData?>()
    private val bottomTextLD1 = MutableLiveData<ZTextData?>()
    private val snackBarDataLD: MutableLiveData<GenericBottomSheetData.SnackBarData?> = MutableLiveData()
    private val overlayLiveData: MutableLiveData<NitroOverlayData?> = MutableLiveData()
    /**
     * Starts as a pair of nulls until something assigns it. Readers must handle both halves being
     * null.
     */
    override var voteApiHelperData: Pair<ActionItemData?, String?> = Pair(null, null)
    private val bottomSheetConfigLD: MutableLiveData<GenericBottomSheetData.BottomSheetConfigData?> = MutableLiveData()
    /**
     * Carries single-row changes for the recycler view. updateUiSnippet posts here and leaves
     * pageContent unchanged, so later index lookups still search the list last posted to
     * pageContent.
     */
    private val pageRvPayload: MutableLiveData<RvChange?> = MutableLiveData()
    private val horizontalBottomButtons = MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons?>()
    /**
     * One-shot event with no payload. A SingleLiveEvent fires once per call rather than being
     * re-delivered to a new observer like a plain LiveData value.
     */
    private val fixRvMargin: SingleLiveEvent<Void> = SingleLiveEvent()

    class BottomSheetViewModelFactory(
        val bottomSheetData: GenericBottomSheetData?,
        val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        // modelClass is ignored and this class is built for every request. Callers must ask for
        // BaseGenericBottomSheetVMImpl or one of its supertypes, or the unchecked cast fails where
        // the result is used.
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return BaseGenericBottomSheetVMImpl(bottomSheetData, snippetInteractionProvider) as T
        }
    }

    override fun showToolTip(id: String?, view: View?, toolTipDataContainer: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(id, view, toolTipDataContainer)
    }

    /**
     * The provider's answer is returned unchanged. This class adds no playback state of its own.
     */
    override fun videoPlaybackEnded(): Boolean {
        return snippetInteractionProvider.videoPlaybackEnded()
    }

    override fun getPageContent(): MutableLiveData<List<UniversalRvData>?> {
        return pageContent
    }

    override fun getOverlayLiveData(): MutableLiveData<NitroOverlayData?> {
        return overlayLiveData
    }

    override fun getBottomButtonLD(): MutableLiveData<ButtonData?> {
        return bottomButtonLD
    }

    override fun getBottomButton2LD(): MutableLiveData<ButtonData?> {
        return bottomButton2LD
    }

    override fun getBottomTextLD(): MutableLiveData<ZTextData?> {
        return bottomTextLD
    }

    override fun getBottomTextLD1(): MutableLiveData<ZTextData?> {
        return bottomTextLD1
    }

    override fun getSnackBarDataLD(): MutableLiveData<GenericBottomSheetData.SnackBarData?> {
        return snackBarDataLD
    }

    override fun getBottomSheetConfigLD(): MutableLiveData<GenericBottomSheetData.BottomSheetConfigData?> {
        return bottomSheetConfigLD
    }

    override fun getFixRvMargin(): SingleLiveEvent<Void> {
        return fixRvMargin
    }

    override fun getHorizontalBottomButtons(): MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons?> {
        return horizontalBottomButtons
    }

    override fun getPageRvPayload(): MutableLiveData<RvChange?> {
        return pageRvPayload
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(data)
    }

    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(shown)
    }

    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, id: String?, callback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, id, callback)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        snippetInteractionProvider.titleButtonClicked(item)
    }

    override fun startCountryCodeSelection(data: SelectCountryCodeActionData?) {
        snippetInteractionProvider.startCountryCodeSelection(data)
    }

    override fun trackVideoShowcaseClicked(trackingList: List<TrackingData?>?, index: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(trackingList, index)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(type)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun trackPlay(videoData: BaseVideoData, playTime: Long, playPosition: Long, isAutoPlayed: Boolean, isNextVideoScheduled: Boolean) {
        snippetInteractionProvider.trackPlay(videoData, playTime, playPosition, isAutoPlayed, isNextVideoScheduled)
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, properties: List<String?>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, properties)
    }

    override fun trackSoundToggle(videoData: BaseVideoData, isMuted: Boolean, playTime: Long) {
        snippetInteractionProvider.trackSoundToggle(videoData, isMuted, playTime)
    }

    override fun trackError(data: BaseVideoData) {
        snippetInteractionProvider.trackError(data)
    }

    override fun trackPause(videoData: BaseVideoData, playTime: Long, pausePosition: Long, isAutopaused: Boolean, isAppStateChange: Boolean) {
        snippetInteractionProvider.trackPause(videoData, playTime, pausePosition, isAutopaused, isAppStateChange)
    }

    override fun trackVideoLag(data: BaseVideoData, videoId: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(data, videoId, resolution)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun updateButtonState(showClicked: Boolean) {
        snippetInteractionProvider.updateButtonState(showClicked)
    }

    override fun trackAudioSaved(data: TrackingData?, timeToComplete: Double?) {
        snippetInteractionProvider.trackAudioSaved(data, timeToComplete)
    }

    override fun trackAudioDeleted(data: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(data)
    }

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    override fun showTooltip(tooltipData: TooltipActionData, duration: Int, view: View?) {
        snippetInteractionProvider.showTooltip(tooltipData, duration, view)
    }

    override fun trackRightIconClick(data: IconData?, trackingId: Boolean) {
        snippetInteractionProvider.trackRightIconClick(data, trackingId)
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(data)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(type)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(data)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(type)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(type)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(type)
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(type)
    }

    override fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(type)
    }

    override fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(type)
    }

    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(data)
    }

    /**
     * Whether the checkbox animates is decided entirely by the provider for the given id. A null
     * id is passed through as is.
     */
    override fun shouldAnimateCheckboxAnimation(checkboxId: String?): Boolean {
        return snippetInteractionProvider.shouldAnimateCheckboxAnimation(checkboxId)
    }

    override fun onMuteButtonClicked(type: V3ImageTextSnippetDataType50?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(type, isMuted)
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(type)
    }

    override fun onPlaybackStateChanged(
        videoPlayPauseImage: ImageView,
        mPlayerView: PlayerView,
        type: VideoSnippetDataType7?,
        previousPlayer: ExoPlayer?,
        previousVideoSource: u,
        playbackState: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(videoPlayPauseImage, mPlayerView, type, previousPlayer, previousVideoSource, playbackState)
    }

    /**
     * Position discontinuities are not forwarded to snippetInteractionProvider. Any call here has
     * no effect.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int) {
    }

    override fun onMuteButtonClicked(isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuted)
    }

    override fun onButtonClicked(
        textToShow: ActionItemData?,
        parentData: TimerSnippetDataType2?
    ) {
        snippetInteractionProvider.onButtonClicked(textToShow, parentData)
    }

    /**
     * Finds the row matching the given snippet and publishes its replacement as a payload. Data
     * that is not Identifiable is ignored.
     */
    override fun updateUiSnippet(zUniversalRvData: UniversalRvData, oldItem: SnippetResponseData?) {
        if (zUniversalRvData !is Identifiable) return
        val zIdentifiable: Identifiable = zUniversalRvData
        // Matching uses the data's own id. When that id is null, the old response's snippetConfig
        // identifier is used instead. If both are null, the first Identifiable row whose id is
        // null matches. Non-Identifiable rows never match.
        val currentItemIndex: Int? = getPageContent().value?.indexOfFirst {
            it is Identifiable && it.id == (zIdentifiable.id
                ?: oldItem?.snippetConfig?.identifier)
        }

        // The index is null when no page content has been posted yet, and -1 when no row matches.
        // In both cases nothing is published.
        if (currentItemIndex == null || currentItemIndex == -1) return
        // Prefer the item converted from the response; fall back to the given data
        val newItem: UniversalRvData = oldItem?.let { it ->
            RequestHeaders.provider?.convertSnippets(listOf(it))?.firstOrNull()
        } ?: zUniversalRvData

        // If RequestHeaders.provider is null, or conversion yields no item, the new item is
        // zUniversalRvData itself. The payload carries the matched index. For example, a match at
        // row 3 is sent as ItemInserted(3, newItem).
        getPageRvPayload().value = RvChange.ItemInserted(currentItemIndex, newItem)
    }

    override fun onCheckboxInstructionPillClicked(
        instructionsData: InstructionsV4Data?,
        checkboxData: ImageTextCheckBox3Data?,
        trackingId: String?,
        useCase: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(
            instructionsData, checkboxData, trackingId, useCase
        )
    }

    override fun updateCurrentSwitcherPosition(currentPos: Int, renderStyle: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(currentPos, renderStyle)
    }

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, shouldUpdateList: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(itemId, shouldUpdateList)
    }

    override fun onBottomButtonClicked(type: Int?, id: String?, data: ActionItemData?) {
        snippetInteractionProvider.onBottomButtonClicked(type, id, data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    /**
     * Sends the page-success and impression events at most once per data object, guarded by its
     * isTracked flag. Null data does nothing.
     */
    fun trackImpression(data: BaseTrackingData?) {
        data?.let {
            if (!it.isTracked) {
                // Both events go through the same tracking provider in this order: the
                // page_success event first, then the impression UI event.
                RequestHeaders.provider?.getTrackingProvider()?.trackEvent(it, "page_success")
                RequestHeaders.provider?.getTrackingProvider()?.trackUiEvent(it, "impression", null, null, null)
                // The flag is set even when RequestHeaders.provider or its tracking provider is
                // null. When neither event is sent, the object is still marked as tracked and will
                // not be tracked again.
                it.isTracked = true
            }
        }
    }

    /**
     * Sends page_dismiss only when getGetBottomSheetData() returns non-null data. Unlike
     * trackImpression, there is no once-only flag, so every call tracks again.
     */
    override fun trackDismissEvent() {
        getGetBottomSheetData()?.let {
            RequestHeaders.provider?.getTrackingProvider()?.trackEvent(it, "page_dismiss")
        }
    }
}
