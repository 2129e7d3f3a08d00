/*
 * Builds holders for VideoSnippetDataType4 items: each holder gets a VideoSnippetType4View sized
 * by spanCount, its own view model and a toro playback implementation on that view's player view.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ImageTextV3Type10ViewModel
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippet
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View

/**
 * Renders type 4 video cards, spanCount to a screen, playing by themselves when autoPlay is set;
 * taps and impressions go to the interaction.
 */
class VideoSnippetVR(
    private val interaction: VideoSnippet.VideoSnippetInteraction? = null,
    private val spanCount: Int = 1,
    private val autoPlay: Boolean = false
) : SnippetViewRenderer<VideoSnippetDataType4>(VideoSnippetDataType4::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<VideoSnippetDataType4> {
        // One view model per holder, and the same instance goes to the view and the playback
        // implementation, so both drive one player.
        val viewModel = ImageTextV3Type10ViewModel()
        val view = VideoSnippetType4View(parent.context, interaction = interaction, imageTextSnippetVM = viewModel, spanCount = spanCount)
        AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_video_type_1, spanCount)
        // autoplayOverride carries the renderer's autoPlay, false by default.
        view.toroImplementation = DefaultToroPlayerImplementation(view.playerView, viewModel, autoplayOverride = autoPlay)
        // The view is both item view and DataBindable, so binding runs through
        // VideoSnippet.setData, which reports one impression per new data object.
        return DelegatingViewHolder(view, view)
    }
}
