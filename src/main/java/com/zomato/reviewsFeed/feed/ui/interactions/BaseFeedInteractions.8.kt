package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.play.core.appupdate.c_2
import com.zomato.library.mediakit.reviews.display.common.TranslationCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import java.lang.ref.WeakReference

/**
 * Open base for feed snippet listeners. Most calls are forwarded unchanged to impl. A few are
 * handled here instead: the type 44, 53 and 62 clicks, showMessage, translateReview and
 * onPositionDiscontinuity, so changing impl does not change them. The activity is held only
 * through a WeakReference, so this object does not keep it from being garbage collected.
 */
open class BaseFeedInteractions(
    private val impl: UILibBaseSnippetInteractionProvider,
    private val activityWeakReference: WeakReference<FragmentActivity>?,
) : UILibBaseSnippetInteractionProvider,
    PersonSnippetViewHolder.PersonSnippetListener,
    TruncatedTextViewHolder.TruncatedTextListener,
    SnippetInteraction2,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener {

    /**
     * Does nothing by default, so subclasses that want post detail navigation must override it.
     * The other listener callbacks in this class do not call it.
     */
    open fun openPostDetails(
        postItem: FeedPostItem,
        trackingData: List<TrackingData>?,
    ) {
        // No-op by default.
    }

    override fun pushTrackingEvent(eventName: String, extraTrackingData: List<String>?) {
        impl.pushTrackingEvent(eventName, extraTrackingData)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        impl.resetOfferPositionsOnCollapse(data)
    }

    /**
     * Resolves an action against the current activity rather than through impl. A null actionData
     * is not filtered out here and reaches handleAction as null.
     */
    fun resolveActionItem(actionData: ActionItemData?) {
        // Runs nothing when no reference was given or the activity has already been collected.
        // Nothing is queued for later, so the action is simply dropped.
        activityWeakReference?.get()?.let {
            // The safe call also skips the action when w is null. The third argument is always
            // null from this class.
            c_2.w?.handleAction(
                it,
                actionData,
                null
            )
        }
    }

    override fun saveButtonState(
        status: Boolean,
        data: ZTipPillViewData?,
        restoreUI: Boolean,
        fromUserInteraction: Boolean
    ) {
        impl.saveButtonState(status, data, restoreUI, fromUserInteraction)
    }

    override fun setCheckboxAnimationComplete(state: String?) {
        impl.setCheckboxAnimationComplete(state)
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        impl.setExpandCollapseState(data)
    }

    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {
        impl.setShownSaveTipCheckboxAnimation(shown)
    }

    override fun shouldAnimateCheckboxAnimation(state: String?): Boolean {
        return impl.shouldAnimateCheckboxAnimation(state)
    }

    /**
     * Uses currentActivity rather than activityWeakReference or impl, and shows no toast when it
     * is null. message is a string resource id for Toast.makeText, not literal text.
     */
    override fun showMessage(message: Int) {
        currentActivity?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Differs from showTooltip below only in case and parameters. Both exist as separate overrides
     * and both forward to impl.
     */
    override fun showToolTip(
        qsTag: String?,
        view: View?,
        toolTipDataContainer: ZTooltipDataContainer
    ) {
        impl.showToolTip(qsTag, view, toolTipDataContainer)
    }

    override fun showTooltip(tooltipData: TooltipActionData, key: Int, viewToAttach: View?) {
        impl.showTooltip(tooltipData, key, viewToAttach)
    }

    override fun startCountryCodeSelection(data: SelectCountryCodeActionData?) {
        impl.startCountryCodeSelection(data)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        impl.titleButtonClicked(item)
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
        impl.toggleCarouselAutoScroll(data)
    }

    override fun trackAudioDeleted(data: TrackingData?) {
        impl.trackAudioDeleted(data)
    }

    override fun trackAudioSaved(
        data: TrackingData?,
        timeDuration: Double?
    ) {
        impl.trackAudioSaved(data, timeDuration)
    }

    override fun trackCrystalVideoSnippetType1(
        eventName: String,
        extraTrackingData: List<String>?
    ) {
        impl.trackCrystalVideoSnippetType1(eventName, extraTrackingData)
    }

    override fun trackError(data: BaseVideoData) {
        impl.trackError(data)
    }

    /**
     * mediaDuration and eventDuration are both Long and passed by position. Swapping them here or
     * in trackPlay would still compile, so keep the order matching impl's signature.
     */
    override fun trackPause(
        videoData: BaseVideoData,
        mediaDuration: Long,
        eventDuration: Long,
        actionTaken: Boolean,
        isAutoPlaying: Boolean
    ) {
        impl.trackPause(videoData, mediaDuration, eventDuration, actionTaken, isAutoPlaying)
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        mediaDuration: Long,
        eventDuration: Long,
        actionTaken: Boolean,
        isAutoPlaying: Boolean
    ) {
        impl.trackPlay(videoData, mediaDuration, eventDuration, actionTaken, isAutoPlaying)
    }

    override fun trackSoundToggle(
        data: BaseVideoData,
        isSoundOn: Boolean,
        mediaPosition: Long
    ) {
        impl.trackSoundToggle(data, isSoundOn, mediaPosition)
    }

    override fun trackVideoLag(
        data: BaseVideoData,
        lagDuration: Long,
        resolution: String
    ) {
        impl.trackVideoLag(data, lagDuration, resolution)
    }

    override fun trackVideoShowcaseClicked(
        trackingDataList: List<TrackingData>?,
        key: Long
    ) {
        impl.trackVideoShowcaseClicked(trackingDataList, key)
    }

    /**
     * Bypasses impl and calls ReviewNetworkHelper directly. The listener is wrapped in a new
     * TranslationCallback on every call.
     */
    override fun translateReview(id: String, interaction: ReviewTranslationListener) {
        // Handle review translation
        ReviewNetworkHelper.getInstance().translateReview(id, TranslationCallback(interaction))
    }

    override fun updateButtonState(enabled: Boolean) {
        impl.updateButtonState(enabled)
    }

    override fun updateCarousalGalleryCurrentItemId(
        originId: String?,
        currentItemId: Boolean?
    ) {
        impl.updateCarousalGalleryCurrentItemId(originId, currentItemId)
    }

    override fun updateCurrentSwitcherPosition(
        newSwitchPosition: Int,
        data: String?
    ) {
        impl.updateCurrentSwitcherPosition(newSwitchPosition, data)
    }

    /**
     * Routed through resolveActionItem rather than impl, like type 53 and the type 62 button. With
     * no live activity the click is dropped.
     */
    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        resolveActionItem(data?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        resolveActionItem(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) {
        impl.v2ImageTextSnippetType56SnippetClick(data)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        impl.v2ImageTextSnippetType58ButtonClick(data)
    }

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) {
        impl.v2ImageTextSnippetType58Click(data)
    }

    /**
     * Uses the action of the snippet's buttonData, not a snippet level action. A null data or
     * buttonData passes a null action on to handleAction.
     */
    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        resolveActionItem(data?.buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        impl.v2ImageTextSnippetType68Clicked(t)
    }

    override fun videoPlaybackEnded(): Boolean {
        return impl.videoPlaybackEnded()
    }

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        impl.onBottomButtonClicked(data)
    }

    override fun onButtonClicked(
        clickAction: ActionItemData?,
        data: TimerSnippetDataType2?
    ) {
        impl.onButtonClicked(clickAction, data)
    }

    override fun onCheckboxInstructionPillClicked(
        snippetData: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        stepsKey: String?,
        mCallback: ActionCallback?
    ) {
        impl.onCheckboxInstructionPillClicked(snippetData, checkBoxData, stepsKey, mCallback)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        impl.onItemClicked(item)
    }

    override fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?) {
        impl.onMaxQuantityAdded(data)
    }

    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType38?) {
        impl.onMenuItemDescriptionExpanded(data)
    }

    override fun onMuteButtonClicked(data: V3ImageTextSnippetDataType50?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    /**
     * playbackState is one of ExoPlayer's Player.STATE_* values and is passed on unchanged along
     * with the player and media source.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        mediaData: VideoSnippetDataType7?,
        exoPlayerItem: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    ) {
        impl.onPlaybackStateChanged(bgImage, view, mediaData, exoPlayerItem, mediaSource, playbackState)
    }

    /**
     * Position jumps are not forwarded to impl and are ignored unless a subclass overrides this.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        impl.onRightButtonClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {
        impl.onSnippetClicked(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?) {
        impl.onZV3ImageTextSnippetType33Click(data)
    }

    override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?) {
        impl.onZV3ImageTextSnippetType57Click(data)
    }

    /**
     * One of several onBottomButtonClicked overloads that differ only by parameter type. A call
     * with a bare null argument is ambiguous in Kotlin, so callers need a typed value.
     */
    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        stepsKey: String?,
        mCallback: ActionCallback?
    ) {
        impl.onBottomButtonClicked(data, stepsKey, mCallback)
    }

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        impl.onItemClicked(data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {
        impl.onSnippetClicked(data)
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        impl.onBottomButtonClicked(data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    override fun onBottomButtonClicked(
        viewType: Int?,
        eventType: String?,
        data: ActionItemData?
    ) {
        impl.onBottomButtonClicked(viewType, eventType, data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    /**
     * The onMuteButtonClicked overloads are also picked by the static type of data, with the same
     * bare null limitation. The Boolean-only overload below carries no snippet data.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    override fun onMuteButtonClicked(mute: Boolean) {
        impl.onMuteButtonClicked(mute)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(
        data: ZV3ImageTextSnippetDataType42?
    ) {
        impl.onZV3ImageTextSnippetType42TagClicked(data)
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(
        isChecked: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
        impl.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, data)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(
        isChecked: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
        impl.onZV3ImageTextSnippetType43FocusChanged(isChecked, data)
    }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(data: Boolean) {
        impl.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(data)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType43TitleClicked(data)
    }

    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {
        impl.onZV3ImageTextSnippetType45Clicked(data)
    }

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType46Clicked(data)
    }

    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
        impl.onZV3ImageTextSnippetType53Clicked(data)
    }

    override fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {
        impl.onZV3ImageTextSnippetType57ButtonClick(data)
    }

    override fun onZV3ImageTextSnippetType57Click(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType57Click(data)
    }

    override fun onZV3ImageTextSnippetType57TopRightIconClick(data: Any?, id: Any?) {
        impl.onZV3ImageTextSnippetType57TopRightIconClick(data, id)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {
        impl.onZV3ImageTextSnippetType57ViewPagerImgClick(data)
    }

    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {
        impl.onZV3ImageTextSnippetType58Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        impl.onZV3ImageTextSnippetType59BottomButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        impl.onZV3ImageTextSnippetType59Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        impl.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType63BottomButtonClicked(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType63BottomButtonClicked(data)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        impl.onZViewPagerSnippetType1ItemClicked(data)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        mediaUrl: String?
    ) {
        impl.onZViewPagerSnippetType2ButtonTapped(data, tabId, mediaUrl)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, mediaUrl: String?) {
        impl.onZViewPagerSnippetType2ItemSelected(tabId, mediaUrl)
    }

}
