package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * A view holder told when its item view is attached to and detached from the window (the list's
 * adapter forwards onViewAttachedToWindow and onViewDetachedFromWindow); both do nothing unless
 * overridden.
 */
interface ViewAttachmentAware {
    fun onViewAttachedToWindow() {}

    fun onViewDetachedFromWindow() {}
}
