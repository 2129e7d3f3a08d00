/*
 * Drives a generic bottom sheet of snippets. Click callbacks from its snippets are forwarded to
 * the inherited handleClickActionEvent, and updateUiSnippet posts an in-place row update for a
 * snippet already on the page. Instruction checkbox and bottom button clicks first go through
 * updateAndHandleClickAction, which merges caller-supplied params into the action's post body and
 * passes the snippet along as the data to update. The player, audio tracking and device callbacks
 * declared by its interfaces have empty bodies, so those events change nothing here.
 */
package com.zomato.library.locations.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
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
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl
import com.zomato.android.zcommons.utils.ActionHelpers
import com.zomato.android.zcommons.utils.RvChange
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.PostBodyHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.snippets.SnippetResponseData

open class ConsumerGenericBottomSheetVMImpl(
    private var bottomSheetData: GenericBottomSheetData?,
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
) :
    BaseGenericBottomSheetVMImpl(bottomSheetData, snippetInteractionProvider),
    ConsumerGenericBottomSheetVM {

    /**
     * Ignores modelClass and always builds this view model with the given sheet data and
     * interaction provider. Asking it for an unrelated ViewModel type would fail with a
     * ClassCastException where the result is used.
     */
    class Factory(
        private val bottomSheetData: GenericBottomSheetData?,
        private val snippetInteractionProvider: BaseCommonsSnippetInteraction,
    ) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ConsumerGenericBottomSheetVMImpl(bottomSheetData, snippetInteractionProvider) as T
        }
    }

    /**
     * Replaces a snippet row that is already shown with new data, matched by id.
     */
    override fun updateUiSnippet(
        universalRvData: UniversalRvData,
        pair: SnippetResponseData?,
    ) {
        // Only Identifiable data can be matched to a row; anything else returns without posting a
        // change.
        val changedRvData = universalRvData as? Identifiable ?: return

        //get old item from list
        val oldIndex = pageContent.value?.indexOfFirst { rvData ->
            rvData is Identifiable && rvData.id == (changedRvData.id ?: pair?.snippetConfig?.identifier)
        }

        // oldIndex is null when the page content has no value yet and -1 when no row matches, and
        // in both cases nothing is posted. The id used is the new data's id, or the response's
        // snippet config identifier when that id is null, and only the first match counts. For
        // example, rows with ids a, b, c and a changed id of b give position 1.
        if (oldIndex != null && oldIndex != -1) {
            //Report change with the Old Snippet and New snippet Data
            pageRvPayload.postValue(
                RvChange.ItemUpdate(
                    position = oldIndex,
                    item =
                    pair?.let {
                        // When response data is given, it is converted through the provider to get
                        // the row item. If the provider is null or the conversion returns an empty
                        // list, the passed universalRvData is used instead.
                        RequestHeaders.provider
                            ?.convertSnippets(listOf(it))
                            ?.firstOrNull() ?: universalRvData
                    } ?: universalRvData
                )
            )
        }

    }

    /**
     * These single-action callbacks pass only the action to the inherited handler, with no snippet
     * data, callback or extra arguments.
     */
    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
        handleClickActionEvent(data?.clickAction, null, null, null, null)
    }

    /**
     * A null data or null right icon gives a null action, which is still forwarded.
     */
    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        val action = data?.rightIcon?.clickAction
        handleClickActionEvent(action, null, null, null, null)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        handleClickActionEvent(data?.clickAction, null, null, null, null)
    }

    override fun onAudioPillCancelled(action: ActionItemData?) {
        handleClickActionEvent(action, null, null, null, null)
    }

    /**
     * Uses the checkbox's own action but passes the whole instructions data as the item to update.
     */
    override fun onCheckboxInstructionPillClicked(
        intructionsData: DeliveryInstructionsV2Data?,
        data: ImageTextCheckBox3Data?,
        actionParams: String?,
        callback: ActionCallback?
    ) {
        val clickAction = data?.checkBoxData?.clickAction

        updateAndHandleClickAction(
            intructionsData,
            clickAction,
            actionParams,
            callback
        )
    }

    /**
     * A missing bottom actions block or button yields a null action, which still reaches the
     * handler through updateAndHandleClickAction.
     */
    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        actionParams: String?,
        callback: ActionCallback?
    ) {
        val clickAction = data?.bottomActions?.bottomButtonData?.clickAction

        updateAndHandleClickAction(
            data,
            clickAction,
            actionParams,
            callback
        )
    }

    /**
     * Merges params into the action's post body only when the action data holds a post body; other
     * actions are forwarded unchanged. Keys from actionParams overwrite same-named keys of the
     * existing body. For example, a body of {"a":"x","b":"y"} and params of {"b":"z"} give
     * {"a":"x","b":"z"}.
     */
    fun updateAndHandleClickAction(
        data: UniversalRvData?,
        clickActionData: ActionItemData?,
        actionParams: String?,
        callback: ActionCallback? = null
    ) {
        // Merge the given action params into the action's post body
        if (clickActionData?.actionData is PostBodyHolder) {
            val actionPostBody = (clickActionData?.actionData as? PostBodyHolder)?.postBody
            val clickActionMap = ActionHelpers.parseJsonMap(actionPostBody, getCurrentTag()).toMutableMap()
            val actionParamsMap = ActionHelpers.parseJsonMap(actionParams, getCurrentTag())


            (clickActionData?.actionData as? PostBodyHolder)?.let {
                clickActionMap.putAll(actionParamsMap)
                // The post body is rewritten in place on the action's data object, so the merged
                // params stay on that action for any later use of it.
                it.postBody = getGson().toJson(clickActionMap)
            }
        }
        // The snippet data goes in as dataToBeUpdated together with the caller's callback, which
        // defaults to null.
        handleClickActionEvent(clickActionData, SnippetClickHandlerData(dataToBeUpdated = data), callback, null, null)
    }

    /**
     * The player listener callbacks from here through the deprecated overrides have empty bodies,
     * so playback, track and device events are ignored by this view model.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onCues(cues: List<Cue>) {}

    override fun onEvents(
        player: Player,
        events: Player.Events,
    ) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int,
    ) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(
        width: Int,
        height: Int,
    ) {
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int,
    ) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}

    /**
     * The audio tracking hooks are also empty, so audio view clicks, saves and deletes record
     * nothing here.
     */
    override fun trackAudioViewClickEvent(actionName: String) {}

    override fun trackAudioSaved(trackingData: TrackingData?, audioDuration: Double?) {}

    override fun trackAudioDeleted(trackingData: TrackingData?) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    @Deprecated("")
    override fun onLoadingChanged(isLoading: Boolean) {}

    @Deprecated("")
    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
    }

    @Deprecated("")
    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * A header click forwards the header action alone, in the same way as the other single-action
     * callbacks.
     */
    override fun onSnippetHeaderClicked(action: ActionItemData?) {
        handleClickActionEvent(action, null, null, null, null)
    }

}
