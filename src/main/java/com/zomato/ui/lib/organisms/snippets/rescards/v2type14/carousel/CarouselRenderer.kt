/*
 * Renders ZV2ResCardCarouselData14 items as CarouselView rows in a RecyclerView. When poolEnabled
 * is true, createViewHolder takes the next pre-inflated view from the shared CarouselViewPool and
 * gives it this renderer's interaction. When pooling is off or the pool has no view left, it
 * builds a new view whose width comes from a dimen and spanCount. bindWithPayloads runs the base
 * bind first and then forwards visibility and lifecycle payloads to the view.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import kotlin.jvm.internal.Ref

class CarouselRenderer(
    val interaction: CarouselView.CarouselInteraction,
    val poolEnabled: Boolean? = false,
    val spanCount: Int = 1
) : SnippetViewRenderer<ZV2ResCardCarouselData14>(
    ZV2ResCardCarouselData14::class.java,
    spanCount
) {

    override fun bindWithPayloads(
        data: ZV2ResCardCarouselData14,
        holder: DelegatingViewHolder<ZV2ResCardCarouselData14>?,
        payloads: List<Any>
    ) {
        val type14Holder = holder as DelegatingViewHolder<ZV2ResCardCarouselData14>
        super.bindWithPayloads(data, type14Holder, payloads)
        // Each payload is handled on its own; types other than CompletelyVisiblePayload and
        // Lifecycle.State are ignored, and an itemView that is not a CarouselView skips them.
        for (payload in payloads) {
            when (payload) {
                is CompletelyVisiblePayload -> {
                    val view = type14Holder.itemView as? CarouselView
                    // The visible flag reaches setVisibleState unchanged, whichever branch runs.
                    if (payload.visible) {
                        view?.setVisibleState(true)
                    } else {
                        view?.setVisibleState(false)
                    }
                }
                is Lifecycle.State -> {
                    val view = type14Holder.itemView as? CarouselView
                    // Nothing happens if the view has no galleryView.
                    view?.galleryView?.onLifecycleEvent(payload)
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardCarouselData14> {
        // The holder is given this Ref rather than the view, and it reads the view back through
        // element.
        val viewRef = Ref.ObjectRef<CarouselView>()
        // Reuse a pre-inflated view from the pool when pooling is enabled.
        viewRef.element = if (poolEnabled == true) {
            val carouselView = try {
                // The shared index moves only when a non-null view is taken, so a pool of 3 serves
                // views 0, 1 and 2, and a fourth request gets null and falls back to building a
                // view.
                if (CarouselViewPool.index < CarouselViewPool.pool.size) {
                    ListUtils2.getItem(CarouselViewPool.index, CarouselViewPool.pool).also {
                        if (it != null) {
                            CarouselViewPool.index++
                        }
                    }
                } else {
                    null
                }
            } catch (e: java.lang.ArrayIndexOutOfBoundsException) {
                RequestHeaders.provider?.logException(e)
                null
            }
            carouselView?.apply {
                this.interaction = this@CarouselRenderer.interaction
            }
        } else {
            null
        }

        // Reached both when pooling is off and on a pool miss.
        if (viewRef.element == null) {
            viewRef.element = CarouselView(parent.context, interaction = interaction).apply {
                AtomicViewUtils.setViewWidthFromDimen(
                    this,
                    R.dimen.items_per_screen_v2_res_snippet_type_14_carousel,
                    this@CarouselRenderer.spanCount
                )
                // Minimum height is three quarters of the screen width, for example 810 px on a
                // 1080 px wide screen, truncated by toInt.
                minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.75).toInt()
            }.also {
                RvUtils.setupItemView(it)
            }

        }
        // The returned holder wraps whichever view was chosen, pooled or newly built.
        return CarouselViewHolder(viewRef)
    }

}
