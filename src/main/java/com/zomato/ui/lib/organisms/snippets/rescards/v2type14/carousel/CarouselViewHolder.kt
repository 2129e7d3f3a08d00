/*
 * Holds a CarouselView through a Ref and passes it to DelegatingViewHolder as both the item view
 * and its data binder, so the view must implement DataBindable. Window attach and detach callbacks
 * go straight to that view.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.WindowAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowDetachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import kotlin.jvm.internal.Ref

class CarouselViewHolder(val viewRef: Ref.ObjectRef<CarouselView>) :
    DelegatingViewHolder<ZV2ResCardCarouselData14>(
        viewRef.element,
        viewRef.element as DataBindable<ZV2ResCardCarouselData14>
    ),
    WindowAttachListener,
    WindowDetachListener {

    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }
}
