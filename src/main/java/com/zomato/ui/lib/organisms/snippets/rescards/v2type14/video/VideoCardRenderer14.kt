/*
 * Creates and updates view holders for video restaurant cards in a recycler list. When autoplay is
 * on and a pooled card remains, createViewHolder takes a pre-built card from CarouselViewPool.
 * Otherwise it builds a new card with its own player container, view model and player
 * implementation. Either way the card goes into a Ref that is handed to VideoCardViewHolder.
 * bindWithPayloads then drives that card's player from visibility, lifecycle and sound payloads.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.atomiclib.utils.setViewWidthFromDimen
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.V2ResCardBaseView
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer

import kotlin.jvm.internal.Ref

class VideoCardRenderer14(
    val interaction: V2ResCardBaseView.Interaction,
    val autoPlay: Boolean? = false,
    val spanCount: Int = 1
) : SnippetViewRenderer<ZV2ResCardVideoData14>(ZV2ResCardVideoData14::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardVideoData14> {
        val context = parent.context
        // The holder reads element in its constructor, so element must be set before the holder is
        // created.
        val viewRef: Ref.ObjectRef<VideoCardView> = Ref.ObjectRef()

        // With autoplay, reuse a pre-built card from the shared pool when one is left
        viewRef.element =
            if (autoPlay == true) {
                var view: VideoCardView? = null
                try {
                    // The size check keeps the lookup in range. The index moves only after a card
                    // is actually taken, so each pooled card is given to a single holder.
                    if (CarouselViewPool.poolIndex < CarouselViewPool.pool.size) {
                        view = ListUtils2.getOrNull(CarouselViewPool.poolIndex, CarouselViewPool.pool)
                        if (view != null) {
                            CarouselViewPool.poolIndex += 1
                        }
                    }
                } catch (e: java.lang.ArrayIndexOutOfBoundsException) {
                    // The exception is logged and view becomes null, so the code falls through to
                    // building a fresh card below.
                    RequestHeaders.provider?.logException(e)
                    view = null
                }
                // Pooled cards are built without an interaction, so it is attached here.
                view?.interaction = interaction
                view
            } else {
                null
            }

        // Reached when autoplay is off, the pool is used up, or the lookup failed.
        if (viewRef.element == null) {
            val containerView = ZPlayerViewContainer(context)
            val playerView = containerView.findViewById<PlayerView>(R.id.playerView)
            val videoViewModel = VideoCardViewModel()
            val toroImplementation = DefaultToroPlayerImplementation(playerView, videoViewModel)
            viewRef.element =
                VideoCardView(
                    parent.context,
                    vm = videoViewModel,
                    playerViewContainer = containerView,
                    toroImplementation = toroImplementation,
                    interaction = interaction
                ).apply {
                    // Only freshly built cards get this width and minimum height. Pooled cards
                    // keep whatever setup bind gave them.
                    setViewWidthFromDimen(
                        R.dimen.items_per_screen_v2_res_snippet_type_14_carousel,
                        spanCount
                    )
                    // For example, a screen width of 1080 gives a minimum height of 810.
                    minimumHeight = (getScreenWidth() * 0.75).toInt()
                    RvUtils.prepareView(this)
                }
        }
        return VideoCardViewHolder(viewRef)
    }

    override fun bindWithPayloads(
        item: ZV2ResCardVideoData14,
        holder: DelegatingViewHolder<ZV2ResCardVideoData14>?,
        payloads: List<Any>
    ) {
        // The base binding runs first, then the payloads adjust the player.
        super.bindWithPayloads(item, holder, payloads)
        // Payloads are handled in list order. Unknown types are ignored, and so is a holder whose
        // item view is not a VideoCardView.
        for (payload in payloads) {
            when (payload) {
                is CompletelyVisiblePayload -> {
                    val view = holder?.itemView as? VideoCardView
                    if (view != null) {
                        // The card plays when it is fully visible and pauses as soon as it is not.
                        if (payload.visible) {
                            view.toroImplementation.play()
                        } else {
                            view.toroImplementation.pause()
                        }
                    }
                }
                is Lifecycle.State -> {
                    val view = holder?.itemView as? VideoCardView
                    if (view != null) {
                        // RESUMED starts playback. STARTED but not RESUMED pauses it. Lower states
                        // such as CREATED leave playback unchanged.
                        if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                            view.videoVM?.startPlayback2()
                        } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                            view.videoVM?.pausePlayback2()
                        }
                    }
                }
                is SoundChangedPayload -> {
                    (holder?.itemView as? VideoCardView)?.setSoundState(
                        payload.isSoundEnabled
                    )
                }
            }
        }
    }
}
