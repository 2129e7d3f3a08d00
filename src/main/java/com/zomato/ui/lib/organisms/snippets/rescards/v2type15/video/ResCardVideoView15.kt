/*
 * A card view that puts a shared video player container inside a rounded, aspect-ratio-sized frame
 * and binds video data to it. The constructors store the player container and playable; initViews
 * then looks up the child views, attaches the container and wires the view model to it. Only after
 * that can setData run, since setData and setSoundState use those lateinit views. setSoundState
 * reads the mute config from the bound data and the sound state from VideoPreferences. Window
 * attach and detach go to the playable, and detach also releases the view model's player.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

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
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ResCardBaseView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer

class ResCardVideoView15 : ResCardBaseView, DataBindable<ZV2ResCardVideoData15>, ViewRenderer, Playable {

    override fun getLayoutId() = R.layout.v2_res_video_layout_type_15

    /**
     * Nullable because several constructors pass null; every use goes through a safe call, so a
     * card without a view model still lays out but gets no mute, unmute or release calls.
     */
    var videoVM: BaseVideoVM? = null

    override var interaction: ResCardBaseView.ResCardInteraction? = null

    /**
     * Set by initViews, not the constructor; reading any of these before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerViewContainer: ZPlayerViewContainer
    lateinit var toroPlayerImplementation: VideoPlayable
    lateinit var playerView: PlayerView
    lateinit var videoContainer: ConstraintLayout
    lateinit var topOverlay: View
    lateinit var muteButton: StaticIconView

    /**
     * Icon codes handed to IconData for the mute button's sound-on, sound-off and no-audio states.
     */
    private val soundOnIcon = "EA61"
    private val soundOffIcon = "EA60"
    private val noAudioIcon = "EA5F"

    /**
     * Each shorter constructor fills in defaults and ends at the full constructor below, which
     * stores the container, playable and interaction.
     */
    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        vm: BaseVideoVM?,
        playerViewContainer: ZPlayerViewContainer,
        toroPlayerImplementation: VideoPlayable
    ) : this(ctx, attrs, defStyleAttr, vm, playerViewContainer, toroPlayerImplementation, null)

    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        playerViewContainer: ZPlayerViewContainer,
        toroPlayerImplementation: VideoPlayable
    ) : this(ctx, attrs, defStyleAttr, null, playerViewContainer, toroPlayerImplementation)

    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        playerViewContainer: ZPlayerViewContainer,
        toroPlayerImplementation: VideoPlayable
    ) : this(ctx, attrs, 0, null, playerViewContainer, toroPlayerImplementation)

    constructor(
        ctx: Context,
        playerViewContainer: ZPlayerViewContainer,
        toroPlayerImplementation: VideoPlayable
    ) : this(ctx, null, 0, null, playerViewContainer, toroPlayerImplementation = toroPlayerImplementation)

    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        vm: BaseVideoVM? = null,
        playerViewContainer: ZPlayerViewContainer,
        toroPlayerImplementation: VideoPlayable,
        interaction : ResCardBaseView.ResCardInteraction? = null
    ) : super(ctx, attrs, defStyleAttr, interaction) {
        videoVM = vm
        this.playerViewContainer = playerViewContainer
        this.toroPlayerImplementation = toroPlayerImplementation
        this.interaction = interaction
    }

    private fun setVideoMedia(data: NetworkVideoData?) {
        data?.run {
            (videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "${aspectRatio}:1"
            videoVM?.setItem(VideoAllControlsType1Data(data))
            playerViewContainer.data = VideoAllControlsType1Data(data)
            videoContainer.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            // Sound is on exactly when the global muted preference is off, so each card follows
            // one app-wide setting.
            setSoundState(!VideoPreferences.mutedEnabled)
        }?: run {
            playerView.visibility = View.GONE
            videoContainer.visibility = View.GONE
            setSoundState(false)
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The PlayerView is found inside the injected container, not in this card's own layout.
        playerView = playerViewContainer.findViewById<PlayerView>(R.id.playerView)
        topOverlay = findViewById(R.id.topOverlay)
        muteButton = findViewById(R.id.muteButton)
        videoContainer = findViewById(R.id.video_container)
        // addView throws if the container already has a parent, so each container instance can
        // back only one card.
        videoContainer.addView(playerViewContainer)
        
        // Set card background
        val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
        setBackgroundColor(backgroundColor)
        AtomicViewUtils.setCornerBackground(context.resources.getDimension(R.dimen.dimen_20), backgroundColor, this)
        
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        
        // The overlay helper is chosen from the container's interaction; the no-op version is used
        // when none is set.
        playerViewContainer.videoViewVMInteraction?.let {
            videoVM?.overlayHelper = VideoUiActionsFromInteraction(it)
        } ?: kotlin.run {
            videoVM?.overlayHelper = VideoUiActionsNoOp()
        }
        // Hands the view model, or null, to the container so the player's events reach it.
        playerViewContainer.viewModelInteraction = videoVM

        AtomicViewUtils.applyOutlineRadius(context.resources.getDimension(R.dimen.dimen_20), 0, videoContainer)
        AtomicViewUtils.applyOutlineRadius(context.resources.getDimension(R.dimen.dimen_20), 0, topOverlay)


        this.setOnClickListener {
            interaction?.onResCardClicked(currentData, currentData?.clickAction)
        }

        // Passes the opposite of the current muted preference as the requested mute value and
        // changes nothing locally. If the interaction does not implement MuteClickListener, the
        // tap is ignored.
        muteButton.setOnClickListener {
            (currentData as? ZV2ResCardVideoData15)?.let {
                (interaction as? MuteClickListener)?.onMuteButtonClicked(it, !VideoPreferences.mutedEnabled)
            }
        }
        
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun onAttachToWindow() {
        toroPlayerImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        toroPlayerImplementation.onDetachFromWindow()
        // The player is released on every detach; the attach path only notifies the playable.
        videoVM?.releasePlayer()
    }

    /**
     * Nothing happens to the player or the button unless showMute is 1. With showMute 1 and
     * hasAudio 0, a true soundOn still unmutes the player but shows the no-audio icon at sixty
     * percent white.
     */
    fun setSoundState(soundOn: Boolean) {
        val videoConfig = (currentData as? ZV2ResCardVideoData15)?.videoData?.snippetVideoConfig
        if (videoConfig?.showMute == 1) {
            muteButton.visibility = View.VISIBLE
            videoVM?.playerHelper?.let { if (soundOn) it.unmute() else it.mute() }
            
            when {
                videoConfig.hasAudio != 1 -> {
                    StaticTextViewUtils.setIcon(muteButton,
                        ZIconData.create(IconData(noAudioIcon), colorRes = R.color.color_white_with_alpha_sixty, size = context.resources.getDimensionPixelOffset(R.dimen.size_24))
                    )
                }
                else -> {
                    StaticTextViewUtils.setIcon(muteButton,
                        ZIconData.create(IconData(if (soundOn) soundOnIcon else soundOffIcon), colorRes = R.color.sushi_white, size = context.resources.getDimensionPixelOffset(R.dimen.size_24))
                    )
                }
            }
        } else {
            // A hidden button leaves the player's current mute state untouched.
            muteButton.visibility = View.GONE
        }
    }

    /**
     * Implemented by an interaction that wants mute taps; the second argument is the requested
     * muted state.
     */
    interface MuteClickListener : ResCardBaseView.ResCardInteraction {
        fun onMuteButtonClicked(data: ZV2ResCardVideoData15, mute: Boolean)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setData(data: ZV2ResCardVideoData15?) {
        // Null data is ignored, so the previous card content stays visible.
        data ?: return
        setBaseData(data)
        setVideoMedia(data.videoData)
    }
}
