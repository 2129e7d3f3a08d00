/*
 * Renders type-4 video snippets and attaches a video player to each view. createViewHolder gives
 * each view its own ImageTextV3Type10ViewModel and sizes it from items_per_screen_video_type_4. It
 * also attaches a DefaultToroPlayerImplementation whose play order is the holder's adapter
 * position. Before each bind, the image data gets a dimension built from the span count, that
 * resource and the item's aspect ratio. Lifecycle-state payloads resume or pause the video.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ImageTextV3Type10ViewModel
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View.VideoSnippetInteraction
import com.zomato.ui.lib.utils.LayoutUtils

class VideoType4ViewRenderer(private val interaction: VideoSnippetInteraction,
                             private val spanCount:Int=1) : SnippetViewRenderer<VideoSnippetDataType4>(
    VideoSnippetDataType4::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<VideoSnippetDataType4> {
        // A new view model is made per holder, and the view and the player implementation share
        // it.
        val viewModel = ImageTextV3Type10ViewModel()
        val view = VideoSnippetType4View(parent.context, interaction = interaction,
            imageTextSnippetVM = viewModel, spanCount = spanCount)
        // Width comes from view.viewWidth, which the view derives after receiving spanCount,
        // rather than from spanCount itself.
        AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_video_type_4, view.viewWidth)
        val implementation = DefaultToroPlayerImplementation(view.playerView, viewModel)
        view.toroImplementation = implementation
        return VideoType4ViewHolder(view).apply {
            // The lambda reads adapterPosition each time it is called, so the order follows the
            // holder's current position, not its position at creation.
            implementation.playerOrderProvider = { adapterPosition }
        }
    }

    override fun bindItem(item: VideoSnippetDataType4, holder: DelegatingViewHolder<VideoSnippetDataType4>?) {
        // This is set before super.bindItem so the view binds with the dimension already in place.
        // A null holder stores null.
        item.imageData?.imageDimensionInterface = getImageDimension(item, holder)
        super.bindItem(item, holder)
    }

    override fun bindWithPayloads(itemData: VideoSnippetDataType4, viewHolder: DelegatingViewHolder<VideoSnippetDataType4>?, payloads: List<Any>) {
        super.bindWithPayloads(itemData, viewHolder, payloads)

        for (payload in payloads) {
            (viewHolder as DelegatingViewHolder<*>).let {
                // Example: a RESUMED payload resumes the video. A STARTED payload fails the
                // RESUMED check and passes the STARTED one, so it pauses. CREATED or lower states
                // do nothing.
                if (payload is Lifecycle.State && (it.itemView as? VideoSnippetType4View) != null) {
                    val state = payload
                    if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                        (it.itemView as? VideoSnippetType4View)?.viewModel?.resumeVideo()
                    } else if (state.isAtLeast(Lifecycle.State.STARTED)) {
                        (it.itemView as? VideoSnippetType4View)?.viewModel?.pauseVideo()
                    }
                }
            }
        }
    }

    private fun getImageDimension(item: VideoSnippetDataType4, holder: DelegatingViewHolder<VideoSnippetDataType4>?): SimpleImageDimension? {
        return holder?.itemView?.context?.let {
            LayoutUtils.getSimpleImageDimension(it,
                spanCount, AtomicViewUtils.getResourceFloat(R.dimen.items_per_screen_video_type_4, it), item.imageData?.aspectRatio ?: 0.5625f)
        }
    }
}
