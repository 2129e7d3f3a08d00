/*
 * Callable that switches an upload-progress row to its success look: it shows the action container
 * and progress view, hides retry and cancel, and sets the title and a green filled check icon.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResItemBase

internal class HandleSuccessAction(
    private val holder: UploadProgressVH,
    private val state: ResItemBase.Success
) : () -> Unit {
    override fun invoke() {
        holder.let {
            it.actionContainer.visibility = View.VISIBLE
            it.progressView.visibility = View.VISIBLE
            it.retryView.visibility = View.GONE
            it.cancelView.visibility = View.GONE
            // A null label falls back to the default uploaded_successfully string.
            it.titleView.text = state.label ?: ResourceUtils.getString(
                    R.string.uploaded_successfully)
            it.iconView.text = ResourceUtils.getString(R.string.icon_font_check_circle_fill)
            it.iconView.setTextColor(ResourceUtils.getColor(R.color.sushi_green_300))
        }
    }
}
