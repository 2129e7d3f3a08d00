/*
 * A ConstraintLayout rail item that inflates a video player with play, full screen and mute
 * controls, caches the sub-views it needs and binds them to a PlaceholderVideoControlsVM.
 * setupVideoVMInteraction should run before setData so the stroke styling and visibility rules
 * have a VM to read; without one the controls are hidden. The VM gets an overlay helper that
 * either wraps the container's own interaction in VideoHostCallbacks or falls back to
 * ViewVisibilityInteraction, which updates the cached buttons here.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.PlaceholderVideoControlsVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data

class ZVideoSelectiveControlsRailView @JvmOverloads constructor(
    ctx: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG
) : ConstraintLayout(ctx, attributes, defStyle),
    DataBindable<VideoSelectiveControlsType1Data> {
    /**
     * Public and settable, but setupVideoVMInteraction also installs the overlay helper and touch
     * listeners, so assigning the VM directly skips those.
     */
    var videoVM: PlaceholderVideoControlsVM? = null

    /**
     * The setters are private, so the cached views come only from bindSubViews during init; each
     * stays null if the layout lacks that id.
     */
    var playerContainer: ZPlayerViewContainer? = null
        private set

    var showHideView: View? = null
        private set

    var controlsGroup: ConstraintLayout? = null
        private set

    var pausePlayView: View? = null
        private set

    var playButton: ZIconFontTextView? = null
        private set

    var fullScreenButton: ZIconFontTextView? = null
        private set

    var muteButton: ZIconFontTextView? = null
        private set

    companion object {
        /**
         * Passed as defStyle, so no default style attribute is applied when the caller gives none.
         */
        const val DEFAULT_FLAG = 0
    }

    init {
        // Inflation must come before bindSubViews, because each findViewById searches the children
        // it adds.
        inflate(context, R.layout.layout_video_selective_controls_rail_item, this)
        bindSubViews()
    }

    private fun bindSubViews() {
        playerContainer = findViewById(R.id.layoutVideoBase)
        // Several lookups discard their result, so those views are located but not kept.
        findViewById<PlayerView>(R.id.playerView)
        showHideView = findViewById(R.id.controlsShowHideView)
        controlsGroup = findViewById(R.id.controlsViewGroup)
        findViewById<View>(R.id.overlayView)
        findViewById<ZRoundedImageView>(R.id.showcase_logo_image)
        findViewById<ZTextView>(R.id.title)
        pausePlayView = findViewById(R.id.pausePlayRewindForward)
        findViewById<ZIconFontTextView>(R.id.rewindIcon)
        findViewById<ZIconFontTextView>(R.id.forwardIcon)
        playButton = findViewById(R.id.exo_play)
        fullScreenButton = findViewById(R.id.fullScreenButton)
        muteButton = findViewById(R.id.muteButton)
        // The play, full screen and mute buttons run their view model's actions themselves.
        playButton?.setOnClickListener { videoVM?.startPlayback() }
        fullScreenButton?.setOnClickListener { videoVM?.onFullScreenClick() }
        muteButton?.setOnClickListener { videoVM?.toggleMute() }
    }

    fun setupVideoVMInteraction(videoVM: PlaceholderVideoControlsVM) {
        this.videoVM = videoVM
        // If the container exposes an interaction, VideoHostCallbacks wraps it together with this
        // view; if the container or its interaction is null, ViewVisibilityInteraction is used
        // instead.
        videoVM.overlayHelper = playerContainer?.videoViewVMInteraction?.let {
            VideoHostCallbacks(
                it,
                this
            )
        } ?: ViewVisibilityInteraction(this)
        playerContainer?.setViewModelInteraction(this.videoVM)
        // The touch listeners come from the VM, so a second call replaces them with the new VM's
        // listeners.
        showHideView?.setOnTouchListener(videoVM.gestureListener)
        pausePlayView?.setOnTouchListener(videoVM.touchListener)
    }

    override fun setData(data: VideoSelectiveControlsType1Data?) {
        // Null data returns early and leaves every view as it was.
        data ?: return
        this.playerContainer?.setData(data)
        videoVM?.let {
            setBackgroundColor(it.strokeColor)
            // Equal padding on all sides lets the background color show as a border; for example,
            // a strokeWidth of 4 leaves a 4 pixel band of strokeColor around the content.
            setPadding(it.strokeWidth, it.strokeWidth, it.strokeWidth, it.strokeWidth);
        }
        // These four assignments apply the same rules as ViewVisibilityInteraction's update
        // methods, setting the state at bind time; a null VM hides all four views.
        controlsGroup?.run {
            visibility = if (videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        muteButton?.run {
            visibility = if (videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        // The icon text comes from VideoAllControlsType1VM's shared soundIconText, not from the
        // bound VM, and is cleared to null when no VM is set.
        muteButton?.run { text = if(videoVM != null) VideoAllControlsType1VM.soundIconText else null
        }
        fullScreenButton?.run {
            visibility = if (videoVM?.expandVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        playButton?.run {
            visibility =
                if (videoVM?.controlsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}
