/*
 * Binds a photo collage snippet: the item is stored on the holder, padding and a click action come
 * from its layout config, and the photo count picks one of two row layouts. Up to two photos go in
 * the first row. Three or more fill the three images of the second row. Photos past the third are
 * not shown but counted in an overlay text on the last image.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.setImageData

class ImageCollageSnippetRenderer(
    val listener: ImageCollageViewHolder.ImageCollageListener?
) : BaseViewRenderer2<ImageCollageSnippetData, ImageCollageViewHolder>(
    ImageCollageSnippetData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): ImageCollageViewHolder = ImageCollageViewHolder(
        itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_image_collage_snippet, parent, false),
        listener = listener
    )

    override fun bindItem(item: ImageCollageSnippetData, holder: ImageCollageViewHolder?) {
        super.bindItem(item, holder)

        holder?.apply {
            snippetData = item

            // Padding and the click listener are set only when the item has layout config; each
            // padding value goes through getPixelOffset with the container's context before it is
            // applied.
            item.layoutConfigData?.let {
                containerLayout.apply {
                    setPaddingRelative(
                        getPixelOffset(it.paddingStart, this.context),
                        getPixelOffset(it.paddingTop, this.context),
                        getPixelOffset(it.paddingEnd, this.context),
                        getPixelOffset(it.paddingBottom, this.context)
                    )

                    setOnClickListener {
                        // The listener reads snippetData at tap time, not the item captured at
                        // bind, so after a rebind it acts on the holder's current data; nothing
                        // happens when there is no click action or reviewsFeedInteractions is
                        // null.
                        snippetData?.clickAction?.let { actionData ->
                            SharedKitHelper.reviewsFeedInteractions?.handleAction(context, actionData, null)
                        }
                    }
                }
            }

            snippetData?.photos?.let { photos ->
                val size = photos.size
                firstRowLayout.apply {
                    visibility = if (size <= 2) View.VISIBLE else View.GONE
                }

                secondRowLayout.apply {
                    visibility = if (size > 2) View.VISIBLE else View.GONE
                }

                // One photo fills the first row at a 1.35 aspect ratio with the second slot
                // hidden; two photos share the row, the first at a 1.0 ratio and the second made
                // visible again after a one-photo bind may have hidden it.
                if (size <= 2) {
                    when (size) {
                        1 -> {
                            firstRowImage1.setImageData(getImageData(0))
                            firstRowImage1.setAspectRatio(1.35f)
                            firstRowImage2.visibility = View.GONE
                        }

                        2 -> {
                            firstRowImage1.setImageData(getImageData(0))
                            firstRowImage1.setAspectRatio(1.0f)

                            firstRowImage2.setImageData(getImageData(1))
                            firstRowImage2.visibility = View.VISIBLE
                        }
                    }
                } else {
                    secondRowImage1.setImageData(getImageData(0))
                    secondRowImage2.setImageData(getImageData(1))
                    secondRowImage2.setAspectRatio(1.0f)

                    secondRowImage3.setImageData(getImageData(2))
                    secondRowImage3.setAspectRatio(1.0f)
                    // Example: with 5 photos the third image is tinted with the overlay colour and
                    // the text reads "2+" (5 - 3); with exactly 3 the tint is cleared by
                    // setColorFilter(0) and the text hidden, so a recycled holder keeps no old
                    // overlay.
                    if (size > 3) {
                        secondRowImage3.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.transparent_overlay_background_color
                            )
                        )
                        overflowText.visibility = View.VISIBLE
                        overflowText.text = "${size - 3}+"
                    } else {
                        secondRowImage3.setColorFilter(0)
                        overflowText.visibility = View.GONE
                    }
                }
            }
        }
    }
}
