/*
 * Holds one carousel card view and passes the RecyclerView attach and detach callbacks straight to
 * it. The view is read from the reference at construction and must implement DataBindable, or the
 * cast throws ClassCastException.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

class CarouselViewHolder(private val viewRef: kotlin.jvm.internal.Ref.ObjectRef<ResCardCarouselType11View>) : DelegatingViewHolder<ZV2ResCardCarouselData11>(viewRef.element, viewRef.element as DataBindable<ZV2ResCardCarouselData11>), AttachDetachAware,
    ViewRenderer {

    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }
}
