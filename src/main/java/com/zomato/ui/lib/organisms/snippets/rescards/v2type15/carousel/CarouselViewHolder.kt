package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import kotlin.jvm.internal.Ref

/** Holds a type 15 carousel card; attach and detach reach the card (which pauses its carousel). */
class CarouselViewHolder(private val viewRef: Ref.ObjectRef<ResCardCarouselType15>) :
    DelegatingViewHolder<ZV2ResCardCarouselData15>(viewRef.element, viewRef.element as DataBindable<ZV2ResCardCarouselData15>),
    ViewRenderer {
    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }
}
