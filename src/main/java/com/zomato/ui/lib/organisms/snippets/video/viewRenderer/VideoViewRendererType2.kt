/*
 * Builds holders for VideoTextSnippetDataType2 as a ZVideoTextSnippetType2 that contains a
 * ZVideoSelectiveControlsType2, found by id. The outer snippet is sized from
 * items_per_screen_video_type_2 using spanCount and is wired to a TimelineVideoViewModel. The fade
 * controller and PlayerView come from the inner controls view. A ToroPlaybackRenderer holds the
 * player wrapper and the snippet, and its adapter position supplies the player order.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.ViewFadeController
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType2
import java.lang.ref.WeakReference

/**
 * spanCount serves twice: as the span passed to SnippetViewRenderer and as widthPercentage when
 * sizing the snippet.
 */
class VideoViewRendererType2(val listenerRef: WeakReference<ZVideoTextSnippetType2.VideoTextSnippetInteraction?>? = null, val spanCount: Int = 1) :
    SnippetViewRenderer<VideoTextSnippetDataType2>(VideoTextSnippetDataType2::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<VideoTextSnippetDataType2> {
        val context = parent.context
        val snippet = ZVideoTextSnippetType2(
            context,
            interactionListener = listenerRef?.get()
        )
        // The inner controls view is located inside the snippet, and the fade views and PlayerView
        // below are searched under it rather than under the snippet.
        val fragment = snippet.findViewById<ZVideoSelectiveControlsType2>(R.id.videoSelectiveControlsType2)
        AtomicViewUtils.setViewWidthFromDimen(
            view = snippet,
            dimenResId = R.dimen.items_per_screen_video_type_2,
            widthPercentage = spanCount
        )
        val viewModel = TimelineVideoViewModel(listenerRef)
        viewModel.fadeHelper = ViewFadeController(
            fragment.findViewById(R.id.controlsViewGroup),
            fragment.findViewById(R.id.rewindIcon),
            fragment.findViewById(R.id.forwardIcon)
        )
        // The outer snippet, not the inner controls view, is wired to the view model.
        snippet.setupVideoVMInteraction(viewModel)
        val view = fragment.findViewById<PlayerView>(R.id.playerView)
        val videoPlayable = DefaultToroPlayerImplementation(view, viewModel)
        val viewHolder = ToroPlaybackRenderer(videoPlayable, snippet)
        // The position is read lazily because the holder exists only after the wrapper; it is
        // NO_POSITION (-1) while the holder has no adapter position.
        videoPlayable.playerOrderProvider = playerOrderProvider@ {
            return@playerOrderProvider viewHolder.adapterPosition
        }
        return viewHolder
    }

}
