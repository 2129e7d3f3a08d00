/*
 * A video snippet with text: it inflates its layout, and setData fills a video area, an optional
 * restaurant card, a title, a description, an action button and a share button. Clicks on the
 * card, the button and the share icon go to interactionListener. setData also copies the snippet's
 * video into a VideoSelectiveControlsType1Data and hands it to both the view model and the
 * controls view. It then registers callbacks on the view model that turn playback, seek and buffer
 * events into listener calls and record seek and watch times. The view model, whether passed to
 * the constructor or to setupVideoVMInteraction, must be set before setData, because the callbacks
 * are only attached to the view model held at that moment.
 */
package com.zomato.ui.lib.organisms.snippets.video.customViews

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractions
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.PlaceholderVideoControlsVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType2

class ZVideoTextSnippetType2 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    internal val interactionListener: VideoTextSnippetInteraction? = null,
    private var videoViewModel: PlaceholderVideoControlsVM? = null
) : LinearLayout(ctx, set, defStyleAttr), DataBindable<VideoTextSnippetDataType2> {

    /**
     * Holds the last bound data. The click lambdas read it when a click happens, so they act on
     * the latest bind rather than on the data they were created with.
     */
    var snippetData: VideoTextSnippetDataType2? = null
    /**
     * Rebuilt on every setData. The seek end listener adds seek durations to its totalSeekTime.
     */
    private var selectiveControlsData: VideoSelectiveControlsType1Data? = null

    /**
     * Wall-clock milliseconds, written by the seek start and seek end listeners.
     */
    private var seekStartTime = 0L
    private var seekEndTime = 0L

    // The layout has to be inflated before the child views below are looked up
    init {
        inflate(context, R.layout.layout_video_text_snippet_type_2, this)
    }

    /**
     * The share button and the videoSubtitle text are looked up inside this view rather than in
     * the snippet's own layout.
     */
    private val videoControls: ZVideoSelectiveControlsType2 = findViewById(R.id.videoSelectiveControlsType2)
    private val actionButton: ZButton = findViewById(R.id.button)
    private val descriptionView: ZTextView = findViewById(R.id.description)

    private val ratingView: RatingSnippetItem = findViewById(R.id.ratingViewHorizontal)

    private val restaurantCard: LinearLayout = findViewById(R.id.resCard)
    private val restaurantImage: ZRoundedImageView = findViewById(R.id.resImage)
    private val ratingTag: ZTag = findViewById(R.id.resRating)
    private val subtitleView: ZTextView = findViewById(R.id.resSubtitle)
    private val restaurantTitle: ZTextView = findViewById(R.id.resTitle)


    private val titleView: ZTextView = findViewById(R.id.title)

    /**
     * A null or empty list sets the view to GONE. Otherwise the view is shown and the list is
     * passed as the second argument, with null as the first.
     */
    private fun setUpRatingView(list: List<RatingSnippetItemData>?) {
        ratingView.apply {
            list
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    visibility = View.VISIBLE
                    setRatingData(null, it)
                }
                ?: run { visibility = View.GONE }
        }
    }


    /**
     * Stores the view model so that a later setData registers its callbacks on it.
     */
    fun setupVideoVMInteraction(videoVM: PlaceholderVideoControlsVM) {
        videoViewModel = videoVM
        videoControls.setupVideoVMInteraction(videoVM)
    }


    override fun setData(data: VideoTextSnippetDataType2?) {
        // Null data returns at once and leaves the previously bound content on screen.
        data ?: return

        snippetData = data

        // Autoplay and showMute are forced to 1, fullscreen is turned off and corners are kept
        // square, whatever the snippet's video config says.
        selectiveControlsData =
            VideoSelectiveControlsType1Data().apply {
                setFrom(snippetData?.video)

                snippetVideoConfig?.autoplay = 1
                snippetVideoConfig?.showMute = 1

                fullscreen = false
                makeCornersRounded = false
            }

        videoControls.layoutParams
            .apply {
                if (this is LinearLayout.LayoutParams) {
                    // The height is the display width divided by the aspect ratio, with 0.5625
                    // used when the ratio is null. For example, 1080 / 0.5625 gives 1920 px. If
                    // the params are not LinearLayout.LayoutParams, the height is left as it was.
                    height =
                        (AtomicViewUtils.getDisplayWidth(context)
                            .div(selectiveControlsData?.aspectRatio ?: 0.5625f)).toInt()
                    // The params are assigned back so the new height takes effect through a fresh
                    // layout request.
                    videoControls.layoutParams = this
                }
            }

        videoViewModel?.setItem(selectiveControlsData)

        selectiveControlsData?.let {
            videoControls.setData(it)
        }

        // Each remaining-time update overwrites the text of the controls' videoSubtitle view.
        videoViewModel?.remainingTimeListener = { remainingTime ->
            videoControls.findViewById<ZTextView>(R.id.videoSubtitle).text = remainingTime
        }

        // With no restaurant, the whole card is hidden and none of its children are filled.
        if (snippetData?.restaurant == null) {
            restaurantCard.visibility = View.GONE
        } else {
            restaurantCard.visibility = View.VISIBLE

            restaurantCard.apply {
                // Gives the card a press-state scale animation.
                stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
                setOnClickListener {
                    interactionListener?.onButtonClicked(snippetData?.restaurant?.clickAction)
                }
            }

            AtomicViewUtils.loadImage(
                restaurantImage,
                ZImageData.create(
                    imageData = snippetData?.restaurant?.image
                )
            )

            ratingTag.setZTagData(
                ZTagData.create(
                    tagData = snippetData?.restaurant?.tag
                )
            )

            setUpRatingView(snippetData?.restaurant?.ratings)

            // The title is styled at size 25 and the subtitle at size 13, both in the primary text
            // colour.
            AtomicViewUtils.applyTextDataHidden(
                restaurantTitle,
                ZTextData.create(
                    data = snippetData?.restaurant?.title,
                    colorResId = android.R.attr.textColorPrimary,
                    size = 25
                )
            )
            AtomicViewUtils.applyTextDataHidden(
                subtitleView,
                ZTextData.create(
                    data = snippetData?.restaurant?.subtitle,
                    colorResId = android.R.attr.textColorPrimary,
                    size = 13
                )
            )

        }

        titleView.apply {
            AtomicViewUtils.applyTextDataHidden(
                this,
                ZTextData.create(
                    data = snippetData?.title,
                    colorResId = android.R.attr.textColorPrimary,
                    size = 35
                )
            )

            // This runs after the text data is applied, so the plain text is replaced by an
            // icon-expanded version. A null title yields text built from an empty string.
            text = AtomicViewUtils.buildTextWithIcons(context, snippetData?.title?.text.orEmpty())
        }

        descriptionView.apply {
            AtomicViewUtils.applyTextDataHidden(
                this,
                ZTextData.create(
                    data = snippetData?.description,
                    colorResId = android.R.attr.textColorSecondary,
                    size = 13
                )
            )

            text = AtomicViewUtils.buildTextWithIcons(context, snippetData?.description?.text.orEmpty())
        }

        // The button is shown and wired only when button data is present.
        if (snippetData?.button == null) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
            actionButton.setButtonData(snippetData?.button)
            actionButton.setOnClickListener {
                interactionListener?.onButtonClicked(snippetData?.button?.clickAction)
            }
        }

        // The share icon is shown only when shareData exists. Its click sends the clickAction of
        // shareData to handleSnippetClick, with null as the second argument.
        snippetData?.video?.shareData?.let {
            videoControls.findViewById<ZIconFontTextView>(R.id.shareButton).visibility = View.VISIBLE
            videoControls.findViewById<ZIconFontTextView>(R.id.shareButton).setOnClickListener {
                interactionListener?.handleSnippetClick(snippetData?.video?.shareData?.clickAction, null)
            }
        } ?: run {
            videoControls.findViewById<ZIconFontTextView>(R.id.shareButton).visibility = View.GONE
        }

        // Video Player Side interactions
        if (snippetData?.isTracked == false) {
            // The flag is stored on the data object, so onVideoStarted fires once per object even
            // across rebinds. It does not fire when isTracked is null.
            snippetData?.isTracked = true
            interactionListener?.onVideoStarted()
        }

        // A click on the video item is reported to the listener as a pause.
        videoViewModel?.itemClickAction = {
            interactionListener?.onVideoPaused()
        }

        // The seek arguments are ignored, and every seek callback is reported as progress.
        videoViewModel?.setSeekCallback { _, _ ->
            interactionListener?.onVideoProgress()
        }

        videoViewModel?.bufferEventAction = { _, _, _ ->
            interactionListener?.onResolutionChanged()
        }

        // Paired with seekEndListener. If the end fires without a start, the stored start is 0 or
        // stale.
        videoViewModel?.seekStartListener = {
            seekStartTime = System.currentTimeMillis()
        }

        videoViewModel?.seekEndListener = {
            seekEndTime = System.currentTimeMillis()
            selectiveControlsData?.apply {
                // Adds the duration to the running total. For example, a start at 1000 and an end
                // at 4000 add 3000 ms.
                totalSeekTime += seekEndTime - seekStartTime
            }
        }

        // The start time is stamped on the object the view model passes in, not on this view.
        videoViewModel?.actionPlayCallback = {
            it?.startWatchTime = System.currentTimeMillis()
        }
        // On pause, the end time is stamped first, then completed and session-ended are reported,
        // and the session is cleared last. A null argument does nothing.
        videoViewModel?.actionPauseCallback = {
            if (it != null) {
                it.endWatchTime = System.currentTimeMillis()
                interactionListener?.onVideoCompleted()
                interactionListener?.onVideoSessionEnded()
                it.clearVideoSession()
            }
        }

    }

    /**
     * Joins the video event and snippet interaction contracts with the snippet's own callbacks.
     * The card and button clicks arrive through onButtonClicked, and the share click through
     * handleSnippetClick.
     */
    interface VideoTextSnippetInteraction : VideoEventListener, SnippetInteractions {
        fun onVideoStarted()
        fun onVideoPrepared()
        fun onButtonClicked(actionItemData: ActionItemData?)
        fun onVideoProgress()
        fun onResolutionChanged()
        fun onFullscreenToggled()
        fun onVideoCompleted()
        fun onVideoBuffering()
        fun onVideoPaused()
        fun onVideoSessionEnded()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
