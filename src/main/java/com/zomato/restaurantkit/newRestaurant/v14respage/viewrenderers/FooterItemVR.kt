/*
 * Renders FooterData items as the inflated zomato_logo_footer layout. createViewHolder inflates
 * the view and pairs it with a new FooterDummyViewModel, without using a generated binding class.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.restaurantkit.newRestaurant.viewmodel.FooterDummyViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class FooterItemVR : DataBindingViewRenderer<FooterData, RecyclerViewHolder<FooterData, FooterDummyViewModel?>>(
    FooterData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<FooterData, FooterDummyViewModel?> {
        val view = DrawableHelper.inflateChecked(parent, "parent", R.layout.zomato_logo_footer, parent, false)
        val viewModel = FooterDummyViewModel()
        // The holder gets null where other renderers pass a binding, so only the view and a view
        // model created for this holder are attached.
        return RecyclerViewHolder(view, null, viewModel)
    }
}
