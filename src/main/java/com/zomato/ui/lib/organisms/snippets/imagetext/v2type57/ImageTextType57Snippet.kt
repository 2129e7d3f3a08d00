package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewStubProxy
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.lib.databinding.CarouselBaseBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import java.lang.ref.WeakReference

/**
 * Runs the media of an image text v2 type 57 card: the single image, or the carousel inflated in
 * the media stub (its page kept in the data), and the card's shared restaurant-card parts (the
 * base helper). The card view hands it its views and data.
 */
class ImageTextType57Snippet(
    val rootView: View,
    val image: ZRoundedImageView,
    val mediaStub: ViewStubProxy,
    val outerRightActionContainer: View
) {
    /** The carousel's gallery, as the page buttons reach it. */
    class CarouselViews(val carouselGalleryView: CarouselGalleryView?)

    val context: Context get() = rootView.context
    val handler = Handler(Looper.getMainLooper())
    val zResCardBaseHelper = ZResCardBaseHelper(rootView)

    var snippetData: V2ImageTextSnippetDataType57? = null
    val data: V2ImageTextSnippetDataType57? get() = snippetData
    var interactionListener: SnippetInteraction? = null
    var mediaBinding: CarouselBaseBinding? = null

    val binding: CarouselViews? get() = mediaBinding?.let { CarouselViews(it.carousel) }

    /** The view pressed when the media is tapped. */
    val pressableView: View get() = rootView

    private var currentMediaPosition = 0

    /** Held here so the gallery's weak reference to it stays alive as long as this snippet. */
    private val carouselListener by lazy { V2ImageTextCarouselListener(this) }

    /** Shows [mediaCarousel] in the carousel, on the page the data keeps. */
    fun setupMediaCarousel(mediaCarousel: List<MediaSnippetType1Data>) {
        val gallery = mediaBinding?.carousel ?: return
        val carouselData = snippetData?.carouselData ?: ZCarouselGalleryRvData(
            items = mediaCarousel.map { ZCarouselGalleryRvDataItem(type = "media_image_1", mediaData = it) },
            selectedIndex = snippetData?.currentSelectedPage ?: 0
        ).also { snippetData?.carouselData = it }
        gallery.visibility = View.VISIBLE
        gallery.setInteraction(WeakReference(carouselListener))
        gallery.setData(carouselData)
        onMediaPositionChanged(snippetData?.currentSelectedPage ?: 0, false)
    }

    /** The page of the media the card shows. */
    fun getCurrentMediaPosition(): Int = currentMediaPosition

    /** Records that the media at [position] shows (the data keeps it for a rebind). */
    fun onMediaPositionChanged(position: Int, isUserAction: Boolean) {
        currentMediaPosition = position
        snippetData?.currentSelectedPage = position
        if (isUserAction) snippetData?.enableScrolling = false
    }
}
