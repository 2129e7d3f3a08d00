/*
 * Renders one restaurant feature tile with an image, title and subtitle, and routes taps to a
 * RestaurantItemVH.RestaurantClickListener. The listener and the layout choice are fixed at
 * construction: createViewHolder hands the listener to every holder it makes, and useObpLayout
 * picks which of two layouts is inflated. bindItem sets the text, loads the image and then,
 * depending on shouldAddBackground, either draws a bordered circle behind the image and a stroked
 * card behind the row, or clears both and zeroes the inner padding.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RestaurantItemVH
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

/**
 * View renderer for RestaurantItemVH.
 *
 * @property restaurantInteractionListener Listener for handling restaurant interactions.
 */
class RestaurantCoreFeatureItemVR(
    val restaurantInteractionListener: RestaurantItemVH.RestaurantClickListener,
    val useObpLayout: Boolean = false
) : BaseViewRenderer2<RestaurantCoreFeatureItemData, RestaurantItemVH>(RestaurantCoreFeatureItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RestaurantItemVH {
        // Inflate the layout
        val layoutRes = if (useObpLayout) {
            R.layout.item_res_features_obp
        } else {
            R.layout.item_res_features
        }
        
        val view = LayoutInflater
            .from(parent.context)
            .inflate(layoutRes, parent, false)

        return RestaurantItemVH(view, restaurantInteractionListener)
    }

    override fun bindItem(item: RestaurantCoreFeatureItemData, holder: RestaurantItemVH?) {
        super.bindItem(item, holder)

        val vh = holder ?: return

        vh.subtitleView.text = item.subtitle
        vh.titleView.text = item.title

        //loading image using Z-Image-Loader.
        val url = item.imageUri?.url
        val imageView = vh.imageView

        // The url is null when imageUri or its url is absent; it is passed to the loader as is,
        // with no cross-fade config.
        ZImageLoader.loadImageSimple(imageView, url, null)

        // The listener is set again on every bind so the click reports the item now bound, not the
        // one the holder was first given.
        vh.itemView.setOnClickListener { vh.onItemClicked(item) }

        // Only an explicit true enables the decorated style; false and null both take the else
        // branch.
        if (item.shouldAddBackground == true) {
            // Create the GradientDrawable
            val circleFillColor = ResourceUtils.getColor(R.color.sushi_color_white)
            // Half the image view's current height, for example 48 px tall gives 24f; before the
            // view is first laid out its height is 0, giving 0f.
            val circleCenterRadius = (imageView.height / 2).toFloat()
            val circleStrokeWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val circleStrokeColor = ResourceUtils.getColor(R.color.sushi_grey_200)
            val circleShape = GradientDrawable.OVAL
            val roundDrawable = GradientDrawable()
            roundDrawable.shape = circleShape
            roundDrawable.cornerRadius = circleCenterRadius
            roundDrawable.setStroke(circleStrokeWidth, circleStrokeColor)
            roundDrawable.setColor(circleFillColor)
            // Set the background
            imageView.background = roundDrawable

            with(vh.itemView) {
                ViewUtils.setStrokedBackground(
                    this,
                    AtomicViewUtils.getWindowBackgroundColor(context),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat(),
                    ResourceUtils.getColor(R.color.sushi_grey_200),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp)
                )

                // Insets the content inside the stroked card: page side spacing at the start,
                // macro spacing at the top and bottom, and loose spacing at the end.
                vh.itemView.findViewById<LinearLayout>(R.id.parentLayout).apply {
                    setPaddingRelative(
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_page_side, vh.itemView.context), // startPadding
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, vh.itemView.context), // topPadding
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_loose, vh.itemView.context), // endPadding
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, vh.itemView.context)
                    )
                }
            }
        } else {
            // Every decoration set in the true branch is undone here, because a reused holder may
            // previously have been bound to a decorated item.
            imageView.background = null
            vh.itemView.background = null
            vh.itemView.findViewById<LinearLayout>(R.id.parentLayout).setPaddingRelative(
                0, // startPadding
                0, // topPadding
                0, // endPadding
                0
            )
        }
    }
}
