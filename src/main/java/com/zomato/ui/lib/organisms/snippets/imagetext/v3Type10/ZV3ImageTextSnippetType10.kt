/*
 * A card view that shows a video or image on the left, and a title, subtitle, top title, image and
 * button on the right. `setData` stores the data and then fills the left side, the right side and
 * the backgrounds, in that order. The click listeners set up in `init` read the stored `data` when
 * a tap happens, so they always report whatever was bound most recently. Playback is handled by
 * `videoVM` and `playerViewContainer`: `play` hides the overlay, and `pause` or detaching from the
 * window releases the player.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.loadImageWithCallback
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.toGravity
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Playable
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetContract
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * `videoVM` is wired to the player container only in `init`, so a view model assigned later
 * through this `var` gets neither an overlay helper nor the container link.
 */
class ZV3ImageTextSnippetType10 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAGS,
    var videoVM: VideoSnippet4VideoVM? = null,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle),
    DataBindable<V3ImageTextSnippetDataType10>,
    ViewRenderer, VideoSnippetContract, Playable {
    /**
     * Stays null until `setData` runs; while it is null, every click reports a null action.
     */
    internal var data: V3ImageTextSnippetDataType10? = null
    var toroImplementation: VideoPlayable? = null
    /**
     * Tied to the main looper; `pause` and `onDetachFromWindow` clear everything queued on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val playerViewContainer: ZPlayerViewContainer?
    private val playerView: PlayerView?
    private val title: ZTextView?
    private val topTitle: ZTextView?
    private val subtitle: ZTextView?
    private val button: ZButton?
    private val image: ZRoundedImageView?
    private val thumbnail: ZRoundedImageView?
    private val container: ConstraintLayout?
    private val leftContainerView: FrameLayout?
    private val playerViewTitle: ZTextView?
    private val dummyView: FrameLayout?
    private val stackView1: View?
    private val stackView2: View?
    private val defaultCornerRadius =
        AtomicViewUtils.getPixelOffset(R.dimen.sushi_corner_radius_huge, context)

    /**
     * The container, the thumbnail and the button all report through this single method, each
     * passing the `clickAction` of the item that was tapped, which may be null.
     */
    interface Interaction {
        fun onZV3ImageTextSnippetType10Clicked(actionItem: ActionItemData?)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_10, this, true)
        playerViewContainer = findViewById(R.id.layoutVideoBase)
        playerView = findViewById(R.id.playerView)

        val rightContainer: LinearLayout? = findViewById(R.id.rightContainer)

        title = findViewById(R.id.title)
        topTitle = findViewById(R.id.top_title)
        subtitle = findViewById(R.id.subtitle)
        button = findViewById(R.id.button)
        image = findViewById(R.id.image)
        thumbnail = findViewById(R.id.thumbnail_view)
        val root: ConstraintLayout? = findViewById(R.id.root)

        container = findViewById(R.id.container)

        stackView1 = findViewById(R.id.stack_view_1)
        stackView2 = findViewById(R.id.stack_view_2)

        dummyView = findViewById(R.id.dummy_view)

        playerViewTitle = findViewById(R.id.player_view_title)
        leftContainerView = findViewById(R.id.left_container)

        // Uses the container's interaction as the overlay helper when the container supplies one,
        // and the fallback handler otherwise.
        playerViewContainer?.getVideoViewVMInteraction()?.let {
            videoVM?.overlayHelper = VideoInteractionHandler(it)
        } ?: run { videoVM?.overlayHelper = VideoInteractionFallbackHandler() }
        playerViewContainer?.setViewModelInteraction(videoVM)

        // The first lambda supplies the tracking payload at click time; the container and the
        // thumbnail both report the left container's action.
        container?.setTrackingClickListener({ data?.leftContainer }) {
            interaction?.onZV3ImageTextSnippetType10Clicked(data?.leftContainer?.clickAction)
        }
        thumbnail?.setTrackingClickListener({ data?.leftContainer }) {
            interaction?.onZV3ImageTextSnippetType10Clicked(data?.leftContainer?.clickAction)
        }

        button?.setTrackingClickListener({ data?.rightContainerData?.button }) {
            interaction?.onZV3ImageTextSnippetType10Clicked(data?.rightContainerData?.button?.clickAction)
        }

        // The snippet fills its parent's width, and its height follows its content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Video wins over image. If the media is neither type, the whole left media area is hidden.
     */
    private fun setLeftContainerData(data: V3ImageTextSnippetDataType10) {
        val imageData = data.leftContainer?.media?.mediaData as? ImageData
        val videoData = data.leftContainer?.media?.mediaData as? NetworkVideoData

        if (videoData != null) {
            thumbnail.bindImageOrHide(videoData.thumbnail, null)
            // Half the screen width minus a fixed inset. For example, a 1080 px display with an 84
            // px inset gives 540 − 84 = 456 px.
            val width =
                ((AtomicViewUtils.getDisplayWidth(context) / 2) - context.resources.getDimensionPixelOffset(R.dimen.size_32))
            // Height comes from the video's aspect ratio and is truncated. For example, 456 /
            // (16/9) = 256.5, which becomes 256 px.
            val height = (width / videoData.getAspectRatio()).toInt()
            // Replacing the params with new ones also drops any margins the container had before.
            container?.layoutParams = FrameLayout.LayoutParams(width, height)
            applyCornerRadiusAndBackground(data)
            setVideo(videoData)
        } else if (imageData != null) {
            thumbnail.bindImageOrHide(imageData, null)
            playerView?.visibility = View.GONE
            container?.visibility = View.GONE
            applyCornerRadiusAndBackground(data)
        } else {
            thumbnail?.visibility = View.GONE
            stackView2?.visibility = View.GONE
            stackView1?.visibility = View.GONE
            container?.visibility = View.GONE
        }
    }

    /**
     * Each text gets a fixed default color and a gravity taken from its own alignment field.
     */
    private fun setRightContainerData(data: V3ImageTextSnippetDataType10?) {
        title?.setTextData(
            data = ZTextData.create(36, data?.rightContainerData?.title, color = R.color.sushi_black)
        )
        subtitle?.setTextData(
            data = ZTextData.create(36, data?.rightContainerData?.subtitle, color = R.color.sushi_red_500)
        )

        topTitle?.setTextData(
            data = ZTextData.create(23, data?.rightContainerData?.topTitle, color = R.color.sushi_white)
        )

        title?.gravity = toGravity(data?.rightContainerData?.title?.alignment)
        subtitle?.gravity = toGravity(data?.rightContainerData?.subtitle?.alignment)
        topTitle?.gravity = toGravity(data?.rightContainerData?.topTitle?.alignment)

        image?.loadImageWithCallback(data?.rightContainerData?.image)
        button?.setButtonData(data?.rightContainerData?.button, R.dimen.dimen_0)
    }

    /**
     * The view model and the container each receive their own `VideoAllControlsType1Data` wrapper
     * around the same video.
     */
    private fun setVideo(it: NetworkVideoData) {
        videoVM?.setItem(VideoAllControlsType1Data(it))
        playerViewContainer?.setData(VideoAllControlsType1Data(it))
        container?.visibility = View.VISIBLE
        playerView?.visibility = View.VISIBLE
        // Zoom mode crops the video to fill the fixed width and height computed in
        // `setLeftContainerData`.
        playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        // The thumbnail bound just before this call is hidden again, so only the player shows.
        thumbnail?.visibility = View.GONE
    }

    /**
     * A null value is stored before the early return, so the views keep their old content while
     * clicks start reporting null actions.
     */
    override fun setData(data: V3ImageTextSnippetDataType10?) {
        this.data = data
        if (data == null) return
        setLeftContainerData(data)
        setRightContainerData(this.data)

        val defaultRadius = defaultCornerRadius

        // With a gradient, `dummyView` uses `cornerRadius` converted from dp; without one, it gets
        // a flat `sushi_blue_100` fill with the default radius, ignoring `cornerRadius`.
        this.data?.gradientColorData?.let {
            val radius = this.data?.cornerRadius?.dpToPx() ?: defaultRadius
            LayoutUtils.setGradientBackground(
                dummyView, it, radius
            )
        } ?: run {
            if (dummyView != null) {
                val bgColor = ContextCompat.getColor(context, R.color.sushi_blue_100)
                AtomicViewUtils.setCornerBackground(defaultRadius, bgColor, dummyView)
            }
        }

        // Both stack views get the same styling: `stackColor` resolved with its alpha, falling
        // back to `sushi_blue_300`, and the same radius rule as the gradient.
        stackView1?.let {
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, this.data?.stackColor)
                ?: ContextCompat.getColor(context, R.color.sushi_blue_300)
            val radius = this.data?.cornerRadius?.dpToPx() ?: defaultRadius
            AtomicViewUtils.setCornerBackground(radius, bgColor, it)
        }

        stackView2?.let {
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, this.data?.stackColor)
                ?: ContextCompat.getColor(context, R.color.sushi_blue_300)
            val radius = this.data?.cornerRadius?.dpToPx() ?: defaultRadius
            AtomicViewUtils.setCornerBackground(radius, bgColor, it)
        }
    }

    /**
     * Does nothing unless `toroImplementation` has been set.
     */
    override fun onAttachToWindow() {
        toroImplementation?.onAttachToWindow()
    }

    /**
     * Detaching does exactly what `pause` does: it drops queued callbacks and releases the player.
     */
    override fun onDetachFromWindow() {
        handler.removeCallbacksAndMessages(null)
        videoVM?.releasePlayer()
    }

    override fun pause() {
        handler.removeCallbacksAndMessages(null)
        videoVM?.releasePlayer()
    }

    /**
     * Only hides the overlay; in this class it never starts the player itself.
     */
    override fun play() {
        videoVM?.setOverlayVisible(false)
    }

    /**
     * Called from both the video and the image branches. It reads `this.data` for the gradient,
     * which matches `data` because `setData` stores it before binding.
     */
    private fun applyCornerRadiusAndBackground(data: V3ImageTextSnippetDataType10) {
        val radius = data.cornerRadius?.dpToPx() ?: defaultCornerRadius
        // Rounds the left container's outline using `cornerRadius` converted from dp, or the
        // default radius when none is set.
        AtomicViewUtils.applyOutlineRadiusWithBottom(radius, 0, leftContainerView)
        stackView1?.visibility = View.VISIBLE
        stackView2?.visibility = View.VISIBLE

        playerViewTitle?.setTextData(
            data = ZTextData.create(23, data.leftContainer?.titleData, color = R.color.sushi_white)
        )

        this.data?.leftContainer?.bgGradientColorData?.let {
            // The title keeps whatever background it already had when no gradient is given.
            playerViewTitle?.background = it.getLinearGradientColorDrawable(context)
        }
    }

    companion object {
        /**
         * Passed as the default `defStyle`, meaning no default style attribute.
         */
        const val DEFAULT_FLAGS = 0
    }
}
