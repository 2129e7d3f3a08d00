package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import com.zomato.ui.lib.databinding.CarouselBaseBinding
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/** Once the media stub of a type 57 card is inflated, binds it and sets the carousel up. */
class MediaStubInflateListener(
    private val controller: ImageTextType57Snippet,
    private val mediaCarousel: List<MediaSnippetType1Data>
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        if (controller.mediaBinding == null) {
            controller.mediaBinding = inflated?.let { DataBindingUtil.bind<CarouselBaseBinding>(it) }
        }
        controller.setupMediaCarousel(mediaCarousel)
    }
}
