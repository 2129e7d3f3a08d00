package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.view.View
import android.widget.ImageView
import androidx.databinding.Bindable
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.u
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewPhotosViewModel
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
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
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import java.lang.ref.WeakReference

/**
 * Acts as the snippet interaction provider for the restaurant page. Most callbacks pass straight
 * to snippetInteractionProvider. Page-level actions go to the ActionItemListener instead, which is
 * held weakly. When interaction is null or its listener has been collected, those actions are
 * dropped without error.
 */
class SnippetRestaurantViewModel(
    private val interaction: WeakReference<ActionItemListener>?,
    private val snippetInteractionProvider: UILibBaseSnippetInteractionProvider,
    private val repository: RestaurantRepository
) : ViewModel(),
    UILibBaseSnippetInteractionProvider,
    ZV2RestaurantCardType4.Interaction,
    InfoRailType4View.InfoRailType4Interaction,
    BookmarkInteraction {
    private val _event = SingleLiveEvent<ViewEvent>()

    /**
     * Each notifying setter passes a data-binding field id. That id has to be the one generated
     * for the same property, or bound views refresh the wrong field and keep showing the old
     * value.
     */
    @Bindable
    var errorStateEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(112)
        }

    @Bindable
    var restaurantFullDataLoaded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(305)
        }

    @Bindable
    var ncvErrorType: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(223)
        }

    @Bindable
    var collapsedMoreInfoFooterText: String? = null

    @Bindable
    var loadingStateEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(198)
        }

    @Bindable
    var brandLogoUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    @Bindable
    var brandColor: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(43)
        }

    @Bindable
    var smoothScrolling: Boolean = false

    @Bindable
    var restaurantName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(310)
        }

    @Bindable
    var headerCoverAlpha: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(144)
        }

    @Bindable
    var overlayImageUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(243)
        }

    @Bindable
    var statusBarHeight: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(392)
        }

    @Bindable
    var isMoreInfoSectionExpanded: Boolean = false

    /**
     * Must be assigned before setAppBarScrollOffset runs. Reading a lateinit property that was
     * never assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var carouselViewModel: ReviewPhotosViewModel

    override fun updateButtonState(isCurrentlyLiked: Boolean) {
        snippetInteractionProvider.updateButtonState(isCurrentlyLiked)
    }

    override fun toggleCarouselAutoScroll(item: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(item)
    }

    override fun saveButtonState(
        isButtonSelected: Boolean,
        item: ZTipPillViewData?,
        isSizeFixed: Boolean,
        shouldAnimate: Boolean
    ) {
        snippetInteractionProvider.saveButtonState(isButtonSelected, item, isSizeFixed, shouldAnimate)
    }


    override fun updateCarousalGalleryCurrentItemId(currentItemId: String?, shouldScrollToTop: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(currentItemId, shouldScrollToTop)
    }

    override fun setCheckboxAnimationComplete(nitroCheckboxId: String?) {
        snippetInteractionProvider.setCheckboxAnimationComplete(nitroCheckboxId)
    }
    override fun shouldAnimateCheckboxAnimation(nitroCheckboxId: String?): Boolean =
        snippetInteractionProvider.shouldAnimateCheckboxAnimation(nitroCheckboxId)

    override fun setShownSaveTipCheckboxAnimation(isShown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShown)
    }

    override fun updateCurrentSwitcherPosition(position: Int, stringId: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(position, stringId)
    }

    override fun videoPlaybackEnded() = snippetInteractionProvider.videoPlaybackEnded()

    /**
     * Position jumps are not forwarded to snippetInteractionProvider. They stop here.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    /**
     * This goes to the page listener rather than to snippetInteractionProvider, so it is dropped
     * when no listener is alive.
     */
    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        interaction?.get()?.onTextButtonSnippetType5Clicked(data)
    }
    override fun trackCrystalVideoSnippetType1(eventName: String, list: List<String?>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, list)
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        position: Long,
        totalDuration: Long,
        isAutoPlayed: Boolean,
        isFullScreen: Boolean
    ) {
        snippetInteractionProvider.trackPlay(videoData, position, totalDuration, isAutoPlayed, isFullScreen)
    }

    override fun trackPause(
        videoData: BaseVideoData,
        position: Long,
        totalDuration: Long,
        isAutoPaused: Boolean,
        isFullScreen: Boolean
    ) {
        snippetInteractionProvider.trackPause(videoData, position, totalDuration, isAutoPaused, isFullScreen)
    }

    override fun trackError(data: BaseVideoData) {
        snippetInteractionProvider.trackError(data)
    }

    override fun trackVideoLag(data: BaseVideoData, timeStamp: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(data, timeStamp, resolution)
    }

    override fun trackSoundToggle(data: BaseVideoData, isSoundEnabled: Boolean, timestamp: Long) {
        snippetInteractionProvider.trackSoundToggle(data, isSoundEnabled, timestamp)
    }

    override fun trackVideoShowcaseClicked(trackingData: List<TrackingData>?, timestamp: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(trackingData, timestamp)
    }

    override fun trackAudioSaved(audioTrackingData: TrackingData?, timeStamp: Double?) {
        snippetInteractionProvider.trackAudioSaved(audioTrackingData, timeStamp)
    }

    override fun trackAudioDeleted(deleteTrackingData: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(deleteTrackingData)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider?.resetOfferPositionsOnCollapse(data)
    }

    override fun showToolTip(tooltipType: String?, anchorView: View?, toolTipDataContainer: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(tooltipType, anchorView, toolTipDataContainer)
    }

    override fun showTooltip(tooltipData: TooltipActionData, position: Int, anchorView: View?) {
        snippetInteractionProvider.showTooltip(tooltipData, position, anchorView)
    }

    override fun pushTrackingEvent(eventName: String, trackingDataList: List<String>?) {
        snippetInteractionProvider.pushTrackingEvent(eventName, trackingDataList)
    }

    override fun v2ImageTextSnippetType58ButtonClick(bottomButtonData: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(bottomButtonData)
    }

    override fun v2ImageTextSnippetType62ButtonClick(switchData: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(switchData)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(type)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(type)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(type)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(t)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(type)
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        videoSnippetDataType1: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: u,
        playbackState: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(bgImage, view, videoSnippetDataType1, player, mediaSource, playbackState)
    }

    override fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(type)
    }

    override fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(type)
    }

    override fun onMuteButtonClicked(data: V3ImageTextSnippetDataType50?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onMaxQuantityAdded(item: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(item)
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(index: Int?, text: String?, data: ActionItemData?) {
        snippetInteractionProvider.onBottomButtonClicked(index, text, data)
    }

    /**
     * This goes to the weakly held listener and is skipped when the listener is null or has been
     * collected.
     */
    override fun onActionItemClicked2(data: ActionItemData?) {
        (interaction?.get() as? ActionItemListener)?.onActionItemClicked2(
            data = data
        )
    }

    override fun onActionCancelled(data: ActionItemData?) {
        interaction?.get()?.onActionCancelled(data)
    }

    override fun onActionLongPressed(data: ActionItemData?) {
        interaction?.get()?.onActionLongPressed(data)
    }

    override fun onActionDismissed(data: ActionItemData?) {
        interaction?.get()?.onActionDismissed(data)
    }

    override fun startCountryCodeSelection(clickAction: SelectCountryCodeActionData?) {
        snippetInteractionProvider.startCountryCodeSelection(clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        snippetInteractionProvider.titleButtonClicked(item)
    }

    override fun onItemClicked(item: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, text: String?, clickCallback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, text, clickCallback)
    }

    override fun setExpandCollapseState(expandCollapseData: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(expandCollapseData)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, prevType: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, prevType)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, prevType: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, prevType)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isCurrentlyMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isCurrentlyMuted)
    }

    override fun onCheckboxInstructionPillClicked(
        itemId: InstructionsV4Data?,
        currentSelectionState: ImageTextCheckBox3Data?,
        collectionTag: String?,
        clickCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(itemId, currentSelectionState, collectionTag, clickCallback)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onButtonClicked(data: ActionItemData?, actionData: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(data, actionData)
    }

    override fun onBottomButtonClicked(item: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(item)
    }

    override fun onMuteButtonClicked(isMuteEnabled: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuteEnabled)
    }

    /**
     * This overload differs from the other onBottomButtonClicked overloads. It goes to the
     * listener as onBottomButtonTapped instead of to snippetInteractionProvider.
     */
    override fun onBottomButtonClicked(data: ActionItemData) {
        interaction?.get()?.onBottomButtonTapped(data)
    }

    override fun onCardDataClicked(data: V2RestaurantCardDataType4?) {
        (interaction?.get() as? ActionItemListener)?.onCardDataClicked(
            data = data
        )
    }

    /**
     * This removes the callback from the process-wide RestaurantUploadManager instance, which
     * every screen using that manager shares.
     */
    override fun removeCallback(callback: UploadListener) {
        RestaurantUploadManager.getInstance().removeCallback(callback)
    }

    /**
     * This reports whether the shared upload manager is uploading at all. The result is not tied
     * to this restaurant or this view model.
     */
    override fun isReviewUploading(): Boolean {
        return RestaurantUploadManager.getInstance().isUploading()
    }

    /**
     * bookmarkExtra is not carried into the event. Observers only receive isBookmarked, resId,
     * data and sourceId.
     */
    override fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        data: Any?,
        sourceId: String,
        bookmarkExtra: Any?
    ) {
        // isBookmarked is stored in the event as state, and data is stored as extraData.
        _event.k(
            ViewEvent.UpdateBookmarkState(
                isBookmarked,
                resId,
                data,
                sourceId
            )
        )
    }

    /**
     * This only posts the request. Opening the screen is left to whoever observes the event.
     */
    fun openLoginActivity() {
        _event.k(ViewEvent.LoginRequested)
    }

    /**
     * This only starts the fetch. The loading and error flags are not changed here.
     */
    fun refreshData() {
        repository.fetchRestaurantInfo()
    }

    /**
     * The same offset drives three things: the header alpha, the carousel aspect ratio, and
     * whether the carousel arrows show. For example, an offset of 0.25 gives headerCoverAlpha 0.25
     * and aspectRatio 0.75. An offset of 1 gives aspectRatio 0.
     */
    fun setAppBarScrollOffset(offset: Float) {
        headerCoverAlpha = offset
        carouselViewModel.aspectRatio = 1 - offset
        // carouselViewModel has its own observers. Changing headerCoverAlpha here only notifies
        // this view model's observers, so the carousel is notified explicitly.
        carouselViewModel.notifyPropertyChanged(34)

        // This is an exact float comparison. Any nonzero offset, however small, counts as
        // off-centre and hides both arrows.
        val isVerticalCenter = offset == 0f
        with(carouselViewModel) {
            // If the adapter is null, the arrow states are left unchanged rather than reset.
            adapter?.let { carouselAdapter ->
                setHasPrevious(isVerticalCenter && currentIndex > 0)
                // The last index is itemCount - 1. With 5 items and currentIndex 4, hasNext is
                // false and hasPrevious is true. With 1 item, both are false.
                setHasNext(isVerticalCenter && currentIndex < carouselAdapter.itemCount - 1)
            }
        }
    }

    companion object {
        /**
         * Read once when the class is first loaded and shared by every instance. Later resource
         * changes do not update it.
         */
        @JvmField
        val headerImageHeight: Int = ResourceUtils.getDimensionPixelOffset2(
            R.dimen.header_image_height
        )
    }

    /**
     * This is implemented by the page host. Only these actions bypass snippetInteractionProvider.
     */
    interface ActionItemListener {
        fun onActionCancelled(data: ActionItemData?)
        fun onActionLongPressed(data: ActionItemData?)
        fun onActionDismissed(data: ActionItemData?)
        fun onActionItemClicked2(data: ActionItemData?)
        fun onCardDataClicked(data: V2RestaurantCardDataType4?)
        fun onBottomButtonTapped(data: ActionItemData?)
        fun onTextButtonSnippetType5Clicked(data: ActionItemData?)
    }

    /**
     * These are one-off requests to the view, posted through _event rather than exposed as
     * bindable state.
     */
    sealed class ViewEvent {
        object LoginRequested : ViewEvent()
        data class UpdateBookmarkState(
            val state: Boolean,
            val resId: String,
            val extraData: Any?,
            val sourceId: String
        ) : ViewEvent()

    }
}
