/*
 * Shows a post's photos in a two-row collage and turns taps into listener calls. The first four
 * image views report a fixed index along with the full photo list. The fifth view reports a layout
 * click keyed on the first photo's id. Both paths read snippetData, which callers assign.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class ImageCollageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {}

    var snippetData: ImageCollageSnippetData? = null

    val containerLayout: LinearLayout = itemView.findViewById(R.id.itemImageCollageSnippetContainer)

    val firstRowLayout: LinearLayout = itemView.findViewById(R.id.itemImageCollageSnippetLayout1)
    val firstRowImage1: ZRoundedImageView = itemView.findViewById(R.id.itemImageCollageSnippetLayout1Image1)
    val firstRowImage2: ZRoundedImageView = itemView.findViewById(R.id.itemImageCollageSnippetLayout1Image2)

    val secondRowLayout: LinearLayout = itemView.findViewById(R.id.itemImageCollageSnippetLayout2)
    val secondRowImage1: ZRoundedImageView = itemView.findViewById(R.id.itemImageCollageSnippetLayout2Image1)
    val secondRowImage2: ZRoundedImageView = itemView.findViewById(R.id.itemImageCollageSnippetLayout2Image2)
    val secondRowImage3: ZRoundedImageView = itemView.findViewById(R.id.itemImageCollageSnippetLayout2Image3)
    val overflowText: ZTextView = itemView.findViewById(R.id.itemImageCollageSnippetLayout2OverflowText)

    var listener: ImageCollageListener? = null

    constructor(
        itemView: View,
        listener: ImageCollageListener?
    ) : this(itemView) {
        this.listener = listener

        // Indices 0 to 3 match positions in snippetData.photos, so the order of these views must
        // follow photo order.
        firstRowImage1.setOnClickListener { notifyCollageImageClicked(0) }
        firstRowImage2.setOnClickListener { notifyCollageImageClicked(1) }
        secondRowImage1.setOnClickListener { notifyCollageImageClicked(2) }
        secondRowImage2.setOnClickListener { notifyCollageImageClicked(3) }
        // The fifth slot does not open a single photo; it reports the layout click instead.
        secondRowImage3.setOnClickListener { notifyCollageImageLayoutClicked() }
    }

    /**
     * Returns null when the index is out of range or the photo has no URL; getOrNull keeps a short
     * photo list from throwing.
     */
    fun getImageData(index: Int) =
        snippetData?.photos?.getOrNull(index)?.photoDetails?.url?.let {
            ImageData(it)
        }

    private fun notifyCollageImageLayoutClicked() {
        // Builds an id of the form "PHOTO_<imageID>" from the first photo only; with no photos or
        // no imageID, no call is made, and a null tracking list is sent as an empty list.
        snippetData?.photos?.getOrNull(0)?.photoDetails?.imageID?.let { id ->
            listener?.onCollageImageLayoutClicked(
                "PHOTO_$id",
                snippetData?.feedPostTrackingDataList ?: emptyList()
            )
        }

    }

    fun notifyCollageImageClicked(index: Int) {
        // Passes every photo's details, nulls included, so the index still lines up with the
        // tapped slot; nothing is sent while snippetData or its photos are null.
        val photos = snippetData?.photos?.map { it.photoDetails } ?: return
        listener?.onCollageImageClicked(photos, index)
    }

    interface ImageCollageListener {
        fun onCollageImageClicked(photos: List<ZPhotoDetails?>, index: Int)
        fun onCollageImageLayoutClicked(id: String, trackingDataList: List<TrackingData>?)
    }
}
