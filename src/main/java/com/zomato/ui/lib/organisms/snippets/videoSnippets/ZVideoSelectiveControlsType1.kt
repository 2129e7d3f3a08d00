package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data

/**
 * A video with only the controls its config allows: play, mute and full screen buttons over the
 * player, each shown as the view model says. A tap on play starts the video, on mute toggles the
 * sound, on full screen asks the view model to expand.
 */
class ZVideoSelectiveControlsType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<VideoSelectiveControlsType1Data> {

    var videoVM: VideoAllControlsType1VM? = null
        private set

    /** The view model, as the play button's handler reads it. */
    val controlsVM: VideoAllControlsType1VM? get() = videoVM

    /** The view model, as the mute button's handler reads it. */
    val videoControls: VideoAllControlsType1VM? get() = videoVM

    val showHideView: View?
    val controlsGroup: ConstraintLayout?
    val pausePlayView: View?
    val playButton: ZIconFontTextView?
    val fullScreenButton: ZIconFontTextView?
    val muteButton: ZIconFontTextView?
    val playerContainer: ZPlayerViewContainer?

    init {
        inflate(context, R.layout.layout_video_selective_controls_type1, this)
        playerContainer = findViewById(R.id.layoutVideoBase)
        showHideView = findViewById(R.id.controlsShowHideView)
        controlsGroup = findViewById(R.id.controlsViewGroup)
        pausePlayView = findViewById(R.id.pausePlayRewindForward)
        playButton = findViewById(R.id.exo_play)
        fullScreenButton = findViewById(R.id.fullScreenButton)
        muteButton = findViewById(R.id.muteButton)
        playButton?.setOnClickListener { controlsVM?.startPlayback() }
        fullScreenButton?.setOnClickListener { videoVM?.onFullScreenClick() }
        muteButton?.setOnClickListener { videoControls?.toggleMute() }
    }

    /**
     * Hands [videoVM] to the player and makes it update this view's buttons as well as the
     * player's own views. Call before setData.
     */
    fun setupVideoVMInteraction(videoVM: VideoAllControlsType1VM) {
        this.videoVM = videoVM
        videoVM.overlayHelper = playerContainer?.videoViewVMInteraction?.let { ControlsType1VisibilityInteraction(it, this) }
            ?: ControlsType1ViewInteraction(this)
        playerContainer?.setViewModelInteraction(videoVM)
        showHideView?.setOnTouchListener(videoVM.gestureListener)
        pausePlayView?.setOnTouchListener(videoVM.touchListener)
    }

    override fun setData(data: VideoSelectiveControlsType1Data?) {
        data ?: return
        playerContainer?.setData(data)
        videoVM?.let {
            setBackgroundColor(it.strokeColor)
            setPadding(it.strokeWidth, it.strokeWidth, it.strokeWidth, it.strokeWidth)
        }
        controlsGroup?.visibility = if (videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        muteButton?.visibility = if (videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        fullScreenButton?.visibility = if (videoVM?.expandVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        playButton?.visibility = if (videoVM?.controlsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
    }
}
