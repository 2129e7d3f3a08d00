/*
 * Routes taps from the generic form bottom sheet's snippets back into that sheet. Generic click
 * actions go straight to the sheet. A pill tap moves the selection within its horizontal row,
 * enables the bottom button, tracks the tap and runs the pill's action. Type 25 image-text and
 * type 7 radio taps are stored as form data while the form is enabled, and are handled by the base
 * class otherwise. The class keeps no state of its own: the adapter, buttons and form flags it
 * reads and changes all live on the sheet passed in.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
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
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionHandlerUtils
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.ToggleCarouselFooterData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.pill.PillSnippetType1VR

/**
 * The fixed source key passed to the base class marks interactions as coming from this sheet, and
 * sourceId and activity are only forwarded.
 */
open class GenericFormInteraction(
    private val sheet: GenericFormBottomSheet,
    sourceId: String?,
    activity: FragmentActivity
) : BaseCommonsSnippetInteraction(
    sourceId,
    activity,
    "key_interaction_source_generic_bottomsheet"
) {

    /**
     * Only the action item reaches the sheet. Click handler data, callback, listener and view are
     * dropped, so the sheet sees every generic action the same way whatever snippet raised it.
     */
    override fun handleClickActionEvent(
        item: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        callback: ActionCallback?,
        snippetInteraction: ClickActionListener?,
        snippetView: View?
    ) {
        sheet.handleClickAction(item)
    }

    override fun onPillSnippetType1Clicked(data: PillSnippetType1Data?) {
        // A null adapter leaves items null, which skips the selection update but still enables the
        // button, tracks the tap and runs the action below.
        val items = sheet.adapter?.items
        if (items != null) {
            // Position of the horizontal list whose first child is a pill snippet
            val index =
                items.indexOfFirst { it is HorizontalRvData && (it as? HorizontalListItemsHolder)?.horizontalListItems?.getOrNull(0) is PillSnippetType1Data }.takeIf { it >= 0 }
            // For the found row, each child gets isSelected set only if it is a pill equal to the
            // tapped data. Each child, pill or not, also gets a payload with its own inner
            // position. For example, tapping the second of three pills sends payloads for inner
            // positions 0, 1 and 2, leaving only position 1 selected.
            index?.also { position ->
                var selectedIndex = 0
                (sheet.adapter?.getItemOrNull(position) as? HorizontalRvData)?.horizontalListItems?.forEach {
                    (it as? PillSnippetType1Data)?.isSelected = (it == data)
                    sheet.adapter?.notifyItemChanged(
                        position,
                        HorizontalListVR.HorizontalVRPayload.CustomPayload(
                            selectedIndex++,
                            PillSnippetType1VR.UpdateStatePayload()
                        )
                    )
                }
            }
        }

        // The button is enabled after every pill tap, even when no pill row was found or the data
        // is null.
        sheet.bottomButton.isEnabled = true

        // Tracking happens only when a provider is set, and prepareTracking runs before the tap
        // event is sent.
        RequestHeaders.provider?.apply {
            prepareTracking()
            TrackingDispatcher.trackEvent(
                data, "tap", null, null, null
            )
        }
        // The pill's own click action runs after the selection, button and tracking steps, with
        // this interaction as its handler.
        ActionHandlerUtils.handleClickAction(
            handler = this@GenericFormInteraction,
            actionItemData = data?.clickAction
        )

    }

    /**
     * With the form enabled, the tapped snippet is stored through the sheet first. The footer text
     * is touched only when the toggle footer is also enabled and the action type is the footer
     * toggle.
     */
    override fun onZV3ImageTextSnippetType25Clicked(snippetData: ZV3ImageTextSnippetDataType25?) {
        if (sheet.isFormEnabled()) {
            sheet.updateSnippetData(data = snippetData)
            if (sheet.isToggleFooterEnabled()) {
                if (snippetData?.clickAction?.actionType == "toggle_carousel_footer_text") {
                    // Action data of any other type leaves the footer as it is.
                    val footerData = snippetData?.clickAction?.actionData as? ToggleCarouselFooterData
                    if (footerData != null) {
                        // Position of the horizontal list whose first child is a type 25 snippet
                        val index =
                            sheet.adapter?.items?.indexOfFirst { it is HorizontalRvData && (it as? HorizontalListItemsHolder)?.horizontalListItems?.getOrNull(0) is ZV3ImageTextSnippetDataType25 } ?: -1
                        // The row refreshed is the first horizontal row whose first child is a
                        // type 25 snippet, not necessarily the one tapped. A result of -1, from no
                        // match or a null adapter, skips the refresh.
                        if (index >= 0) {
                            // When shouldHide is true the payload carries a null title; when it is
                            // false or null it carries titleData.
                            sheet.adapter?.notifyItemChanged(
                                index, HorizontalListVR.HorizontalVRPayload.TextPayload(
                                    if (footerData.shouldHide == true) null else footerData.titleData
                                )
                            )
                        }

                    }
                }
            }
        } else {
            super.onZV3ImageTextSnippetType25Clicked(snippetData)
        }
    }

    /**
     * This follows the same split as the type 25 handler: the selection is stored in the sheet
     * while the form is enabled, and otherwise the base class handles it.
     */
    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {
        if (sheet.isFormEnabled()) {
            sheet.updateSnippetData(data = data)
        } else {
            super.onRadioButtonSnippet7SelectedChanged(data)
        }
    }

    /**
     * Except for onSlotSelectionMade, every callback from here down has an empty body, so player
     * events change nothing on the sheet.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onCues(cues: MutableList<Cue>) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    /**
     * Having no override modifier, this is a standalone method rather than one of the listener
     * callbacks.
     */
    @Deprecated("Deprecated in Java")
    fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    /**
     * A slot selection is passed straight to the sheet.
     */
    override fun onSlotSelectionMade() {
        sheet.onSlotSelected()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(
        parameters: TrackSelectionParameters
    ) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}
}
