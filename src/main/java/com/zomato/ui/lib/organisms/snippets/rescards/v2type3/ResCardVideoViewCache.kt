/*
 * Pre-builds video card views into a shared list, giving each view its own player container,
 * player view model and player implementation. The same view model goes to the player
 * implementation and to the view as its exoPlayerViewHelper, so both act on one object. The start
 * and end of the batch are logged through the request header provider when it exists.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.content.Context
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

internal object ResCardVideoViewCache: ViewBinder<ResCardVideoView> {

    // Pre-built video views kept for reuse.
    val cachedViews = ArrayList<ResCardVideoView>()
    var preloadCount: Int = 0

    override fun bind(weakReference: WeakReference<Context?>?, preferableCacheSize: Int, parent: ViewGroup) {
        val context = weakReference?.get() ?: return

        RequestHeaders.provider?.log("SnippetViewCacheHelper", arrayListOf("Res cards type 3 video - Started"))
        // Inclusive range: builds preferableCacheSize + 1 views.
        for (i in 0..preferableCacheSize) {
            val parentLayout = ZPlayerViewContainer(context)
            // The container must hold a view with R.id.playerView; otherwise the !! below throws
            // NullPointerException and ends the loop.
            val playerView: PlayerView? = parentLayout.findViewById(R.id.playerView)
            val viewModel: VideoSnippet4VideoVM = ResCardVideoPlayerVM()
            val videoCache = DefaultToroPlayerImplementation(
                playerView!!,
                viewModel = viewModel,
            )
            val view =  ResCardVideoView(context, exoPlayerViewHelper = viewModel, parent = parentLayout, playerImplementation = videoCache).apply {
                // Uses the same sizing as the carousel cache, 70% of the screen width, e.g. a 720
                // px width gives 504.
                minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.7).toInt()
                RvUtils.createDummyRvHolder(this)
            }
            cachedViews.add(view)
        }
        RequestHeaders.provider?.log("SnippetViewCacheHelper", arrayListOf("Res cards type 3 video - Ended"))
    }

    /**
     * Forwards play state to exoPlayerHelper and does nothing while that helper is null; it
     * reports no video id and turns autoplay off for every preloaded view.
     */
    class ResCardVideoPlayerVM: VideoSnippet4VideoVM() {
        override fun onPlayStateChanged(isPlaying: Boolean) {
            exoPlayerHelper?.run {
                if(isPlaying) {
                    play()
                } else {
                    pause()
                }
            }
        }

        override fun getVideoId(): String? = null

        override fun isAutoPlayEnabled(): Boolean = false

    }
}
