/*
 * Builds holders for VideoSelectiveControlsType1Data and routes view-model playback callbacks to
 * an optional TrackingListener. Each holder gets a ZVideoSelectiveControlsType1 view sized by
 * itemsPerScreen and an AutoPlayVideoViewModel carrying a ViewFadeController plus five tracking
 * lambdas. A DefaultToroPlayerImplementation is built over the PlayerView. The player's order is
 * read from the holder's adapter position through a lambda, because the holder is created after
 * the wrapper. When listener is null, every lambda does nothing because of its safe call.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.ViewFadeController
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType1
import java.lang.ref.WeakReference

class VideoSelectiveControlsType1VR (
    val listener: TrackingListener?,
    val itemsPerScreen: Int = 1,
    val autoPlay: Boolean = false
) : DataBindingViewRenderer<VideoSelectiveControlsType1Data, VideoSelectiveControlsType1ViewHolder>(
    VideoSelectiveControlsType1Data::class.java
) {

    /**
     * Tracking sink that extends VideoEventListener; each callback receives the BaseVideoData of
     * the item the event concerns, plus event-specific values.
     */
    interface TrackingListener : VideoEventListener {
        fun trackPause(
            videoData: BaseVideoData,
            pauseSource: Long,
            playbackDuration: Long,
            shouldAutoPlay: Boolean,
            isSoundOn: Boolean
        )

        fun trackPlay(
            videoData: BaseVideoData,
            playSource: Long,
            playbackDuration: Long,
            shouldAutoPlay: Boolean,
            isSoundOn: Boolean
        )

        fun trackVideoLag(videoData: BaseVideoData, lagDuration: Long, bufferSource: String)

        fun trackSoundToggle(videoData: BaseVideoData, isAutoPlay: Boolean, isSoundOn: Long)

        fun trackError(videoData: BaseVideoData)
    }

    override fun createViewHolder(parent: ViewGroup): VideoSelectiveControlsType1ViewHolder {
        val context = parent.context
        // The width is set from items_per_screen_video_type_1 with itemsPerScreen as
        // widthPercentage, the same sizing used by VideoAllControlsType1VR.
        val fragment = ZVideoSelectiveControlsType1(context)
        AtomicViewUtils.setViewWidthFromDimen(
            view = fragment,
            dimenResId = R.dimen.items_per_screen_video_type_1,
            widthPercentage = itemsPerScreen
        )
        val viewModel =
            AutoPlayVideoViewModel(this, WeakReference(listener))
        // The three views are found by id inside this fragment, so its layout must contain
        // controlsViewGroup, rewindIcon and forwardIcon.
        viewModel.fadeHelper = ViewFadeController(
            fragment.findViewById(R.id.controlsViewGroup),
            fragment.findViewById(R.id.rewindIcon),
            fragment.findViewById(R.id.forwardIcon)
        )
        // Each lambda forwards its arguments to one tracker in the order received; progress events
        // are reported through trackPlay.
        viewModel.playbackProgressAction =
            { baseVideoData: BaseVideoData, pauseSource: Long, playbackDuration: Long, shouldAutoPlay: Boolean, isSoundOn: Boolean ->
                listener?.trackPlay(
                    baseVideoData, pauseSource, playbackDuration, shouldAutoPlay, isSoundOn
                )
            }
        // Player events are reported through trackPause with the same five values.
        viewModel.playerEventAction = { baseVideoData, playSource, playbackDuration, shouldAutoPlay, isSoundOn ->
            listener?.trackPause(
                baseVideoData, playSource, playbackDuration, shouldAutoPlay, isSoundOn
            )
        }
        // itemClickAction passes its video data straight to trackError.
        viewModel.itemClickAction = {
            listener?.trackError(
                it
            )
        }
        // VideoPreferences.mutedEnabled is read when the callback fires, not when the holder is
        // created.
        viewModel.seekCallback =
            { baseVideoData: BaseVideoData, playbackDuration: Long ->
                listener?.trackSoundToggle(
                    baseVideoData, VideoPreferences.mutedEnabled, playbackDuration
                )
            }
        // The string named resolution here fills trackVideoLag's bufferSource parameter.
        viewModel.bufferEventAction =
            { baseVideoData: BaseVideoData, lagDuration: Long, resolution: String ->
                listener?.trackVideoLag(
                    baseVideoData, lagDuration, resolution
                )
            }
        val playerView = fragment.findViewById<PlayerView>(R.id.playerView)

        val videoImplementation = DefaultToroPlayerImplementation(playerView, viewModel)
        fragment.setupVideoVMInteraction(viewModel)
        val viewHolder =
            VideoSelectiveControlsType1ViewHolder(videoImplementation, fragment, viewModel)
        // The lambda reads adapterPosition at call time, so it follows item moves; RecyclerView
        // reports NO_POSITION (-1) while the holder has no adapter position.
        videoImplementation.playerOrderProvider = playerOrderProvider@{
            return@playerOrderProvider viewHolder.adapterPosition
        }
        return viewHolder
    }
}
