/*
 * Lays out a row of tappable rating images that wrap as needed, with one AppCompatImageView for
 * each FeedbackRatingViewData. setData removes every child and rebuilds the row. Each image shows
 * its selected or unselected picture and preloads the picture for the other state.
 * setSelectedPosition, setRatingEnabled and setInteraction only store state: selectedPosition
 * counts only at the next setData, while listener and ratingEnabled are read when a click happens.
 * Clicks report the item's data to the listener and never change the images here.
 */
package com.zomato.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader

class FeedbackRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlowLayout(context, attrs, defStyle) {
    private var ratings: List<FeedbackRatingViewData>? = null
    private var listener: RatingListener? = null
    /**
     * This is compared with each item's rating value, not its index in the list. For example, a
     * value of 3 makes the item with rating 3 show selectedData, whatever its own selected flag
     * says.
     */
    private var selectedPosition: Int? = null
    /**
     * These pixel sizes are read from dimension resources once, in init.
     */
    private val itemSize: Int
    private val itemPadding: Int
    private var ratingEnabled: Boolean

    /**
     * A null list returns early and leaves the current children in place, while an empty list
     * clears them all.
     */
    fun setData(ratingsViewData: List<FeedbackRatingViewData>?) {
        if (ratingsViewData == null) {
            return
        }
        ratings = ratingsViewData
        removeAllViews()
        for (ratingData in ratingsViewData) {
            val context = getContext()
            val ratingView = if (context == null) null else AppCompatImageView(context)
            if (ratingView != null) {
                // The size always comes from selectedData, even when the unselected picture is
                // shown, and each axis falls back to itemSize on its own. For example, width 40
                // and height null give dpToPxInt(40) by itemSize.
                val params = ratingData.selectedData
                ratingView.setLayoutParams(
                    FlowLayout.LayoutParams(
                        if (params == null || params.width == null) itemSize else AtomicViewUtils.dpToPxInt(
                            params.width!!
                        ),
                        if ((params == null || params.height == null)) itemSize else AtomicViewUtils.dpToPxInt(
                            params.height!!
                        )
                    )
                )

                ratingView.setScaleType(ImageView.ScaleType.FIT_XY)
                // The padding is inside the image bounds, so with FIT_XY the picture is drawn
                // smaller than the view.
                ratingView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)

                val itemRating: Int = ratingData.rating
                // A matching selectedPosition wins. Otherwise the item's own selected flag chooses
                // the picture.
                if (selectedPosition != null && itemRating == selectedPosition) {
                    AtomicViewUtils.loadImageWithListener(ratingView, ratingData.selectedData)
                } else {
                    AtomicViewUtils.loadImageWithListener(
                        ratingView,
                        if (ratingData.selected) ratingData.selectedData else ratingData.unSelectedData
                    )
                }
                // Preload the image for the opposite selection state
                val oppositeData = if (ratingData.selected) ratingData.unSelectedData else ratingData.selectedData
                // The preloaded state follows only the item's selected flag, not selectedPosition.
                if (oppositeData != null) {
                    ZImageLoader.loadBitmapAsync(
                        context,
                        oppositeData.url,
                        null,
                        oppositeData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                    )
                }
                // Each listener keeps its own ratingData. Because ratingEnabled is checked when
                // the click happens, disabling ratings after setData still blocks clicks.
                ratingView.setOnClickListener {
                    if (ratingEnabled) {
                        listener?.onRatingSelected(ratingData)
                    }
                }
            }
            if (ratingView != null) {
                this.addView(ratingView)
            }
        }
    }

    /**
     * The listener is read on each click, so it can be set before or after setData.
     */
    fun setInteraction(interaction: RatingListener) {
        listener = interaction
    }

    fun setRatingEnabled(enabled: Boolean) {
        ratingEnabled = enabled
    }

    /**
     * This does not redraw anything; it only takes effect at the next setData call.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    interface RatingListener {
        fun onRatingSelected(data: FeedbackRatingViewData)
    }

    companion object {
        private const val ZERO_VALUE = 0
    }

    init {
        itemSize = getResources().getDimensionPixelOffset(R.dimen.size_36)
        itemPadding = getResources().getDimensionPixelOffset(R.dimen.z_triangle_half_width)
        // Ratings start enabled.
        ratingEnabled = true
    }
}
