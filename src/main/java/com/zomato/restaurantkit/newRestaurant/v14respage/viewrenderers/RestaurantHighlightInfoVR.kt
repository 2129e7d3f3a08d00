/*
 * Creates holders for icon-label highlight rows without inflating XML. Each holder wraps a
 * RestaurantHighlightInfoView built in code from the parent's context with a null AttributeSet,
 * paired with a fresh IconLabelParentLayoutVM; binding is left to the DataBindingViewRenderer
 * base.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.IconLabelParentLayoutVM
import com.zomato.restaurantkit.newRestaurant.view.RestaurantHighlightInfoView
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class RestaurantHighlightInfoVR : DataBindingViewRenderer<IconLabelData, RecyclerViewHolder<IconLabelData, IconLabelParentLayoutVM>>(
    IconLabelData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<IconLabelData, IconLabelParentLayoutVM> {
        return RecyclerViewHolder(
            RestaurantHighlightInfoView(
                parent.context,
                null
            ),
            IconLabelParentLayoutVM()
        )
    }
}
