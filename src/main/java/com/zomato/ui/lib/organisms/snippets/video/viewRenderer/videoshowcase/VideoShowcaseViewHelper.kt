/*
 * Pre-builds showcase view holders into a shared cache that VideoShowcaseVR reads from when auto
 * play is on, moving cacheIndex forward. Binding inflates the showcase layout count plus one
 * times, each time creating a VideoShowcaseVM, a Toro player implementation and a holder without
 * listeners. Nothing is built if the context is gone or count is negative. Start and end events
 * are logged around the build.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType1
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

object VideoShowcaseViewHelper: ViewBinder<VideoShowcaseVH> {

    // Pre-inflated view holders handed out by VideoShowcaseVR when auto play is on
    @JvmField
    val cache = ArrayList<VideoShowcaseVH>()
    /**
     * Next cache slot VideoShowcaseVR will take; only that renderer advances it.
     */
    @JvmField
    var cacheIndex: Int = 0

    override fun bind(
        contextRef: WeakReference<Context?>?,
        count: Int,
        parent: ViewGroup
    ) {
        // The context is held weakly; if it has been collected, binding returns without building
        // or logging.
        contextRef?.get()?.let { context ->
            parent?.let { parentView ->
                RequestHeaders.provider?.logEvents("SnippetViewCacheHelper",listOf("Video cards - Started"))
                // The loop checks its exit after building, so it runs for i from 0 through count:
                // for example, count 2 adds three holders.
                if (count >= 0) {
                    var i = 0
                    while (true) {
                        val view: View =
                            LayoutInflater.from(contextRef?.get()).inflate(R.layout.layout_video_showcase, parentView, false)
                        with(view.findViewById<ZVideoSelectiveControlsType1>(R.id.videoSelectiveControlsType1)) {
                            val videoVM = VideoShowcaseVM(
                                findViewById(R.id.controlsViewGroup),
                                findViewById(R.id.rewindIcon),
                                findViewById(R.id.forwardIcon)
                            )
                            val exoPlayerViewHolder = DefaultToroPlayerImplementation(
                                findViewById(R.id.playerView),
                                videoVM,
                                false,
                                false
                            )
                            // No completion or interaction listener yet; VideoShowcaseVR attaches
                            // them when it hands this holder out.
                            val videoHolder = VideoShowcaseVH(view, videoVM, exoPlayerViewHolder)
                            setupVideoVMInteraction(videoVM)
                            // This is read at call time, so it reports the adapter position the
                            // holder has once it is placed in a list.
                            exoPlayerViewHolder.playerOrderProvider = { videoHolder.adapterPosition }
                            cache.add(videoHolder)
                        }
                        if (i == count) {
                            break
                        }
                        i++
                    }

                }
                // Logged only on the path where the context was still present.
                RequestHeaders.provider?.logEvents("SnippetViewCacheHelper",listOf("Video cards - Ended"))
            } ?: return
        } ?: return

    }
}
