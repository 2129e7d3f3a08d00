/*
 * Renders one offline order row in a recycler list. createViewHolder inflates the offline order
 * layout and adjusts it for style 2, and bindItem fills it from an OfflineOrderData. Binding uses
 * network state and imageUrl to show the order image, show the fallback animation or hide the
 * circle. It sets the title and the formatted order id, then builds a text button whose icon, text
 * and tracked impression depend on whether data is set. The root and the button share one click
 * listener, so a tap on either is dispatched the same way.
 */
package com.zomato.android.zcommons.aerobar.offline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.tr.home.ui.DispatchingClickListener
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

/**
 * layoutStyle defaults to 1, and only the value 2 changes how created views are laid out.
 */
class OfflineOrderItemVR(val layoutStyle: Int = 1) : BaseViewRenderer2<OfflineOrderData, OfflineOrderViewHolder>(OfflineOrderData::class.java) {
    override fun createViewHolder(parent: ViewGroup): OfflineOrderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.offline_order_view, parent, false)
        if (layoutStyle == 2) {
            AtomicViewUtils.setViewLayout(view, 1f, layoutStyle, 0, 0, 0, 0, 0, null)
        }
        return OfflineOrderViewHolder(view)
    }

    /**
     * Runs on each bind, so the impression events below are sent every time a row is rebound, not
     * once per order.
     */
    override fun bindItem(item: OfflineOrderData, viewHolder: OfflineOrderViewHolder?) {
        super.bindItem(item, viewHolder)
        viewHolder?.apply {
            val rootView = this.rootView
            val circle: FrameLayout = rootView.findViewById(R.id.circle)
            val image: ZRoundedImageView = rootView.findViewById(R.id.image)
            val animationView: ZLottieAnimationView = rootView.findViewById(R.id.animation_view)
            // Offline: hide the circle; otherwise show the order image, or the fallback animation if there is none
            if (!NetworkUtils.isNetworkAvailable()) {
                with(circle)   { visibility = View.GONE }
            }
            else if (item.imageUrl != null) {
                with(circle)   { visibility = View.VISIBLE }
                with(image)    { visibility = View.VISIBLE }
                with(animationView) { visibility = View.GONE }
                ZImageLoader.loadImageSimple(image, item.imageUrl, null)
            } else {
                with(circle)   { visibility = View.VISIBLE }
                with(animationView) { visibility = View.VISIBLE }
                with(image)    { visibility = View.GONE }
                // The animation URL and both icon codes come from the view holder, not from the
                // item.
                animationView.setAnimationFromUrl(animationUrl)
            }
            val button: ZButton = rootView.findViewById(R.id.button)
            val title: ZTextView = rootView.findViewById(R.id.title)
            val subtitle: ZTextView = rootView.findViewById(R.id.subtitle)
            title.text = item.title
            // The order_id string is used as a format pattern with orderId as its only argument.
            subtitle.text = String.format(ResourceUtils.getString(R.string.order_id), item.orderId)
            val buttonData = ButtonData()
            buttonData.type = "text"
            // A non-null data gives an icon-only grey button and an error-page order impression.
            // Otherwise the button gets a support icon with support text and a support impression.
            if (item.data != null) {
                buttonData.prefixIcon = IconData(errorIconCode)
                buttonData.prefixIcon?.size = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_500)
                buttonData.color = ColorData("grey", "700")
                AeroBarTrackingHelper.trackEvent("order_impression_from_error_page", item.orderId, "", "")
            } else {
                buttonData.prefixIcon = IconData(supportIconCode)
                buttonData.text = ResourceUtils.getString(R.string.order_chat_support_toolbar_text)
                buttonData.prefixIcon?.size = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_300)
                AeroBarTrackingHelper.trackEvent("support_impression_from_error_page", item.orderId, "", "")
            }
            button.bindButtonData(buttonData, R.dimen.sushi_spacing_micro)
            // One listener instance serves both views, so root and button taps carry the same item
            // and holder.
            val listener = DispatchingClickListener(2, item, viewHolder)
            rootView.setOnClickListener(listener)
            button.setOnClickListener(listener)
        }
    }
}
