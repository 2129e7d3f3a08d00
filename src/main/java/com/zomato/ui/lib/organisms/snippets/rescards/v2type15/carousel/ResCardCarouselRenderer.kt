/*
 * Builds and binds carousel-style restaurant card views in a RecyclerView. createViewHolder takes
 * the next pre-built view from ResCardCarouselViewCache when useViewPool is true, or builds a new
 * ResCardCarouselType15 when none is left, and wraps it in a CarouselViewHolder. bindWithPayloads
 * runs the base binding first, then reacts to partial-update payloads. A toggle payload syncs the
 * top-right lottie, a visibility payload turns auto scroll on or off, and a lifecycle state goes
 * to the card's media. The pool's poolCursor is shared state held on the cache object, and this
 * renderer only moves it forward.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import kotlin.jvm.internal.Ref

/**
 * The interaction is handed to every view this renderer yields, including pooled ones. useViewPool
 * is nullable, and only a literal true turns pooling on.
 */
class ResCardCarouselRenderer(
    val interaction: ResCardCarouselType15.CarouselInteraction,
    val useViewPool: Boolean? = false
) : SnippetViewRenderer<ZV2ResCardCarouselData15>(ZV2ResCardCarouselData15::class.java) {
    /**
     * Payloads of any other type are ignored. If the item view is not a ResCardCarouselType15, the
     * safe casts make each branch do nothing.
     */
    override fun bindWithPayloads(data: ZV2ResCardCarouselData15,
        holder: DelegatingViewHolder<ZV2ResCardCarouselData15>?,
        payloads: List<Any>)= with( holder as DelegatingViewHolder<ZV2ResCardCarouselData15> ){
        super<SnippetViewRenderer>.bindWithPayloads(data,holder,payloads)
        payloads.forEach {
            when(it) {
                is ToggleButtonData2 -> {
                    // The lottie is synced against the view's own currentData, not the data
                    // argument. A view with no current data skips the sync.
                    val cardView = holder.itemView as? ResCardCarouselType15
                    cardView?.let { view ->
                        view.currentData?.let { cardData ->
                            ToggleButtonHelper.syncAnimation(cardData, view.topRightLottie, isSelected = it.isSelected)
                        }
                    }
                }
                is CompletelyVisiblePayload -> {
                    val carousel = holder.itemView as? ResCardCarouselType15
                    // A true visibility starts auto scroll and a false one stops it, so the
                    // carousel only scrolls while it is completely visible.
                    if (it.visible)
                        carousel?.updateAutoScroll(true)
                    else
                        carousel?.updateAutoScroll(false)
                }
                is Lifecycle.State -> {
                    val carousel = holder.itemView as? ResCardCarouselType15
                    // The lifecycle state is passed on to the card's media; a null media drops it.
                    carousel?.media?.onLifecycleEvent(it)
                }
            }
        }
    }

    /**
     * The view goes into a Ref.ObjectRef because CarouselViewHolder takes the reference rather
     * than the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardCarouselData15> {
        val viewRef = Ref.ObjectRef<ResCardCarouselType15>()
        var view: ResCardCarouselType15? = null
        if (useViewPool == true) {
            view = try {
                // Take the next pre-built view from the pool, if any is left
                if (ResCardCarouselViewCache.poolCursor < ResCardCarouselViewCache.cachedViews.size) {
                    // getOrNull guards the read, and the cursor advances only when a view is
                    // returned. Example: with 3 cached views and the cursor at 3, the branch
                    // yields null and a fresh view is built below.
                    ListUtils2.getOrNull(ResCardCarouselViewCache.poolCursor, ResCardCarouselViewCache.cachedViews)?.also {
                        ResCardCarouselViewCache.poolCursor++
                    }
                } else {
                    null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                RequestHeaders.provider?.logException(e)
                null
            }?.apply {
                // Pooled views were built without this renderer, so its interaction is assigned
                // here before use.
                interaction = this@ResCardCarouselRenderer.interaction
            }
        }
        if (view == null) {
            // A new view gets a minimum height of 60% of the screen width, for example 648 px on a
            // 1080 px wide screen.
            view = ResCardCarouselType15(parent.context, interaction = interaction).apply {
                // Assuming an approximate height for the slider
                minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.6).toInt()
                RvUtils.prepareView(this)
            }
        }
        viewRef.element = view
        return CarouselViewHolder(viewRef)

    }
}
