/*
 * Data-binding view holder for CTL items that also exposes item dimensions shared by every holder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import androidx.databinding.ViewDataBinding
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CtlItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.CtlViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

class CtlViewHolder(
    binding: ViewDataBinding,
    viewModel: CtlViewModel
) : RecyclerViewHolder<CtlItemData, CtlViewModel>(binding, viewModel) {
    companion object {
        /**
         * Read from the dimension resource on first access and cached afterwards.
         */
        val ctlItemHeight by lazy {
            ResourceUtils.getDimensionPixelOffset(R.dimen.events_list_ctl_image_height)
        }
        /**
         * Width is 80% of height in integer math, truncated: a 251 px height gives 200 px.
         */
        val ctlItemWidth by lazy { ctlItemHeight * 80 / 100 }
    }
}
