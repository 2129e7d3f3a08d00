/*
 * Renders ZVideoShowcaseSnippetData rows with VideoShowcaseVH holders. With autoPlay on, holder
 * creation first takes the next pre-inflated holder from VideoShowcaseViewHelper's shared cache
 * and cursor and swaps in this renderer's listeners. Otherwise it inflates the layout itself and
 * wires a new VideoShowcaseVM to a Toro player implementation. On rebind, Lifecycle.State payloads
 * become the VM's resume or pause hooks. The nested interfaces carry the completion callback the
 * VM fires and the click and tracking callbacks of the showcase.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType1
import java.lang.ref.WeakReference

class VideoShowcaseVR(
    private val playbackInteraction: VideoShowcaseInteraction? = null,
    private val autoPlay: Boolean? = false
) : DataBindingViewRenderer<ZVideoShowcaseSnippetData, VideoShowcaseVH>(ZVideoShowcaseSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): VideoShowcaseVH {
        var videoHolder: VideoShowcaseVH? = null
        var videoCompletionListener: WeakReference<VideoPlaybackInteraction>? = null
        // The completion listener stays null when no interaction was passed in.
        playbackInteraction?.let { videoCompletionListener = WeakReference(it) }
        if (autoPlay == true) {
            try {
                // The cursor is shared, global state and is read only here; each successful check
                // moves it forward by one, so a cached holder is handed out once per index value.
                if (VideoShowcaseViewHelper.cacheIndex <= VideoShowcaseViewHelper.cache.size) {
                    videoHolder = ListUtils2.getItemSafely(VideoShowcaseViewHelper.cacheIndex, VideoShowcaseViewHelper.cache)
                    VideoShowcaseViewHelper.cacheIndex++
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // An out-of-range lookup is logged, and creation falls through to fresh inflation.
                RequestHeaders.provider?.logException(e)
            }
        }
        return if (videoHolder != null) {
            // Cached holders were built without listeners, so this renderer's callbacks are
            // attached here before reuse.
            videoHolder.videoVM?.videoCompletionListener = videoCompletionListener
            // This wraps playbackInteraction even when it is null, giving a reference whose get
            // returns null.
            videoHolder.listener = WeakReference(playbackInteraction)
            videoHolder
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_video_showcase, parent, false)
            // The findViewById calls inside resolve against the selective controls view, not the
            // inflated root.
            with(view.findViewById<ZVideoSelectiveControlsType1>(R.id.videoSelectiveControlsType1)) {
                val videoVM = VideoShowcaseVM(
                    findViewById(R.id.controlsViewGroup),
                    findViewById(R.id.rewindIcon),
                    findViewById(R.id.forwardIcon),
                    videoCompletionListener = videoCompletionListener
                )
                val exoPlayerViewHolder = DefaultToroPlayerImplementation(
                    findViewById(R.id.playerView),
                    videoVM,
                    false,
                    false
                )
                setupVideoVMInteraction(videoVM)
                return@with VideoShowcaseVH(view, videoVM, exoPlayerViewHolder, WeakReference(playbackInteraction)).also {
                    // The provider reads adapterPosition each time it is called, so it follows the
                    // holder as it moves in the list.
                    exoPlayerViewHolder.playerOrderProvider = { it.adapterPosition }
                }
            }
        }
    }

    /**
     * Touches are targeted at the topmost view of the hierarchy the item is attached to, not the
     * item itself.
     */
    override fun getTouchTargetView(view: View?): View? {
        return view?.rootView
    }

    /**
     * This is an unchecked cast, so any other row data type throws ClassCastException.
     */
    fun getTrackingData(data: UniversalRvData) = data as ZVideoShowcaseSnippetData

    override fun bindWithPayloads(
        snippetData: ZVideoShowcaseSnippetData,
        user: VideoShowcaseVH?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(snippetData, user, payloads)
        payloads.forEach {
            // Payloads of any other type, or a missing holder, are ignored here after the base
            // binding.
            if (it is Lifecycle.State && user is VideoShowcaseVH) {
                val videoVM = user.videoVM
                // For example, RESUMED resumes the VM, while STARTED alone pauses it; CREATED and
                // lower states do nothing.
                if (it.isAtLeast(Lifecycle.State.RESUMED)) {
                    videoVM.onActivityResumed()
                } else if (it.isAtLeast(Lifecycle.State.STARTED)) {
                    videoVM.onActivityPaused()
                }
            }
        }
    }

    /**
     * Fired by VideoShowcaseVM when a video ends and its playable check passes.
     */
    interface VideoPlaybackInteraction {
        fun onVideoCompleted(videoId: String, videoTitle: String)
    }

    interface VideoShowcaseInteraction : VideoPlaybackInteraction {
        fun trackVideoShowcaseClicked(trackingData: List<TrackingData>?, timeStamp: Long)
        fun onVideoShowcaseButtonClicked(actionItemData: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?)
    }
}
