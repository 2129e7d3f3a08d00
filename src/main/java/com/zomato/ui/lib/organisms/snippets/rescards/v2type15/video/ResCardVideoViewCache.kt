/*
 * Pre-builds ResCardVideoView15 cards ahead of time so they can be reused later. For each index,
 * bind() creates a player container and a view model that never autoplays. It then makes a player
 * implementation linking the container's PlayerView to that model, and builds the card around all
 * three. Each card is given a minimum height, prepared and appended to cachedViews. poolCursor is
 * the read position into that list; this object only appends and never moves it. The start and end
 * of the work are logged through the RequestHeaders provider.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import android.content.Context
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

object ResCardVideoViewCache : ViewBinder<ResCardVideoView15> {
    val cachedViews = ArrayList<ResCardVideoView15>()
    var poolCursor = 0

    override fun bind(contextRef: WeakReference<Context?>?, count: Int, parent: ViewGroup) {
        // If the context reference is null or already cleared, bind returns without logging or
        // building anything.
        val context = contextRef?.get() ?: return
        RequestHeaders.provider?.logMessages(
            "SnippetViewCacheHelper",
            listOf("Res cards V2Type15Video - Started")
        )
        // Its cache key is null, and a play-state change drives playerViewHelper directly instead
        // of any autoplay logic.
        class CacheVideoViewModel : VideoSnippet4VideoVM(){
            override fun isAutoPlayEnabled() = false
            override fun getCacheKey(): String? = null
            override fun onPlayStateChanged(isPlaying: Boolean) {
                if (isPlaying)
                    playerViewHelper?.play()
                else
                    playerViewHelper?.pause()
            }
        }
        (0..count).forEach { index ->
            val playerContainerView = ZPlayerViewContainer(context)
            val playerView = playerContainerView.findViewById<PlayerView>(R.id.playerView)
            val viewModel = CacheVideoViewModel()
            val playerImplementation = DefaultToroPlayerImplementation(playerView, viewModel)

            // The weak reference is read again for each index. If the context is cleared mid-loop,
            // that card is not built and nothing is cached for it.
            val view = contextRef?.get()?.let {
                ResCardVideoView15(it, null, 0, viewModel, playerContainerView, playerImplementation)
            }
            // Cache a layout for that view
            view?.apply {
                // The height is 0.6 times the screen width, the same as the carousel cards use.
                minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.6).toInt()
                RvUtils.prepareView(this)
                cachedViews.add(this)
            }
        }
        RequestHeaders.provider?.logMessages(
            "SnippetViewCacheHelper",
            listOf("Res cards V2Type15Video - Ended")
        )
    }
}
