package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.TitleTextViewHolder
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** A review of the restaurant ([ReviewRvData]): its writer's name over its text; a tap opens the reviews. */
class ResReviewsVR(val interaction: RestaurantPageInteraction?) :
    BaseViewRenderer2<ReviewRvData, TitleTextViewHolder>(ReviewRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TitleTextViewHolder =
        TitleTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_description_snippet, parent, false))

    override fun bindItem(item: ReviewRvData, holder: TitleTextViewHolder?) {
        super.bindItem(item, holder)
        val vh = holder ?: return
        val review = item.getReview()
        vh.title.text = review?.user?._name
        vh.text.text = review?.reviewText
        vh.itemView.setOnClickListener { interaction?.onReviewClicked() }
    }
}
