/*
 * Wraps a VideoCardView as a recycler view holder, using the card as both the item view and its
 * data binder, and passes attach and detach events straight to the card.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Playable
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable

import kotlin.jvm.internal.Ref

/**
 * The VideoPlayable delegate is taken from the Ref once, at construction, so replacing element
 * later does not change where those calls go.
 */
class VideoCardViewHolder(val viewRef: Ref.ObjectRef<VideoCardView>) :
    DelegatingViewHolder<ZV2ResCardVideoData14>(
        viewRef.element,
        viewRef.element as DataBindable<ZV2ResCardVideoData14>
    ), AttachDetachAware, VideoPlayable by viewRef.element.toroImplementation, Playable {

    val skipAttachAndDetach: Boolean
        get() = true
    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }
}
