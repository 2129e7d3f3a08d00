package com.zomato.library.mediakit.reviews.writeReviewV2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.library.mediakit.reviews.api.model.CrystalDeliveryRatingClickActionData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemRendererData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class DeliveryOrderItemRenderer(
    private val itemClickListener: DeliveryOrderItemViewHolder.OnItemClickListener?
) : BaseViewRenderer2<DeliveryOrderItemRendererData, DeliveryOrderItemViewHolder>(DeliveryOrderItemRendererData::class.java) {

    /**
     * The row is inflated without attaching it to parent, because RecyclerView attaches rows
     * itself.
     */
    override fun createViewHolder(parent: ViewGroup): DeliveryOrderItemViewHolder =
        DeliveryOrderItemViewHolder(
            DrawableHelper.inflateChecked(parent, "parent", R.layout.delivery_order_item_layout, parent, false),
            itemClickListener
        )

    override fun bindItem(data: DeliveryOrderItemRendererData, holder: DeliveryOrderItemViewHolder?) {
        super.bindItem(data, holder)
        holder?.let {
            // A row without deliveryOrderItemData clears the click listener and skips all binding
            // below.
            val deliveryOrderItemData = data.deliveryOrderItemData ?: run {
                it.itemView?.setOnClickListener(null)
                return
            }
            AtomicViewUtils.applyTextDataWithDefaults(holder.infoTitleView, deliveryOrderItemData.infoTitle, null, 6)
            AtomicViewUtils.applyTextDataWithDefaults(holder.titleView, deliveryOrderItemData.title, null, 6)
            AtomicViewUtils.applyTextDataWithDefaults(holder.subtitleView, deliveryOrderItemData.subtitle, null, 6)

            // The bar only displays and is not clickable, so taps go to the row. It is shown only
            // when ratingSnippet is present.
            holder.ratingBar.run {
                isClickable = false
                visibility = if (deliveryOrderItemData.ratingSnippet != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // This is replaced on every bind, so a tap carries this row's data and not the data of
            // the row the holder showed before.
            // The row is selected only when its action is a delivery rating action with a
            // non-empty tabId.
            it.itemView?.setOnClickListener {
                val tabId = (deliveryOrderItemData.clickAction?.actionData as? CrystalDeliveryRatingClickActionData)?.tabId
                if (!tabId.isNullOrEmpty()) holder.listener?.onItemClick(deliveryOrderItemData)
            }
        }
    }
}
