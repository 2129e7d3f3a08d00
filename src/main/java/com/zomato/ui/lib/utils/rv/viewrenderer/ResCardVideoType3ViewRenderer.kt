/*
 * Renders ZV2ResCardVideoData3 video cards in a RecyclerView. When prefetching is on,
 * createViewHolder first takes the next unused view from ResCardVideoViewCache and advances the
 * shared preloadCount. Otherwise it builds a new ResCardVideoView with its own player container,
 * listener and player. bindWithPayloads runs the base binding, then sends each partial-update
 * payload by type to the card: toggle animation, play or pause on visibility, tooltip,
 * lifecycle-driven playback, sound and impression callback. The private holder passes window
 * detach on to the player.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.init.providers.UiLibHost

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.Payload
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.data.TooltipPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardVideoView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardVideoViewCache
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer

/**
 * interaction may be null, and only an explicit true for prefetchEnabled turns on cache reuse;
 * false or null always builds new views.
 */
class ResCardVideoType3ViewRenderer(
    private val interaction: SnippetInteraction?,
    private val prefetchEnabled: Boolean? = false,
) : SnippetViewRenderer<ZV2ResCardVideoData3>(ZV2ResCardVideoData3::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardVideoData3> {
        // Stays null unless a cached view is taken, which sends control to the fallback below.
        var resCardVideoView: ResCardVideoView? = null

        // Reuse a prefetched card view from the cache when prefetching is enabled
        if (prefetchEnabled == true) {
            try {
                resCardVideoView =
                    if (ResCardVideoViewCache.preloadCount < ResCardVideoViewCache.cachedViews.size) {
                        ListUtils2.getItemAt(
                            ResCardVideoViewCache.preloadCount,
                            ResCardVideoViewCache.cachedViews
                        ).apply {
                            // The counter moves only when a view came back, so the next call reads
                            // the following slot.
                            if (this != null) { ResCardVideoViewCache.preloadCount++ }
                        }
                    } else null

            } catch (e : ArrayIndexOutOfBoundsException) {
                // An index error is logged and not rethrown; resCardVideoView stays null and a new
                // view is built below.
                UiLibHost.provider?.catchAndLogException(e)
            }

            resCardVideoView?.apply {
                // Cached views are made outside this renderer, so they get this renderer's
                // interaction here, and helperInteraction is then set from that same value.
                this.interaction = this@ResCardVideoType3ViewRenderer.interaction
                helperInteraction = interaction
            }
        }

        // Reached when prefetching is off, the cache is used up, or the lookup failed.
        val cardView = resCardVideoView ?: run {
            val playerViewContainer = ZPlayerViewContainer(parent.context)
            // The non-null assertion at the next line throws if the container has no
            // R.id.playerView child.
            val playerView = playerViewContainer.findViewById<PlayerView>(R.id.playerView)
            // The same listener goes to the player implementation and to the card, linking player
            // events to the view.
            val playerListener = VideoPlayerListener()
            val playerImplementation = DefaultToroPlayerImplementation(playerView!!, playerListener)
            ResCardVideoView(
                parent.context,
                playerListener = playerListener,
                playerViewContainer = playerViewContainer,
                playerImplementation = playerImplementation,
                interaction = interaction
            ).apply {
                // Minimum height is 70% of screen width, e.g. 1080 px gives 756.
                minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.7).toInt()
                // helperInteraction is only set when the snippet callback runs, not at
                // construction.
                setSnippetCallback {
                    helperInteraction = this@ResCardVideoType3ViewRenderer.interaction
                }
            }
        }

        // Both paths use the same holder type, so detach handling applies to cached and new views
        // alike.
        return ResCardVideoViewHolder(cardView)
    }

    override fun bindWithPayloads(data: ZV2ResCardVideoData3, holder: DelegatingViewHolder<ZV2ResCardVideoData3>?, payloads: List<Any>) {
        // Base binding runs first; the loop below only applies partial updates on top.
        super.bindWithPayloads(data, holder, payloads)

        // Each payload is handled on its own; when takes the first matching branch, so the general
        // Payload branch only gets payloads that match none of the types above it, and unmatched
        // payloads are ignored.
        for (payload in payloads) {
            when (payload) {
                is ToggleButtonData2 -> {
                    // The safe cast makes each branch do nothing if the item view is not a
                    // ResCardVideoView.
                    val view = holder?.itemView as? ResCardVideoView
                    view?.apply {
                        val isToggled = payload.isSelected
                        // The animation sync is skipped while the card has no data bound.
                        resCardData?.let { cardData ->
                            ToggleButtonHelper.syncAnimation(cardData, topRightLottie, isToggled)
                        }
                    }
                }
                is CompletelyVisiblePayload -> {
                    val view = (holder?.itemView as? ResCardVideoView)
                    if (view != null) {
                        // Example: visible true plays, false pauses; a null player does nothing.
                        if (payload.visible) view.videoPlayer?.play()
                        else view.videoPlayer?.pause()
                    }
                }
                is TooltipPayload -> {
                    val view = holder?.itemView as? ResCardVideoView
                    if (view != null) {
                        // Only an explicit true shows the tooltip; false or null leaves it alone.
                        if (payload.showTooltip == true) {
                            view.showTooltip()
                        }
                    }
                }
                is Lifecycle.State -> {
                    val view = holder?.itemView as? ResCardVideoView
                    if (view != null) {
                        // RESUMED starts playback, STARTED pauses it, and CREATED or lower does
                        // nothing.
                        if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                            view.autoPlayVM?.startPlayback2()
                        } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                            view.autoPlayVM?.pausePlayback2()
                        }
                    }
                }
                is SoundChangedPayload -> {
                    (holder?.itemView as? ResCardVideoView)?.setSoundState(payload.isSoundEnabled)
                }
                is Payload -> {
                    (holder?.itemView as? ResCardVideoView)?.setImpressionCallback(payload)
                }
            }
        }
    }

    /**
     * The second parameter defaults to itemView, so the card is both the item view and the
     * holder's second argument.
     */
    private class ResCardVideoViewHolder(
        itemView: ResCardVideoView, private val resCardVideoView: ResCardVideoView = itemView
    ) : DelegatingViewHolder<ZV2ResCardVideoData3>(itemView, resCardVideoView),
        ViewAttachmentAware {
        /**
         * Base detach handling runs first, then the card's player is told it left the window.
         */
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            resCardVideoView?.apply {
                (videoPlayer as DefaultToroPlayerImplementation).onDetachFromWindow()
            }
        }
    }

}
