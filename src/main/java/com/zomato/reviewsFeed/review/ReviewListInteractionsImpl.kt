/*
 * Routes taps on review-list feed snippets to an action resolver, a like handler, a likes list, a
 * photo collage or the review detail screen. Most layout and text taps prefer a supplied
 * ActionItemData and otherwise fall back to openReviewDetail with the post's reviewId. When the
 * needed id is null, the tap is silently ignored. The many Player listener overrides have empty
 * bodies, so playback events cause no effect here. openReviewDetail needs a current activity: it
 * starts ReviewDetailActivity and then dispatches a "tap" event only when RequestHeaders.provider
 * is set.
 */
package com.zomato.reviewsFeed.review

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.ui.interactions.BaseFeedInteractions
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPostCommunicator
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.TrackingProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * Forwards all three constructor values to BaseFeedInteractions, and keeps communicator for the
 * likes list and photo collage calls made directly in this class.
 */
class ReviewListInteractionsImpl(
    activity: FragmentActivity,
    private val communicator: FeedPostCommunicator,
    private val impl: UILibBaseSnippetInteractionProvider
) : BaseFeedInteractions(activity, communicator, impl), ReviewListInteractions {

    override fun onFeedSnippetType4ItemClicked(actionItemData: ActionItemData?, trackingDataList: List<TrackingData>?) {
        // Resolution runs first, and restaurant tracking follows unconditionally, even when
        // actionItemData is null.
        resolveActionItem(actionItemData)
        TrackingUtils.trackShowRestaurant(trackingDataList)
    }

    override fun onHorizontalButtonClicked(postItem: FeedPostItem, position: Int, buttonData: ToggleButtonData?) {
        // Without a postId, neither the like path nor the detail screen is reached.
        val postId = postItem.postId ?: return
        // A button with a clickAction is treated as a like toggle. A null buttonData, or one with
        // no clickAction, opens the detail screen instead, passing the button's tracking list
        // (null when buttonData is null).
        if (buttonData?.clickAction != null) {
            handleLikeClick(postId, buttonData)
        } else {
            // This branch passes postId, while most other entry points pass reviewId. Both end up
            // under the same "post_id" extra.
            openReviewDetail(postId, buttonData?.trackingDataList)
        }
    }

    override fun onFeedSnippetType9LayoutClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
        actionItemData: ActionItemData?
    ) {
        // A supplied action item takes precedence, and the return stops the review detail screen
        // from also opening.
        actionItemData?.let {
            resolveActionItem(it)
            return
        }

        // Reached only when there is no action item. A null reviewId ends the tap with no
        // navigation.
        val reviewId = postItem.reviewId ?: return
        openReviewDetail(reviewId, trackingDataList)
    }

    /**
     * Player listener callbacks such as this one are overridden with empty bodies, so the events
     * they report change nothing in this class.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onCollageImageClicked(list: List<ZPhotoDetails?>, position: Int) {
        // Copies the list into a new ArrayList, keeping null entries and order, so the
        // communicator receives a concrete ArrayList along with the tapped index.
        communicator.openPhotoCollage(position, ArrayList(list))
    }

    override fun onCues(cues: MutableList<Cue>) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostItem, trackingDataList: List<TrackingData>?) {
        // With no postId there is no likes list to show, so the tap is dropped.
        val postId = postItem.postId ?: return
        communicator.showLikes(postId, trackingDataList)
    }

    override fun onFeedType11Clicked(actionItemData: ActionItemData?, context: Any?) {

    }

    override fun onFeedType11LayoutClicked(postItem: FeedPostItem?) {
        // Both a null postItem and a null reviewId end the call before navigation.
        val reviewId = postItem?.reviewId ?: return
        // No tracking list is available here, so the tap event is built from null tracking data.
        openReviewDetail(reviewId, null)
    }

    override fun onFeedType11LongPress(actionItemData: ActionItemData?, context: Any?) {

    }

    override fun onHorizontalButtonLayoutClicked(postItem: FeedPostItem, trackingDataList: List<TrackingData>?) {
        // Same reviewId fallback as the other layout taps, but with no action item check first.
        val reviewId = postItem.reviewId ?: return
        openReviewDetail(reviewId, trackingDataList)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

    }

    override fun onTruncatedTextSnippetViewMoreClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
        actionItemData: ActionItemData?
    ) {
        // Follows the same rule as the type 9 layout tap: an action item wins, and the detail
        // screen opens only when it is absent.
        actionItemData?.let {
            resolveActionItem(it)
            return
        }
        val reviewId = postItem.reviewId ?: return
        openReviewDetail(reviewId, trackingDataList)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

    }

    override fun onVolumeChanged(volume: Float) {

    }

    override fun onCommentUpdated(text: String?, commentId: String?, reviewId: String?) {

    }

    override fun openPostDetails(postItem: FeedPostItem, trackingDataList: List<TrackingData>?) {
        // Post details are shown through the review detail screen, keyed by reviewId. A null
        // reviewId means nothing opens.
        val id = postItem.reviewId ?: return
        openReviewDetail(id, trackingDataList)
    }

    override fun onCollageImageLayoutClicked(postId: String, trackingDataList: List<TrackingData>?) {

    }

    // Opens the review detail screen and tracks the tap when a tracking provider is set.
    fun openReviewDetail(id: String, trackingDataList: List<TrackingData>?) {
        // With no current activity, neither navigation nor tracking happens, so the tap leaves no
        // trace.
        getCurrentActivity()?.let { activity ->
            val intent = Intent(activity, ReviewDetailActivity::class.java)
            // The same key receives whatever id the caller passed, either a reviewId or a postId.
            intent.putExtra("post_id", id)
            activity.startActivity(intent)
            // Tracking is attempted only after startActivity has returned, so the screen opens
            // even when no provider is configured.
            val trackingProvider: TrackingProvider? = RequestHeaders.provider
            if (trackingProvider != null) {
                trackingProvider.getTracker()
                // The event is named "tap" and carries tracking data derived from
                // trackingDataList. The last three arguments are always null in this call.
                TrackingDispatcher.trackEvent(
                    BaseTrackingData.Companion.getTrackingData(trackingDataList),
                    "tap",
                    null,
                    null,
                    null
                )
            }
        }
    }
}
