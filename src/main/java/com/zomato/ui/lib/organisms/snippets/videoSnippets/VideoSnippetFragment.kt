package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.DelegatingVideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data

/**
 * A video with all its controls: play, mute, full screen and back buttons, a seek bar and the
 * time left, each kept up to date by the view model. Full screen asks the view model to expand,
 * back runs its back-press listener, mute toggles the sound, play starts the video.
 */
class VideoSnippetFragment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<VideoAllControlsType1Data> {

    var videoViewModel: VideoAllControlsType1VM? = null
        private set

    /** The view model, as the back button's handler reads it. */
    val videoControls: VideoAllControlsType1VM? get() = videoViewModel

    /** The view model, as the play button's handler reads it. */
    val controlsVM: VideoAllControlsType1VM? get() = videoViewModel

    val playerContainer: ZPlayerViewContainer?
    val controlsGroup: ConstraintLayout?
    val showHideView: View?
    val pausePlayView: View?
    val playButton: ZIconFontTextView?
    val fullScreenButton: ZIconFontTextView?
    val muteButton: ZIconFontTextView?
    val backButton: ZIconFontTextView?
    val seekbar: ZExoSeekbar?
    val seekbarTime: ZTextView?

    init {
        inflate(context, R.layout.layout_video_all_controls_type1, this)
        playerContainer = findViewById(R.id.layoutVideoBase)
        controlsGroup = findViewById(R.id.controlsViewGroup)
        showHideView = findViewById(R.id.controlsShowHideView)
        pausePlayView = findViewById(R.id.pausePlayRewindForward)
        playButton = findViewById(R.id.exo_play)
        fullScreenButton = findViewById(R.id.fullScreenButton)
        muteButton = findViewById(R.id.muteButton)
        backButton = findViewById(R.id.backButton)
        seekbar = findViewById(R.id.seekbar)
        seekbarTime = findViewById(R.id.seekbarTime)
        fullScreenButton?.setOnClickListener { videoViewModel?.onFullScreenClick() }
        backButton?.setOnClickListener { videoViewModel?.backPressListener?.invoke() }
        playButton?.setOnClickListener { videoViewModel?.startPlayback() }
        muteButton?.setOnClickListener { videoViewModel?.toggleMute() }
    }

    /** Hands [videoVM] to the player and makes it keep these controls up to date. Call before setData. */
    fun setupVideoVMInteraction(videoVM: VideoAllControlsType1VM) {
        videoViewModel = videoVM
        val own = ControlsInteraction(playerContainer?.videoViewVMInteraction ?: object : VideoViewInteraction {})
        videoVM.overlayHelper = own
        playerContainer?.setViewModelInteraction(videoVM)
        showHideView?.setOnTouchListener(videoVM.gestureListener)
        pausePlayView?.setOnTouchListener(videoVM.touchListener)
    }

    override fun setData(data: VideoAllControlsType1Data?) {
        data ?: return
        playerContainer?.setData(data)
        refreshControls()
    }

    private fun refreshControls() {
        val vm = videoViewModel
        controlsGroup?.visibility = if (vm?.controlsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        muteButton?.visibility = if (vm?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        muteButton?.text = VideoAllControlsType1VM.soundIconText
        fullScreenButton?.visibility = if (vm?.expandVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        seekbar?.visibility = if (vm?.seekbarVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        seekbarTime?.text = vm?.getTimeText()
    }

    /** Keeps the controls in step with the view model, after the player's own views. */
    private inner class ControlsInteraction(delegate: VideoViewInteraction) : DelegatingVideoViewInteraction(delegate) {
        override fun onControlsVisibilityChanged() { super.onControlsVisibilityChanged(); refreshControls() }
        override fun onMuteVisibilityChanged() { super.onMuteVisibilityChanged(); refreshControls() }
        override fun onExpandVisibilityChanged() { super.onExpandVisibilityChanged(); refreshControls() }
        override fun onSeekbarVisibilityChanged() { super.onSeekbarVisibilityChanged(); refreshControls() }
        override fun onTimeTextChanged() { super.onTimeTextChanged(); refreshControls() }
        override fun onTimeUpdated() { super.onTimeUpdated(); refreshControls() }
        override fun onSeekbarChanged() {
            super.onSeekbarChanged()
            videoViewModel?.getSeekbarCallback()?.let { seekbar?.setState(it) }
        }
    }
}
