/*
 * Builds the card in code as a vertical column holding the player container, title and subtitle,
 * inside VideoSnippet's FrameLayout. Binding wraps the card's network video in
 * VideoAllControlsType1Data and hands it to both the view model and the player container. With no
 * video, the player is taken out of the layout instead. The thumbnail is bound or hidden on its
 * own after either branch.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ImageTextV3Type10ViewModel
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable

/**
 * A type 4 video card: the video (its image until it plays) above its title and subtitle. The
 * player is driven by [viewModel]; [toroImplementation] plays it in the list. [viewWidth] is how
 * many cards share the screen's width.
 */
class VideoSnippetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override val interaction: VideoSnippet.VideoSnippetInteraction? = null,
    imageTextSnippetVM: ImageTextV3Type10ViewModel? = null,
    spanCount: Int = 1
) : VideoSnippet(context, attrs, defStyleAttr, interaction) {

    /** The interaction of type 4 video snippets. */
    interface VideoSnippetInteraction : VideoSnippet.VideoSnippetInteraction

    val viewModel: ImageTextV3Type10ViewModel? = imageTextSnippetVM
    val viewWidth: Int = spanCount
    var toroImplementation: VideoPlayable? = null

    private val playerContainer = ZPlayerViewContainer(context)
    val playerView: PlayerView = playerContainer.playerView
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(playerContainer, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(titleView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(subtitleView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The view model is linked to the container only once, here. Later binds just replace its
        // item through setItem, so the view model must stay with this view for its whole life.
        viewModel?.let { playerContainer.setViewModelInteraction(it) }
    }

    override fun bind(data: VideoSnippetDataType4?) {
        data ?: return
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(24, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        val video = data.videoData
        if (video != null) {
            // Each bind makes a fresh wrapper, and the view model and the container receive the
            // same instance.
            val videoData = VideoAllControlsType1Data(video)
            viewModel?.setItem(videoData)
            playerContainer.setData(videoData)
            playerView.visibility = View.VISIBLE
        } else {
            // Without a video, the container stops taking clicks and the player view is removed
            // from layout (GONE), not just hidden.
            playerContainer.isClickable = false
            playerView.visibility = View.GONE
        }
        // This runs in both branches, so the image is bound or hidden whether or not there is a
        // video.
        AtomicViewUtils.bindImageOrHide(playerContainer.thumbnailView, data.imageData, null)
    }
}
