/*
 * Builds and binds view holders for the carousel variant of the type-11 restaurant card. When
 * pooling is on and a prebuilt view remains in CarouselViewCacheHelper, createViewHolder reuses
 * it; otherwise it builds a fresh view. Either way it wraps the view in a CarouselViewHolder.
 * bindWithPayloads then routes each partial-update payload to that view according to the payload's
 * type.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper

/**
 * usePool defaults to false, and a null value acts as false because the check is usePool == true.
 */
class CarouselRenderer(private val interaction: ResCardCarouselType11View.CarouselInteraction, private val usePool: Boolean? = false) : SnippetViewRenderer<ZV2ResCardCarouselData11>(ZV2ResCardCarouselData11::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardCarouselData11> {
        val viewRef = kotlin.jvm.internal.Ref.ObjectRef<ResCardCarouselType11View>()

        // Pooled views are handed out in list order. poolIndex points at the next unused entry and
        // moves forward only when a non-null view is actually taken, so a view is not skipped when
        // the read comes back null.
        viewRef.element = if (usePool == true) {
            try {
                if (CarouselViewCacheHelper.poolIndex < CarouselViewCacheHelper.cachedViews.size) {
                    ListUtils2.getOrNull(CarouselViewCacheHelper.poolIndex, CarouselViewCacheHelper.cachedViews)?.also {
                        CarouselViewCacheHelper.poolIndex++
                    }
                } else {
                    null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                RequestHeaders.provider?.logException(e)
                null
            }?.also {
                // A pooled view is built before any renderer holds it, so it is given this
                // renderer's interaction callback on the way out.
                it.interaction = interaction
            }
        } else {
            null
        }

        // This runs whenever no pooled view was obtained. The minimum height is 60% of the screen
        // width, so a 1080 px wide screen gives 648 px.
        viewRef.element = viewRef.element ?: ResCardCarouselType11View(parent.context, interaction = interaction).apply {
            minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.6).toInt()
            RvUtils.prepareItemView(this)
        }

        return CarouselViewHolder(viewRef)
    }

    override fun bindWithPayloads(data: ZV2ResCardCarouselData11, holder: DelegatingViewHolder<ZV2ResCardCarouselData11>?, payloads: List<Any>) {
        // The base binding runs first, then each payload is handled by its type, and any other
        // payload type is ignored. A null holder, or an item view of another class, turns every
        // branch into a no-op through the safe casts.
        super.bindWithPayloads(data, holder, payloads)
        payloads.forEach {
            when (it) {
                is ToggleButtonData2 -> {
                    val v = holder?.itemView as? ResCardCarouselType11View
                    // This is skipped until the view has bound data, because the lottie sync needs
                    // the card data together with the new selection state.
                    v?.currentData?.let { cd ->
                        ToggleButtonHelper.syncAnimation(cd, v.topRightLottie, it.isSelected)
                    }
                }
                is CompletelyVisiblePayload -> (holder?.itemView as? ResCardCarouselType11View)?.apply {
                    if (it.visible) {
                        setAutoScrollEnabled(true)
                    } else {
                        setAutoScrollEnabled(false)
                    }
                }
                is Lifecycle.State -> (holder?.itemView as? ResCardCarouselType11View)?.apply {
                    media?.onLifecycleEvent(it)
                }
            }
        }
    }
}
