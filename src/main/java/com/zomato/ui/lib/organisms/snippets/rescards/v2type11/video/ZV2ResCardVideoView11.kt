/*
 * A card view that extends the type-11 card with an embedded video player, a mute toggle and a
 * top-left image. The caller supplies the player container and a playable implementation.
 * initViews moves that container into the card's video area and wires the view model and click
 * listeners. setData binds the base card data, sizes the video area by aspect ratio and gives the
 * same video data to both the view model and the container. Mute state is toggled against the
 * global VideoPreferences flag, and attach and detach are forwarded to the playable
 * implementation.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.setZIconData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Playable
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.utils.setImageData

class ZV2ResCardVideoView11 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    var videoVM: BaseVideoVM? = null,
    var playerViewContainer: ZPlayerViewContainer,
    var toroPlayerImplementation: VideoPlayable,
    interaction: ZV2ResCardType11.Interaction? = null
) : ZV2ResCardType11(ctx, attributeSet, defStyleAttr, interaction), DataBindable<ZV2ResCardVideoData11>,
    ViewRenderer, Playable
{
  // Looked up inside the supplied container, not this card's layout, so it is usable only after
  // initViews has run.
  lateinit var playerView: PlayerView
  private lateinit var topOverlay: View
  private lateinit var muteButton: StaticIconView
  private lateinit var videoContainer: ConstraintLayout
  private lateinit var topLeftImage: ZRoundedImageView
  // Backs the overridden interaction property and starts as the constructor argument.
  private var interaction2: ZV2ResCardType11.Interaction? = interaction
  override fun getLayoutId(): Int = R.layout.v2_res_video_layout_type_11

  override fun initViews(inflatedView: View) {
    super.initViews(inflatedView)

    playerView = playerViewContainer.findViewById(R.id.playerView)
    topOverlay = findViewById(R.id.topOverlay)
    muteButton = findViewById(R.id.muteButton)
    topLeftImage = findViewById(R.id.top_left_image)
    videoContainer = findViewById(R.id.video_container)
    // The container becomes a child of this card, so a container that already has a parent makes
    // addView throw.
    videoContainer.addView(playerViewContainer)

    setBackgroundColor(
        ContextCompat.getColor(context, R.color.sushi_white)
    )
    setCornerBackground(
        context.resources.getDimension(R.dimen.dimen_20),
        ContextCompat.getColor(context, R.color.sushi_white),
        this
    )

    // Zoom the video so that it fills the player
    playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

    // When the container has no view-model interaction, a no-op handler is set instead, so this
    // step never leaves overlayHelper null on an existing videoVM.
    videoVM?.overlayHelper = playerViewContainer.videoViewVMInteraction?.let {
      ViewModelInteractionHandler(it)
    } ?: NoOpViewModelInteraction()

    playerViewContainer.setViewModelInteraction(videoVM)
    // The same 20dp radius as the card background, applied to both the video area and the overlay,
    // so their corners line up with the card.
    applyOutlineRadius(context.resources.getDimension(R
        .dimen.dimen_20), 0, videoContainer)
    applyOutlineRadius(context.resources.getDimension(R
        .dimen.dimen_20), 0, topOverlay)

    // Reports the bound data with its own clickAction, and does nothing before any data is bound.
    this.setOnClickListener {
      currentData?.let {
        interaction2?.onResCardClicked(it, it.clickAction)
      }
    }

    muteButton.setOnClickListener {
      (currentData as? ZV2ResCardVideoData11)?.let {
        // The new state inverts the global preference, not a per-card state. For example, with
        // mutedEnabled true a click passes false and unmutes. Only an interaction that implements
        // VideoInteraction is told about the click.
        val muted = !VideoPreferences.mutedEnabled
        setSoundState(muted)
        it.let { cardData ->
          (interaction2 as? VideoInteraction)?.onMuteButtonClicked(cardData, muted)
        }
      }
    }

    this.stateListAnimator =
        AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
  }

  override var interaction: ZV2ResCardType11.Interaction?
    get() = interaction2
    set(interaction) {
      this.interaction2 = interaction
    }

  override fun onAttachToWindow() {
    toroPlayerImplementation.onAttachToWindow()
  }

  override fun onDetachFromWindow() {
    // The player implementation's detach runs first, then the player is released.
    toroPlayerImplementation.onDetachFromWindow()
    videoVM?.releasePlayer()
  }

  // Decides the button's visibility and icon and mutes or unmutes the player. Both flags come from
  // the bound data's video config, and missing data counts as null.
  fun setSoundState(muted: Boolean) {
    val showMute = (currentData as? ZV2ResCardVideoData11)?.videoData?.snippetVideoConfig?.showMute
    val hasAudio = (currentData as? ZV2ResCardVideoData11)?.videoData?.snippetVideoConfig?.hasAudio
    // Only a showMute value of exactly 1 shows the button. Null or any other value hides it and
    // returns before the player's sound is touched.
    if (showMute != 1) {
      muteButton.visibility = View.GONE
      return
    }
    muteButton.visibility = View.VISIBLE
    videoVM?.playerHelper?.let { if (muted) it.mute() else it.unmute() }

    // Without audio, a dimmed icon is shown whatever the muted value, although the player was
    // still muted or unmuted above. For example, showMute 1, hasAudio 0 and muted false gives a
    // visible dimmed button and unmute().
    if (hasAudio != 1) {
      muteButton.setZIconData(
          ZIconData.createZIconData(
              IconData("EA5F"),
              null,
              R.color.color_white_with_alpha_sixty,
              context.resources.getDimensionPixelOffset(R
                  .dimen.size_24)
          )
      )
    } else if (muted) {
      muteButton.setZIconData(
          ZIconData.createZIconData(
              IconData("EA61"),
              null,
              R.color.sushi_white,
              context.resources.getDimensionPixelOffset(R
                  .dimen.size_24)
          )
      )
    } else {
      muteButton.setZIconData(
          ZIconData.createZIconData(
              IconData("EA60"),
              null,
              R.color.sushi_white,
              context.resources.getDimensionPixelOffset(R
                  .dimen.size_24)
          )
      )
    }
  }

  // Null data is ignored, and the previously bound content stays on screen.
  override fun setData(data: ZV2ResCardVideoData11?) {
    if (data == null) return
    setBaseData(data)

    setVideoMedia(data.videoData)
    // Reads from currentData rather than the data argument.
    topLeftImage.setImageData(currentData?.topLeftImageData)
  }

  private fun setVideoMedia(videoData: NetworkVideoData?) {
    if (videoData != null) {
      val params = videoContainer.layoutParams
      if (params is ConstraintLayout.LayoutParams) {
        // An aspectRatio of 1.5 gives "1.5:1", so the video area is 1.5 times as wide as it is
        // tall.
        params.dimensionRatio = "${videoData.aspectRatio}:1"
      }
      // The view model and the container each get their own wrapper around the same video data.
      videoVM?.setItem(VideoAllControlsType1Data(videoData))
      playerViewContainer.setData(VideoAllControlsType1Data(videoData))
      videoContainer.visibility = View.VISIBLE
      playerView.visibility = View.VISIBLE
      setSoundState(VideoPreferences.mutedEnabled)
    } else {
      playerView.visibility = View.GONE
      videoContainer.visibility = View.GONE
      // With no video, showMute is read as null, so this call only hides the button and never
      // reaches the player.
      setSoundState(false)
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  // Optional extension of the card interaction, and only an implementation of it receives mute
  // clicks.
  interface VideoInteraction : ZV2ResCardType11.Interaction {
    fun onMuteButtonClicked(data: ZV2ResCardVideoData11, isMuted: Boolean)
  }
}
