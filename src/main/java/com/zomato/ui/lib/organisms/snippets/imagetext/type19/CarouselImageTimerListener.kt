/*
 * Forwards image timer snippet events to the carousel host's listener, doing nothing when the host
 * has no listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1ContainerData

class CarouselImageTimerListener<T : ZCarouselGalleryRvDataItem>(
    private val host: CarouselGalleryHost<T>,
    private val galleryItem: T
) : ImageTimerSnippetType1Container.ImageTimerContainerListener {
    /**
     * The action data is dropped; only the stored gallery item is reported as clicked.
     */
    override fun onImageTimerClicked(data: ActionItemData?) {
        host.listener?.onCarouselGalleryItemClicked(galleryItem)
    }

    override fun onImageTimerActionButtonClicked(
        data: ActionItemData?,
        snippetData: ImageTimerSnippetType1ContainerData?
    ) {
        // The container data is passed alongside the action, giving the listener the snippet the
        // button sits in.
        host.listener?.onCarouselGalleryItemActionButtonClicked(data, snippetData)
    }
}
