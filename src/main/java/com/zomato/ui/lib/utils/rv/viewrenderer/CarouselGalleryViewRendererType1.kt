/*
 * Builds CarouselGalleryView pagers and wraps the listener in a WeakReference before handing it
 * over, so the view does not keep the listener alive by itself. Binding goes through a small
 * DataBindable wrapper that forwards to the view's setData.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import java.lang.ref.WeakReference

/**
 * Renders ZCarouselGalleryRvData rows as CarouselGalleryView pagers; the gallery reports its
 * pages' taps and its paging to the interaction (held weakly by the view).
 */
class CarouselGalleryViewRendererType1 @JvmOverloads constructor(
    val interaction: CarouselGalleryView.CarouselGalleryListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ZCarouselGalleryRvData>(ZCarouselGalleryRvData::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZCarouselGalleryRvData> {
        val view = CarouselGalleryView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With no interaction the view gets null rather than a reference to null.
        view.setInteraction(interaction?.let { WeakReference(it) })
        return DelegatingViewHolder(view, object : DataBindable<ZCarouselGalleryRvData> {
            override fun setData(data: ZCarouselGalleryRvData?) = view.setData(data)
        })
    }
}
