/*
 * Pre-builds video cards ahead of time so the video card renderer can take them instead of
 * building new ones. The renderer reads pool starting at poolIndex and then advances the index, so
 * cards are handed out in build order and each card goes out at most once. bind only appends to
 * pool and never changes poolIndex.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import android.content.Context
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

object CarouselViewPool : ViewBinder<VideoCardView> {
    @JvmField
    val pool: ArrayList<VideoCardView> = ArrayList<VideoCardView>()

    @JvmField
    var poolIndex: Int = 0

    /** Builds [count] + 1 video cards, each with its own player and view model, while the context is there. */
    override fun bind(context: WeakReference<Context?>?, count: Int, view: ViewGroup) {
        for (i in 0..count) {
            // The context is checked on every pass, so if it is collected partway through, the
            // loop stops and the cards already added stay in the pool.
            val viewContext = context?.get() ?: return
            val containerView = ZPlayerViewContainer(viewContext)
            val videoViewModel = VideoCardViewModel()
            val toroImplementation = DefaultToroPlayerImplementation(containerView.findViewById(R.id.playerView), videoViewModel)
            pool.add(VideoCardView(viewContext, vm = videoViewModel, playerViewContainer = containerView, toroImplementation = toroImplementation).also { RvUtils.prepareView(it) })
        }
    }
}
