/*
 * Binds showcase snippet data (title, subtitle, left image, logo, rating, top tag and vertical
 * subtitles) to a card, and feeds its media to a video view model. The Playable and VideoPlayable
 * playback calls are passed on to the injected player. The exceptions are isPlayable and
 * isPlaybackAllowed, which return true, and onDetachFromWindow, which releases the view model's
 * player instead. Both setData and onAttachToWindow push the media into the view model and the
 * selective controls, so a reattached row gets its media again. A card click, or a short tap seen
 * by VideoShowcaseTouchListener, ends in handleVideoClick, which reports to the weakly held
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.Playable
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType1
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.round

class VideoShowcaseViewHolder : RecyclerViewHolder<ZVideoShowcaseSnippetData, VideoShowcaseVM>, VideoPlayable, Playable {

    constructor(view: View,
                videoVM: VideoShowcaseVM,
                toroPlayerImplementation: VideoPlayable,
                listener: WeakReference<out VideoShowcaseVR.VideoShowcaseInteraction?>? = null
    ): super(view, videoVM) {
        this.rootView = view
        this.videoVM = videoVM
        this.player = toroPlayerImplementation
        this.listener = listener

        // The card gets a white rounded background with a grey stroke whose half-point width is
        // rounded to whole pixels.
        cardContainer.context?.apply {
            AtomicViewUtils.setRoundedBackgroundWithStroke(
                cardContainer,
                ContextCompat.getColor(this, R.color.sushi_white),
                AtomicViewUtils.getDimension(R.dimen.res_card_corner_radius, this),
                ContextCompat.getColor(this, R.color.sushi_grey_300),
                round(resources.getDimension(R.dimen.dimen_point_five)).toInt())
        }
        // Elevation from the mini spacing draws the card's shadow, and the next line sets the
        // shadow colours.
        cardContainer.elevation = cardContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        AtomicViewUtils.setShadowColors(cardContainer, ContextCompat.getColor(cardContainer.context, R.color.color_transparent), ContextCompat.getColor(cardContainer.context, R.color.sushi_grey_600))
        // The controls are wired to the same view model that setData later fills with media.
        selectiveControls.setupVideoVMInteraction(videoVM)
    }

    override fun getVideoData(): BaseVideoData? = player.getVideoData()

    override fun getPlayerView(): View = player.getPlayerView()

    private val rootView: View
    /**
     * Without a primary constructor, these initialisers run after the super call and before the
     * constructor body, so cardContainer and selectiveControls already exist when the body styles
     * and wires them.
     */
    private val cardContainer: CardView = itemView.findViewById(R.id.container)
    private val leftImage: ZRoundedImageView = itemView.findViewById(R.id.left_image)
    private val ratingSnippet: RatingSnippetItem = itemView.findViewById(R.id.ratingSnippet)
    private val subtitleText: ZTextView = itemView.findViewById(R.id.subtitle1)
    private val titleText: ZTextView = itemView.findViewById(R.id.title)
    private val topTag: ZTag = itemView.findViewById(R.id.topTag)
    private val verticalSubtitleView: VerticalSubtitleView = itemView.findViewById(R.id.verticalSubtitleView)
    private val verticalSubtitles: LinearLayout = itemView.findViewById(R.id.verticalSubtitles)
    private val selectiveControls: ZVideoSelectiveControlsType1 = itemView.findViewById(R.id.videoSelectiveControlsType1)
    /**
     * The logo view lives inside the selective controls layout, so it is looked up there.
     */
    private val logoImage: ZRoundedImageView = selectiveControls.findViewById(R.id.showcase_logo_image)

    val player: VideoPlayable
    val videoVM: VideoShowcaseVM
    /**
     * Held weakly, so each use goes through get() and does nothing once the listener is gone.
     */
    var listener: WeakReference<out VideoShowcaseVR.VideoShowcaseInteraction?>? = null

    /**
     * The last bound item, which onAttachToWindow and handleVideoClick read later.
     */
    private var data: ZVideoShowcaseSnippetData? = null

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun prepare(container: WeakReference<Container>, playbackInfo: PlaybackInfo) {
        player.prepare(container, playbackInfo)
    }

    override fun isPlayable(): Boolean = true

    override fun getPlayerOrder(): Int = player.getPlayerOrder()

    override fun isPlaybackAllowed(): Boolean = true

    /**
     * Pushes the last bound media again, because onDetachFromWindow released the view model's
     * player.
     */
    override fun onAttachToWindow() {
        player.onAttachToWindow()
        data?.media?.let {
            videoVM.setItem(it)
            selectiveControls.setData(it)
        }
    }

    override fun onDetachFromWindow() {
        videoVM.releasePlayer()
    }

    override fun isNotRvV2Type11(): Boolean = player.isNotRvV2Type11()

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun onContainerBound(container: Container) {
        player.onContainerBound(container)
    }

    override fun release() {
        player.release()
    }

    override fun setData(item: ZVideoShowcaseSnippetData?) {
        data = item as ZVideoShowcaseSnippetData?
        AtomicViewUtils.applyTextDataHidden(titleText, data?.title)
        AtomicViewUtils.applyTextDataHidden(subtitleText, data?.subtitle1)
        leftImage.layoutParams.apply {
            height = itemView.context.resources.getDimension(R.dimen.video_showcase_left_image_height).toInt()
            // Width is the aspect ratio times the fixed height, for example 2.66 × 60 px = 159.6,
            // which truncates to 159 px; 2.66 is used when the image has no aspect ratio.
            width = (data?.leftImage?.aspectRatio ?: 2.66f).times(height).toInt()
        }
        AtomicViewUtils.bindImageOrHide(leftImage, data?.leftImage, null)
        // The logo is bound only when an image is present, and is hidden otherwise.
        if(data?.image != null)
            AtomicViewUtils.bindZImageOrHide(logoImage,data?.image, null)
        else
            logoImage.visibility = View.GONE

        data?.media?.let {
            videoVM.setItem(it)
            selectiveControls.setData(it)
        }

        // A fresh Ref and listener are made on each bind, so a down time recorded before a rebind
        // is not carried over.
        val lastTouchDown = Ref.ObjectRef<Long?>()
        val tag = adapterPosition.toString()
        val videoId = data?.id
        // The lambda checks the player's playing state each time it runs, not once at bind time.
        val checkPlay = { isPlaying() }
        videoVM.videoTitle = tag
        // A missing id becomes an empty string.
        videoVM.videoId = videoId ?: ""
        videoVM.checkPlayable = checkPlay
        val touchListener = VideoShowcaseTouchListener(lastTouchDown, this)
        videoVM.touchListener = touchListener
        // A card click and a short tap through the touch listener both go to handleVideoClick.
        cardContainer.setOnClickListener { handleVideoClick() }

        // The takeIf drops an empty list, so the rating row is hidden for both null and empty
        // data.
        val ratingSnippetData = data?.ratingSnippetItemData?.takeIf { !it.isNullOrEmpty() }
        ratingSnippetData?.let {
            ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.setRatingData(null, it)
        } ?: run {
            ratingSnippet.visibility = View.GONE
        }
        topTag.setZTagDataWithVisibility(ZTagData.Companion.fromTagData(data?.topTag, R.color.sushi_black))
        // Alpha is one minus transparency: 0.2 gives 0.8, and a missing value gives 0.5.
        topTag.alpha = 1 - (data?.topTag?.transparency?.toFloat() ?: .5f)
        // If the resources are null, the padding falls back to 0.
        val padding = rootView.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        topTag.setPadding(padding ?: 0, 0, padding ?: 0, 0)

        val verticalSubtitleData = data?.verticalSubtitles?.takeIf { it.isNotEmpty() }

        if(verticalSubtitleData != null) {
            verticalSubtitles.visibility = View.VISIBLE
            LayoutUtils.populateVerticalSubtitles(rootView.context, verticalSubtitleData, verticalSubtitles, 33, R.color.sushi_grey_800, R.dimen.sushi_spacing_micro, verticalSubtitleView = verticalSubtitleView)
        } else {
            // With null or empty subtitles, both the container and the single subtitle view are
            // hidden.
            verticalSubtitleView.visibility = View.GONE
            verticalSubtitles.visibility = View.GONE
        }

    }

    override fun getPlaybackInfo(): PlaybackInfo = player.getPlaybackInfo()

    fun handleVideoClick() {
        // The click action is reported even when the view model has no video data.
        listener?.get()?.onVideoShowcaseButtonClicked(data?.clickAction, data)
        videoVM.videoData?.let {
            // Watch time is measured from the video's start time: a start at 10_000 and a click at
            // 14_500 track 4_500 ms. Tracking happens only when videoData is set.
            val timeSpentWatching = System.currentTimeMillis() - it.startWatchTime
            listener?.get()?.trackVideoShowcaseClicked(data?.trackingDataList, timeSpentWatching)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
