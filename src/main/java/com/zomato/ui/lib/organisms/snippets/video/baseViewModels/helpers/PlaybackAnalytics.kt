/*
 * Reports play and pause events for a video view model, both to optional per-instance callbacks
 * and to the shared tracking dispatcher. Implementers get trackPlayPause by default, and it hands
 * off to PlaybackTracker. PlaybackTracker reads video data, position and duration from the view
 * model and the autoplay flag from VideoPreferences. The implementer must also be a BaseVideoVM,
 * since the tracker casts to it.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

interface PlaybackAnalytics {
    val onDataCallback: ((BaseVideoData) -> Unit)?
    val onPlayCallback: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?
    val onPauseCallback: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?

    fun trackPlayPause(isPlay: Boolean, forceSnippetStatsTracking: Boolean) =
        PlaybackTracker.trackPlayPause(this, isPlay, forceSnippetStatsTracking)

    object PlaybackTracker {
        fun trackPlayPause(contract: PlaybackAnalytics, isPlay: Boolean, forceSnippetStatsTracking: Boolean) {
            val viewModel = contract as BaseVideoVM
            // Without video data nothing is reported, neither callbacks nor the tracking event.
            val videoData = viewModel.videoData ?: return
            val videoUrl = videoData.url

            val positionInfo = viewModel.playerHelper?.playbackInfo
            val currentPosition = positionInfo?.resumePosition
            val totalDuration = viewModel.playerHelper?.duration
            val isAutoPlayContent = VideoPreferences.autoplayEnabled

            // A missing position or duration reaches the callbacks as 0; with no playerHelper the
            // arguments are (data, 0, 0, force, autoplay).
            if (isPlay) {
                contract.onPlayCallback?.invoke(
                    videoData,
                    currentPosition ?: 0L,
                    totalDuration ?: 0L,
                    forceSnippetStatsTracking,
                    isAutoPlayContent
                )
            } else {
                contract.onPauseCallback?.invoke(
                    videoData,
                    currentPosition ?: 0L,
                    totalDuration ?: 0L,
                    forceSnippetStatsTracking,
                    isAutoPlayContent
                )
            }

            // Skipped when no dispatcher is set. var3 is true for non-autoplay content. var4 is
            // the position in whole seconds, so 12345 ms gives 12, and a null or non-positive
            // position gives 0.
            AtomicLibInit.trackingDispatcher?.ensureReady()?.trackEvent(
                videoData.baseTrackingData,
                if (isPlay) "play" else "pause",
                mapOf(
                    "var3" to !isAutoPlayContent,
                    "var4" to (currentPosition?.takeIf { it > 0L }?.div(1000)?.toInt() ?: 0)
                ),
                null,
                null
            )
        }
    }
}
