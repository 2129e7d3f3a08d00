/*
 * Handles taps on a clickable text span in a description-offer row and draws it. A tap sends the
 * bound alert action to the holder's interaction listener. The text is drawn in the supplied color
 * with no underline.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zomato.restaurantkit.newRestaurant.v14respage.models.TitleSubtitleButtonAltertRendererData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.action.AlertActionData

class AlertClickableSpan(
    private val holder: DescriptionOfferViewHolder,
    private val data: TitleSubtitleButtonAltertRendererData?,
    private val color: ColorData?
) : ClickableSpan() {

    override fun onClick(v: View) {
        // If any link in the chain is null, or the action data is not an AlertActionData, the
        // listener receives null.
        val data = data?.titleSubtitleImageAlertData
        holder.interaction.onAlertActionClicked(
            data?.button
                ?.clickAction
                ?.actionData as? AlertActionData
        )
    }

    /**
     * The base updateDrawState is not called, so when the span's color is null the paint keeps the
     * color it already had.
     */
    override fun updateDrawState(ds: TextPaint) =
        ds.run {
            this@AlertClickableSpan.color?.let {
                color = AtomicViewUtils.resolveColorWithAlpha(holder.itemView.context, it)
                    ?: AtomicViewUtils.getSecondaryTextColor(holder.itemView.context)
            }
            isUnderlineText = false
        }
}
