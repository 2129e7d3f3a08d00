/*
 * Renders ParagraphVRData rows. Each new holder inflates paragraph_item_layout, binds it through
 * ParagraphItemBinding and attaches a new ParagraphItemVM, so layout expressions read from that
 * view model. The optional interaction given to the renderer is passed unchanged to every
 * ParagraphViewHolder it creates.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.databinding.ParagraphItemBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ParagraphViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

/**
 * A view renderer for the paragraph section item
 */
class ParagraphItemVR(val interaction: ActionItemListener? = null) :
    DataBindingViewRenderer<ParagraphVRData, ParagraphViewHolder>(ParagraphVRData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ParagraphViewHolder {
        val view = DrawableHelper.inflateChecked(parent,"parent",R.layout.paragraph_item_layout,parent,false)
        val binding = ParagraphItemBinding.bind(view)
        val vm = ParagraphItemVM()
        binding.setViewModel(vm)

        // The inflated view is asserted non-null here, so a null result from inflateChecked throws
        // a NullPointerException at this point.
        return ParagraphViewHolder(view!!, binding, vm, interaction)
    }

}
