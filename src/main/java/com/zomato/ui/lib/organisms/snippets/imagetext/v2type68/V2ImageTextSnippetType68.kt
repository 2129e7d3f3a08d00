/*
 * Shows one card snippet with an image or a looping network video, a markdown title with icons,
 * two tags, an optional gradient behind the title and an optional rating row. setData stores the
 * item, then binds each part in turn; setMedia runs last and decides whether the image or the
 * player is shown. A view model built per bind drives the player inside the shared
 * ZPlayerViewContainer, and its state callbacks swap between thumbnail and video. The host scroll
 * logic controls playback through the play, pause, release and playback-info overrides, and taps
 * and mute toggles go to the optional Listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextSizeBuilder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.VideoPlaybackControl
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetActions
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetCallbacks
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.snippets.ZImageTagView

class V2ImageTextSnippetType68 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var playerViewContainer: ZPlayerViewContainer,
    val listener: Listener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataBindable<V2ImageTextSnippetType68Data>,
    ViewRenderer,
    VideoSnippetActions,
    VideoPlaybackControl,
    VideoSnippetCallbacks {

    /**
     * Used for the image when its ImageData is null or has no aspect ratio.
     */
    private val defaultAspectRatio = 1.671f
    /**
     * Corner radius in dp, used when the data gives none.
     */
    private val cornerRadius = 16

    internal var data: V2ImageTextSnippetType68Data? = null
    private var videoViewModel: V2ImageTextSnippetType68VM? = null
    private var playerView: PlayerView? = null

    private val imageOverlay: View
    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val topLeftTagView: ZImageTagView
    private val bottomTagView: ZImageTagView
    private val titleOverlay: View
    private val ratingSnippet: RatingSnippetItem
    private var videoContainer: FrameLayout? = null
    private val topOverlayView: View
    private val soundIconView: ZIconFontTextView
    private val videoContainerStub: ViewStub
    /**
     * Set on STATE_ENDED and cleared on STATE_READY; while true, getPlaybackInfo returns null, so
     * callers get no position once the video has finished.
     */
    private var playbackEnded: Boolean = false
    /**
     * Counts player errors for the current bind; setMedia resets it to zero each time it runs.
     */
    private var errorCount = 0

    /**
     * Starts as a no-op and is reset to one by removeResetPlaybackInfoListener, so STATE_ENDED
     * always has a lambda to invoke.
     */
    private var resetPlaybackInfoCallback: (() -> Unit) = {}

    private val nanoSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
    private val microSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    private val miniSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    private val macroSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)


    /**
     * Width given to the video container: display width minus four mini spacings, two micro
     * spacings and two size_28 offsets. For example, a 1080 px display with offsets totalling 200
     * px gives 880 px.
     */
    private val contentWidth = com.zomato.ui.atomiclib.utils.AtomicViewUtils.getDisplayWidth(context) -
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context) *4 -
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context) *2 -
            AtomicViewUtils.getPixelOffset(R.dimen.size_28, context) *2

    companion object {
        const val ZERO_VALUE = 0
    }

    init {
        View.inflate(ctx, R.layout.layout_image_text_v2_type68, this)

        imageOverlay = findViewById(R.id.imageOverlay)
        imageView = findViewById(R.id.imageView)
        titleView = findViewById(R.id.title)
        topLeftTagView = findViewById(R.id.top_left_tag)
        bottomTagView = findViewById(R.id.bottom_tag)
        titleOverlay = findViewById(R.id.title_overlay)
        ratingSnippet = findViewById(R.id.rating_snippet)
        topOverlayView = findViewById(R.id.top_overlay_view)
        soundIconView = findViewById(R.id.top_left_image)

        videoContainerStub = findViewById(R.id.video_container_stub)

        soundIconView.setOnClickListener {
            // Flips the stored sound state; the view and the listener get the same new value.
            val soundState = !VideoPreferences.mutedEnabled
            VideoPreferences.mutedEnabled = soundState
            setSoundState(soundState)
            data?.let { listener?.onMuteButtonClicked(it, soundState) }
        }
        // The sound icon is an icon-font glyph, so its color and size are set like text; the size
        // comes from font size 800 resolved against the current resources.
        soundIconView.setTextColor(AtomicLibInit.getColor(R.color.sushi_white))
        val textSizeData = TextSizeBuilder().apply {
            fontSize = 800
        }.build()
        soundIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChatUiKitUtils.getTextViewDimension(ZTextView.textStyle, textSizeData, context.resources).toFloat())
    }

    /**
     * Rounds the view outline with data.cornerRadius converted from dp, or 16 dp when it is null.
     */
    private fun setConfigs(data: V2ImageTextSnippetType68Data) = AtomicViewUtils.applyOutlineRadiusWithBottom(AtomicViewUtils.dpToPxInt(data.cornerRadius ?: cornerRadius), 0, this)

    /**
     * The image is bound only when the media is ImageData; for video media this receives null.
     */
    private fun setImage(data: V2ImageTextSnippetType68Data) = setImageWithOverlay(data.mediaContent?.mediaData as? ImageData, data.shouldShowImageOverlay)

    /**
     * Replaces any earlier click listener on each bind. The Listener gets the bound item, while
     * the tracker reads the data field.
     */
    private fun setInteraction(data: V2ImageTextSnippetType68Data) = setOnClickListener {
        listener?.v2ImageTextSnippetType68Clicked(data)
        RequestHeaders.provider?.getTracker()?.trackClick(this.data)
    }

    /**
     * The ViewStub is inflated at most once, because inflating removes it from its parent; later
     * binds reuse the same container and playerView. If the media is a video and a PlayerView
     * exists, a fresh view model is wired and the function returns early; in every other case it
     * falls through to show the image, hide the sound icon and release any existing player.
     */
    private fun setMedia(data: V2ImageTextSnippetType68Data?) =
        (data?.mediaContent?.mediaData as? NetworkVideoData).let {
            errorCount = 0
            if (it != null) {
                if (videoContainerStub.parent != null) {
                    videoContainerStub.inflate()
                    videoContainer = findViewById(R.id.video_container)
                    videoContainer?.addView(playerViewContainer)
                    playerView = playerViewContainer.findViewById(R.id.playerView)
                    videoContainer?.visibility = View.GONE
                }
                // Stays true when playerViewContainer has no playerView, so video data then falls
                // through to the image path.
                var shouldShowImageView = true
                playerView?.let { v ->
                    shouldShowImageView = false

                    val videoData = VideoAllControlsType1Data(it)
                    val model = object : V2ImageTextSnippetType68VM(
                        v,
                        videoData,
                        PlaybackInfo(),
                    ) {
                        // Errors one to three return true; the fourth and later return false until
                        // setMedia resets the count.
                        override fun handlePlayerError(error: ExoPlaybackException): Boolean {
                            // Gives up after three failed attempts
                            if (++errorCount > 3) {
                                return false
                            }
                            // The player is only prepared again when Common.allowsToPlay accepts it.
                            // Returning true still counts as handled.
                            toroPlayer?.takeIf { player -> Common.allowsToPlay(player) }?.let { player ->
                                preparePlayer(player)
                            }
                            return true
                        }

                        // Visibility follows the player: the thumbnail stays up until the first
                        // frame is ready, and comes back when playback ends.
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            super.onPlayerStateChanged(playWhenReady, playbackState)
                            when (playbackState) {
                                Player.STATE_READY -> {
                                    playbackEnded = false
                                    imageView.visibility = View.GONE
                                    videoContainer?.visibility = View.VISIBLE
                                    soundIconView.visibility = View.VISIBLE
                                    topOverlayView.visibility = View.VISIBLE
                                }
                                Player.STATE_ENDED -> {
                                    // Lets the host clear its stored position before playbackEnded
                                    // makes getPlaybackInfo return null.
                                    resetPlaybackInfoCallback.invoke()
                                    imageView.visibility = View.VISIBLE
                                    videoContainer?.visibility = View.GONE
                                    soundIconView.visibility = View.GONE
                                    topOverlayView.visibility = View.GONE
                                    playbackEnded = true
                                }
                            }
                        }
                    }
                    videoViewModel = model
                    // The container's interaction is handed to the new model before the model is
                    // registered back with the container, so both sides reference each other
                    // before setData.
                    model.videoViewVMInteraction = playerViewContainer.videoViewVMInteraction
                    playerViewContainer.setViewModelInteraction(model)
                    playerViewContainer.setData(videoData)

                    videoContainer?.visibility = View.VISIBLE
                    v.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    v.visibility = View.VISIBLE
                    var mediaAspectRatio = it.aspectRatio
                    var videoContainerWidth = contentWidth
                    // Height keeps the video's aspect ratio at the fixed content width, truncated
                    // to whole pixels; for example 880 px at ratio 1.6 gives 550 px.
                    var videoContainerHeight = (videoContainerWidth / mediaAspectRatio).toInt()
                    videoContainer?.layoutParams = FrameLayout.LayoutParams(videoContainerWidth, videoContainerHeight)
                    // The thumbnail goes into the image view with overlay null, which shows the
                    // overlay, then the image view is hidden until the player fires STATE_READY.
                    setImageWithOverlay(it.thumbnail, null)
                    imageView.visibility = View.GONE
                    // Reads this.data, which setData has already assigned, so the audio check uses
                    // the item being bound.
                    setSoundState(VideoPreferences.mutedEnabled)
                }
                if (!shouldShowImageView)
                    return@let
            }
            playerView?.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            setSoundState(false)
            videoViewModel?.releasePlayer()
        }

    /**
     * The rating row is shown only when the list has a non-null first item; any later items are
     * ignored.
     */
    private fun setRatingContainer(data: V2ImageTextSnippetType68Data) {
        var gone = true
        if (data.ratingSnippetItemData?.isNotEmpty() == true) {
            ratingSnippet.visibility = View.VISIBLE
            gone = data.ratingSnippetItemData?.firstOrNull()?.let { rating ->
                ratingSnippet.setRatingSnippetItem(rating)
            } == null
        }

        if (gone)
            ratingSnippet.visibility = View.GONE
    }

    private fun setTitleAndTags(data: V2ImageTextSnippetType68Data) {
        val titleData = data.titleData

        // A custom suffix icon size is used only when the suffix icon sets a font size; otherwise
        // the styled text gets the sushi_textsize_200 dimension.
        val iconFontSize =
            if (titleData?.suffixIcon?.fontSize != null) {
                val size = AtomicViewUtils.getIconFontSize(data.titleData!!.suffixIcon!!)
                ChatUiKitUtils.getTextViewDimension(ZTextView.textStyle, size, context.resources).toFloat()
            } else null

        // Markdown version 1 is used when the title gives none; the view's clickable flag is
        // passed through to the parser.
        val titleString = com.zomato.ui.atomiclib.utils.AtomicViewUtils.parseMarkdownText(
            context,
            titleData?.text,
            isClickable,
            titleData?.markdownVersion ?: 1,
            null
        )
        val titleIconType = titleData?.prefixIcon?.code
        val suffixIconType = titleData?.suffixIcon?.code

        // The view's current text size is captured before the styled text is built, so icons are
        // sized against it.
        val titleTextSizeDim = titleView.textSize

        titleView.text = AtomicViewUtils.buildStyledText(
            context = context,
            text = titleString,
            textColor = AtomicViewUtils.resolveColor(context, titleData?.suffixIcon?.color)
                ?: resources.getColor(R.color.sushi_white),
            suffixIconType = suffixIconType,
            prefixIconType = titleIconType,
            textSizeDim = titleTextSizeDim,
            suffixFontSize = iconFontSize?.let { floatArrayOf(iconFontSize) }
                ?: floatArrayOf(resources.getDimension(R.dimen.sushi_textsize_200))
        )


        // Type 35 applies when the title has no font data; the plain text color separately uses
        // the title color, again falling back to white.
        titleView.setTextViewType(titleData?.font?.let{AtomicViewUtils.buildTextSize(it)} ?: 35)
        titleView.setTextColor(AtomicViewUtils.resolveColor(context, titleData?.color) ?: resources.getColor(R.color.sushi_white))

        ZImageTagView.bindTag(topLeftTagView, data.topLeftTag)
        // The two tags get different padding: the top-left tag uses mini and nano spacing, the
        // bottom tag macro and micro.
        topLeftTagView.setPadding(miniSpacing, nanoSpacing, miniSpacing, nanoSpacing)

        ZImageTagView.bindTag(bottomTagView, data.bottomTag)
        bottomTagView.setPadding(macroSpacing, microSpacing, macroSpacing, microSpacing)
    }

    /**
     * The overlay behind the title is drawn only with gradient data, running bottom to top;
     * without it the overlay is hidden.
     */
    private fun setupGradientView(data: V2ImageTextSnippetType68Data) = data.gradientColorData?.let {
        titleOverlay.visibility = View.VISIBLE
        AtomicViewUtils.setGradientBackground(
            view = titleOverlay,
            colorData = it,
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        )
    } ?: run {
        titleOverlay.visibility = View.GONE
    }

    override fun removeResetPlaybackInfoListener() {
        resetPlaybackInfoCallback = {}
    }

    /**
     * Returns null both after playback ends and before any video model exists.
     */
    override fun getPlaybackInfo(): PlaybackInfo? = if(playbackEnded) null else videoViewModel?.playbackInfo

    /**
     * Attach only shows the model's overlay; playback itself starts through play().
     */
    override fun onAttachToWindow() {
        videoViewModel?.showOverlay()
    }

    /**
     * Detaching releases the player; a later bind or play call must go through the model again.
     */
    override fun onDetachFromWindow() {
        videoViewModel?.releasePlayer()
    }

    override fun releasePlayback() {
        videoViewModel?.releasePlayer()
    }

    override fun pause() {
        videoViewModel?.pausePlayback2()
    }

    override fun play() {
        videoViewModel?.startPlayback2()
    }

    /**
     * The info goes to the current model's player helper; nothing is kept when no video is bound.
     */
    override fun updatePlaybackInfo(info: PlaybackInfo) {
        videoViewModel?.playerHelper?.setPlaybackInfo(info)
    }

    override fun setResetPlaybackInfoListener(resetPlaybackInfo: () -> Unit) {
        resetPlaybackInfoCallback = resetPlaybackInfo
    }


    /**
     * The icon and top overlay appear only when the bound video reports hasAudio equal to 1;
     * otherwise both are hidden and the player is not muted or unmuted here. With audio, soundOn
     * true unmutes and shows the sound-on glyph, false mutes and shows the other glyph.
     */
    override fun setSoundState(soundOn: Boolean) {
        val videoData = data?.mediaContent?.mediaData as? NetworkVideoData
        (videoData?.snippetVideoConfig?.hasAudio == 1).takeIf { it }?.let { hasSound ->
            soundIconView.visibility = View.VISIBLE
            topOverlayView.visibility = View.VISIBLE
            videoViewModel?.playerHelper?.let { if (soundOn) it.unmute() else it.mute() }
            if (soundOn) {
                soundIconView.text = AtomicLibInit.getString(R.string.icon_font_sound_on)
            } else {
                soundIconView.text = AtomicLibInit.getString(R.string.icon_font_sound_no)
            }
        } ?: run {
            soundIconView.visibility = View.GONE
            topOverlayView.visibility = View.GONE
        }
    }



    /**
     * A null showOverlay counts as true, so the overlay is visible unless the caller passes false.
     */
    fun setImageWithOverlay(
        data: ImageData?,
        showOverlay: Boolean?,
    ) {
        imageView.setAspectRatio(data?.aspectRatio ?: defaultAspectRatio)
        // The helper may hide the image view when the data is null.
        AtomicViewUtils.bindImageOrHide(imageView, data, null)

        showOverlay?.let { show ->
            if (show) {
                imageOverlay.visibility = View.VISIBLE
            } else {
                imageOverlay.visibility = View.GONE
            }
        } ?: run {
            imageOverlay.visibility = View.VISIBLE
        }
    }

    /**
     * The field is set before the null check, so binding null clears the stored item but leaves
     * the views as they were. Order matters: setMedia runs last because it can hide the image that
     * setImage just bound and reads the field through setSoundState.
     */
    override fun setData(data: V2ImageTextSnippetType68Data?) {
        this.data = data
        data ?: return

        setConfigs(data)
        setImage(data)
        setInteraction(data)
        setTitleAndTags(data)
        setupGradientView(data)
        setRatingContainer(data)
        setMedia(data)
    }

    /**
     * Receives card taps and sound-icon taps; the Boolean passed to onMuteButtonClicked is the new
     * value stored in VideoPreferences.mutedEnabled.
     */
    interface Listener {
        fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data)
        fun onMuteButtonClicked(data: V2ImageTextSnippetType68Data, isMuted: Boolean)
    }
}
