package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.PlaceholderVideoControlsVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data

/**
 * The video of a video-text snippet: the player with a mute button and a controls group that the
 * view model shows or hides, a subtitle line (time left) and a share button. A tap on mute
 * toggles the sound.
 */
class ZVideoSelectiveControlsType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<VideoSelectiveControlsType1Data> {

    var videoVM: PlaceholderVideoControlsVM? = null
        private set

    /** The view model, as the mute button's handler reads it. */
    val controls: PlaceholderVideoControlsVM? get() = videoVM

    val playerContainer: ZPlayerViewContainer?
    val showHideView: View?
    val controlsGroup: ConstraintLayout?
    val pausePlayView: View?
    val muteButton: ZIconFontTextView?

    init {
        inflate(context, R.layout.layout_video_selective_controls_type2, this)
        playerContainer = findViewById(R.id.layoutVideoBase)
        showHideView = findViewById(R.id.controlsShowHideView)
        controlsGroup = findViewById(R.id.controlsViewGroup)
        pausePlayView = findViewById(R.id.pausePlayRewindForward)
        muteButton = findViewById(R.id.muteButton)
        muteButton?.setOnClickListener { controls?.toggleMute() }
    }

    /** Hands [videoVM] to the player and makes it update this view's controls too. Call before setData. */
    fun setupVideoVMInteraction(videoVM: PlaceholderVideoControlsVM) {
        this.videoVM = videoVM
        videoVM.overlayHelper = playerContainer?.videoViewVMInteraction?.let { ControlsType2VisibilityInteraction(it, this) }
            ?: ViewVisibilityInteractionType2(this)
        playerContainer?.setViewModelInteraction(videoVM)
        showHideView?.setOnTouchListener(videoVM.gestureListener)
        pausePlayView?.setOnTouchListener(videoVM.touchListener)
    }

    override fun setData(data: VideoSelectiveControlsType1Data?) {
        data ?: return
        playerContainer?.setData(data)
        controlsGroup?.visibility = if (videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        muteButton?.visibility = if (videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /** Updates the controls of [view] when no player interaction is there to wrap. */
    private class ViewVisibilityInteractionType2(val view: ZVideoSelectiveControlsType2) :
        com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction {
        override fun updateControlsVisibility() {
            view.controlsGroup?.visibility = if (view.videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

        override fun updateMuteVisibility() {
            view.muteButton?.visibility = if (view.videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}
