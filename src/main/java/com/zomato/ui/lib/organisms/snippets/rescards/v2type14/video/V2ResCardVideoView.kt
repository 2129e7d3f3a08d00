/*
 * A restaurant card that embeds a shared video player container, sizes it to the video's aspect
 * ratio, and drives a mute button from the video's config and a stored mute preference. onBindView
 * must run first. It looks up the player view, video container and mute button, attaches the
 * container, and wires the view model's overlay helper, because setData and setSoundState rely on
 * those lateinit fields. setData hands the base fields to the parent, then setVideoMedia passes
 * the video to both the view model and the container and applies the sound state. Window attach
 * and detach go to the player implementation, and detach also releases the view model's player.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Playable
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.V2ResCardBaseView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer

/**
 * The player container and player implementation must come from the caller. The view model is
 * optional, and every call on it is null-guarded, so without one the card still lays out but no
 * player is driven.
 */
class V2ResCardVideoView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultFlag,
    vm: BaseVideoVM? = null,
    var playerViewContainer: ZPlayerViewContainer,
    var toroImplementation: VideoPlayable,
    override var interaction: V2ResCardBaseView.Interaction? = null
) : V2ResCardBaseView(ctx, attrs, defStyleAttr), DataBindable<ZV2ResCardVideoData14>, ViewRenderer, Playable {

    var videoVM: BaseVideoVM? = vm

    override fun getLayoutId(): Int = R.layout.v2_res_video_layout_type_14

    /**
     * Taken from inside playerViewContainer rather than this card's layout. Reading it before
     * onBindView throws, as with every lateinit field here.
     */
    lateinit var playerView: PlayerView
    private lateinit var videoContainer: ConstraintLayout
    private lateinit var muteButton: StaticIconView

    override fun onBindView(view: View?) {
        super.onBindView(view)
        playerView = playerViewContainer.findViewById(R.id.playerView)
        videoContainer = findViewById(R.id.video_container)
        // A view can have only one parent, so addView throws if the container is still attached to
        // another parent.
        videoContainer.addView(playerViewContainer)
        muteButton = findViewById(R.id.muteButton)
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        // The same radius rounds the card background and clips the video container, so both
        // corners match.
        val radius = context.resources.getDimension(R.dimen.dimen_20)
        AtomicViewUtils.setCornerBackground(
            radius,
            ContextCompat.getColor(context, R.color.sushi_white),
            this
        )

        // set resize mode
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)

        // set vm interaction
        playerViewContainer.videoViewVMInteraction?.let {
            // The view model gets a wrapper around the container's interaction when one exists,
            // and a no-op helper otherwise.
            videoVM?.overlayHelper = VideoVMInteraction(it)
        } ?: run {
            videoVM?.overlayHelper = NoOpVideoVMInteraction()
        }

        (playerViewContainer as ZPlayerViewContainer).setViewModelInteraction(videoVM)

        AtomicViewUtils.applyOutlineRadius(radius, 0, videoContainer)

        // The merged SnippetClickListener's case 24, run here: a tap opens the restaurant.
        this.setOnClickListener { interaction?.onRestaurantClick(currentData, null, currentData?.secondaryClickAction) }
        // The mute button, as the type 11 video card's: a video with audio takes the opposite of
        // the stored preference, and the listener is told.
        muteButton.setOnClickListener { onMuteClicked() }

        this.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun onAttachToWindow() {
        toroImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        // Tells the player implementation first, then frees the player.
        toroImplementation.onDetachFromWindow()
        videoVM?.releasePlayer()
    }

    /** The mute button's tap (also the merged ImageTextClickListener's case 16). */
    fun onMuteClicked() {
        // The tap does nothing unless the current data is this card's type and its video reports
        // hasAudio == 1. For example, with the stored preference muted, mute becomes false and the
        // player is unmuted. This method does not write the preference itself.
        val data = currentData as? ZV2ResCardVideoData14 ?: return
        if (data.videoData?.snippetVideoConfig?.hasAudio != 1) return
        val mute = !VideoPreferences.mutedEnabled
        setSoundState(mute)
        (interaction as? MuteClickListener)?.onMuteButtonClicked(data, mute)
    }

    /**
     * sets the sound state of the video (whether muted or not)
     * @param isMuted: true if sound is being muted else false
     */
    fun setSoundState(isMuted: Boolean) {
        val muteActionData = (currentData as? ZV2ResCardVideoData14)?.videoData
        val videoConfig = muteActionData?.snippetVideoConfig

        // Only showMute == 1 shows the button. Any other value, or a missing config, hides it and
        // leaves the player's sound untouched.
        if (videoConfig != null && videoConfig.showMute == 1) {
            muteButton.visibility = View.VISIBLE
            videoVM?.playerHelper?.let { if (isMuted) it.mute() else it.unmute() }
            // A video without audio always gets the same dimmed icon, whatever isMuted is, though
            // the player is still muted or unmuted above.
            if (videoConfig.hasAudio != 1) {
                StaticTextViewUtils.setIcon(
                    muteButton,
                    ZIconData.create(
                        IconData("EA5F"),
                        colorRes = R.color.color_white_with_alpha_sixty,
                        size = context.resources.getDimensionPixelOffset(R.dimen.size_24)
                    )
                )
            } else {
                StaticTextViewUtils.setIcon(
                    muteButton,
                    ZIconData.create(
                        IconData(if (isMuted) "EA61" else "EA60"),
                        colorRes = R.color.sushi_white,
                        size = context.resources.getDimensionPixelOffset(R.dimen.size_24)
                    )
                )
            }
        } else {
            muteButton.visibility = View.GONE
        }
    }

    /**
     * sets the passed videoData as media and sets the sound state to the stored preference,
     * or hides the video when no data is passed
     * @param videoData : data of the video to show
     */
    private fun setVideoMedia(videoData: NetworkVideoData?) {
        if (videoData != null) {
            val params =
                videoContainer.layoutParams as? ConstraintLayout.LayoutParams
            params?.let {
                // The ratio is written as width:height. For example, an aspectRatio of 1.5 gives
                // "1.5:1", so the container's height is its width divided by 1.5. If the params
                // are not ConstraintLayout params, the ratio is skipped.
                it.dimensionRatio = "${videoData.aspectRatio}:1"
            }
            // The view model and the container each get their own wrapper around the same video
            // data.
            videoVM?.setItem(VideoAllControlsType1Data(videoData))
            playerViewContainer.setData(VideoAllControlsType1Data(videoData))
            videoContainer.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            setSoundState(VideoPreferences.mutedEnabled)
        } else {
            playerView.visibility = View.GONE
            videoContainer.visibility = View.GONE
            // setSoundState hides the button whenever the current data has no video config,
            // whatever flag is passed.
            setSoundState(false)
        }
    }

    override fun setData(data: ZV2ResCardVideoData14?) {
        // Null data is ignored, so whatever the last bind showed stays on screen.
        data ?: return
        setBaseData(data)
        setVideoMedia(data.videoData)
    }

    /**
     * The interaction hears about mute taps only if it implements this. Otherwise onMuteClicked
     * changes the sound silently.
     */
    interface MuteClickListener : V2ResCardBaseView.Interaction {
        fun onMuteButtonClicked(data: ZV2ResCardVideoData14, shouldMute: Boolean)
    }

    companion object {
        const val defaultFlag: Int = 0
    }

}
