/*
 * Renders the scrollable row of review tag pills and keeps pill selection in step with payload
 * updates. createViewHolder binds a ReviewTagsVM built with the renderer's ReviewTagsListener, and
 * attaches a TouchHandler to the scroll view. bindWithPayloads writes ResTagsConfig payloads into
 * the item's tags and then rebinds the holder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.databinding.ScrollableBindingBase
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTagsConfig
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM.ReviewTagsListener
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class ReviewTagsPillRenderer(val interactionListener: ReviewTagsListener) :
    DataBindingViewRenderer<ReviewTagsPillData, RecyclerViewHolder<ReviewTagsPillData, ReviewTagsVM>>(ReviewTagsPillData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<ReviewTagsPillData, ReviewTagsVM> = run {
        val view = DrawableHelper.inflateChecked(
            parent,
            "parent",
            R.layout.item_restaurant_review_tags_pills,
            parent,
            false
        )
        val viewModel = ReviewTagsVM(interactionListener)
        val bindingImpl = DataBindingUtil.bind<ViewDataBinding>(view) as ScrollableBindingBase
        bindingImpl.setVm(viewModel)
        // With kind 0, TouchHandler treats the target as this ReviewTagsVM and returns false, so
        // the scroll view still gets the touch and can scroll.
        bindingImpl.scrollView.setOnTouchListener(TouchHandler(viewModel, 0))
        val viewHolder = RecyclerViewHolder<ReviewTagsPillData, ReviewTagsVM>(bindingImpl, viewModel)
        viewHolder
    }

    override fun bindWithPayloads(
        item: ReviewTagsPillData,
        holder: RecyclerViewHolder<ReviewTagsPillData, ReviewTagsVM>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, holder, payloads)
        // A ResTagsConfig with an items list gives its isSelected value to every tag whose postKey
        // is in that list, and other tags keep their state. For example, items [a, c] with
        // isSelected true on tags a, b, c selects a and c and leaves b unchanged.
        payloads.forEach {
            (it as? ResTagsConfig)?.let { config ->
                val itemIdsList = config.items
                if (itemIdsList != null) {
                    item.tagList.forEach { tag ->
                        if(itemIdsList.contains(tag.postKey)){
                            tag.isSelected = config.isSelected
                        }
                    }
                }
            }
            // The holder is rebound once per payload, including payloads that are not
            // ResTagsConfig. An empty payload list leaves only the super call.
            holder!!.bind(item)
        }
    }
}
