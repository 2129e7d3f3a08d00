/*
 * Prebuilds type-11 video card views into a process-wide list, so they exist before a list needs
 * them. Each pass creates a player container and finds its PlayerView. It pairs that view with a
 * new VideoCardViewModel in a DefaultToroPlayerImplementation, then wraps all three in a card
 * view. bind only appends to cachedViews and never changes poolIndex; reading and advancing the
 * pool is left to whoever consumes the list.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.content.Context
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

object VideoCardViewCacheHelper : ViewBinder<ZV2ResCardVideoView11> {
    @JvmField
    var poolIndex = 0

    @JvmField
    val cachedViews: ArrayList<ZV2ResCardVideoView11> = ArrayList()

    override fun bind(contextRef: WeakReference<Context?>?, padding: Int, parent: ViewGroup) {
        // A null or already-cleared context reference ends the call before any logging or view
        // building.
        val context = contextRef?.get() ?: return

        RequestHeaders.provider?.log("SnippetViewCacheHelper", mutableListOf("Res cards V2Type11Video - Started"))

        // The range is inclusive, so padding + 1 views are attempted; a padding of 2 builds three.
        for (i in 0..padding) {
            val playerContainer = ZPlayerViewContainer(context)

            val playerView = playerContainer.findViewById<PlayerView>(R.id.playerView)
            val viewModel = VideoCardViewModel()
            val toroPlayer = DefaultToroPlayerImplementation(playerView, viewModel)

            // A lost context skips this view but keeps filling the cache
            contextRef?.get()?.let { viewContext ->
                cachedViews.add(
                    ZV2ResCardVideoView11(viewContext, toroPlayerImplementation = toroPlayer, playerViewContainer = playerContainer, videoVM = viewModel).apply {
                        // The minimum height is 60% of the screen width, for example 648 px on a
                        // 1080 px wide screen.
                        minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.6).toInt()
                        RvUtils.prepareItemView(this)
                    }
                )
            }
        }
        RequestHeaders.provider?.log("SnippetViewCacheHelper", mutableListOf("Res cards V2Type11Video - Ended"))
    }
}
