/*
 * Treats a finger lift on a gallery item view as a click on that item and reports it to the
 * carousel host's listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.view.MotionEvent
import android.view.View

class GalleryItemTouchListener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            host.listener?.onCarouselGalleryItemClicked(galleryItem)
        }
        // Returning true consumes every event, so the view's own click handling never sees this
        // gesture; a cancelled gesture reports nothing.
        return true
    }
}
