/*
 * A ConstraintLayout that inflates the video controls layout, finds its child views, rounds its
 * corners and exposes those views for the view model and interaction helpers to drive. The view
 * model arrives through the constructor or setupVideoVMInteraction. setData reads time text and
 * visibilities from videoVM, so without a view model those labels end up empty or gone. Overlay
 * callbacks go through MediaVideoViewInteraction when the container supplies a delegate, and
 * through MediaViewInteractionFallback otherwise.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.utils.ViewModelBindings

/**
 * radiusDimenRes and marginPageSideDimenRes are read only in init, so changing them after
 * construction does not restyle the view.
 */
class MediaSnippetType1VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var videoVM: MediaSnippetType1VideoVM? = null,
    var radiusDimenRes: Int = R.dimen.sushi_corner_radius_large,
    var marginPageSideDimenRes: Int = R.dimen.sushi_spacing_page_side
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<MediaSnippetType1VideoData> {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Each view is set once in init from the inflated layout, so every id looked up there must
     * exist in it.
     */
    val playerViewContainer: ZPlayerViewContainer
    val playerView: PlayerView
    val pausePlayRewindForward: View
    val leftBottomControlsContainer: LinearLayout
    val muteButton: ZIconFontTextView
    val exoPlay: ZIconFontTextView
    val thumbnailView: ImageView
    val seekbarTime: ZTextView

    init {
        val roundedCornerRadius = resources.getDimension(radiusDimenRes)
        val muteIconRadius = resources.getDimension(R.dimen.sushi_corner_radius_huge)
        val ivBackgroundColor = resources.getColor(R.color.color_black_alpha_fifty)

        // Passing this as the root attaches the layout's children to this view. The lookups below
        // depend on that, so inflation must come before them.
        View.inflate(context, R.layout.layout_video_selective_controls_type3, this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT)

        // Side padding uses the page-side dimen. The start and end margins are set separately from
        // the base spacing.
        setPaddingOptional(left = marginPageSideDimenRes, right = marginPageSideDimenRes)
        AtomicViewUtils.setMargins2(this, start = R.dimen.sushi_spacing_base, end = R.dimen.sushi_spacing_base)

        playerViewContainer = findViewById(R.id.layoutVideoBase)
        playerView = findViewById(R.id.playerView)
        pausePlayRewindForward = findViewById(R.id.pausePlayRewindForward)
        leftBottomControlsContainer = findViewById(R.id.leftBottomControlsContainer)
        muteButton = findViewById(R.id.muteButton)
        exoPlay = findViewById(R.id.exo_play)
        thumbnailView = findViewById(R.id.thumbnailView)
        seekbarTime = findViewById(R.id.seekbarTime)

        // The same radius is bound to both the player view and this container.
        ViewModelBindings.bind(playerView, roundedCornerRadius)
        ViewModelBindings.bind(this, roundedCornerRadius)

        // The mute container and the mute button get the same rounded half-black background.
        setCornerBackground(muteIconRadius, ivBackgroundColor, leftBottomControlsContainer)
        setCornerBackground(muteIconRadius, ivBackgroundColor, muteButton)
        // The button runs the merged ImageTextType23ClickListener's case 28 itself.
        muteButton.setOnClickListener { videoVM?.toggleMute() }
    }

    /**
     * Returns false when there is no view model or no helper.
     */
    fun isPlayingVideo(): Boolean = videoVM?.playerHelper?.isPlaying == true

    /**
     * Sets all padding and the corner radius to the zero dimension, which removes the padding and
     * rounding applied in init.
     */
    fun applyCornerRadius() {
        setPaddingOptional(
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0
        )

        val roundedCornerRadius = resources.getDimension(R.dimen.dimen_0)
        ViewModelBindings.bind(playerView, roundedCornerRadius)
        ViewModelBindings.bind(this, roundedCornerRadius)
    }

    /**
     * The touch listener and overlayHelper are set before the container receives the view model.
     * overlayHelper uses the delegating interaction when the container has one and the fallback
     * otherwise.
     */
    fun setupVideoVMInteraction(videoVM: MediaSnippetType1VideoVM) {
        this.videoVM = videoVM
        pausePlayRewindForward.setOnTouchListener(this.videoVM?.touchListener)
        val delegate = playerViewContainer.videoViewVMInteraction
        if (delegate != null) {
            this.videoVM?.overlayHelper = MediaVideoViewInteraction(delegate, this)
        } else {
            this.videoVM?.overlayHelper = MediaViewInteractionFallback(this)
        }
        playerViewContainer.setViewModelInteraction(this.videoVM)
    }

    override fun setData(data: MediaSnippetType1VideoData?) {

        // Null data is ignored, and the view keeps whatever it showed before.
        data ?: return

        playerViewContainer.setData(data)

        seekbarTime.text = videoVM?.timeText
        // Any value other than VISIBLE hides the label, including INVISIBLE or null when there is
        // no view model.
        seekbarTime.setVisibility(
            if (videoVM?.seekbarVisibility == VISIBLE) VISIBLE else GONE
        )

        // With no view model the text becomes null; otherwise it is the shared sound icon text.
        muteButton.text = videoVM?.let { VideoAllControlsType1VM.soundIconText }
        muteButton.setVisibility(
            if (videoVM?.muteVisibility == VISIBLE) VISIBLE else GONE
        )
    }
}
