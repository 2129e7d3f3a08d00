/*
 * Holds one tag chip: the tag's text, a fixed selected flag and the colours and background that
 * follow from that flag. Because the flag cannot change, a chip that moves between the suggestions
 * and the selected row is built again as a new instance. Taps are passed to the listener, which
 * decides whether to add or remove the tag.
 */
package com.zomato.reviewsFeed.review.display.viewmodel

import android.graphics.drawable.GradientDrawable

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class SearchTagViewModel(
    val isSelected: Boolean = false,
    val data: SearchableTag,
    val listener: TagSelectionListener
) : ViewModel() {

    val selected = isSelected
    /**
     * A tag with null text shows as empty.
     */
    val text = data.text ?: ""

    /**
     * Selected chips get a filled rounded red background. Other chips get a white fill with a grey
     * border, using the same corner radius.
     */
    val backgroundDrawable: GradientDrawable =
        if (isSelected) ViewUtils.createRoundedDrawable(
            ResourceUtils.getDimension3(R.dimen.corner_radius_small),
            ResourceUtils.getColor2(R.color.sushi_red_500)
        )
        else ViewUtils.createStrokedDrawable(
            ResourceUtils.getColor2(R.color.color_white),
            ResourceUtils.getColor2(R.color.sushi_grey_200),
            ResourceUtils.getDimension3(R.dimen.dpi_1).toInt(),
            ResourceUtils.getDimension3(R.dimen.corner_radius_small)
        )

    val textColor =
        if (isSelected) ResourceUtils.getColor2(R.color.color_white)
        else ResourceUtils.getColor2(R.color.sushi_grey_500)

    /**
     * Both methods receive the chip itself, so the handler can read its flag and tag data.
     */
    interface TagSelectionListener {
        fun onTagRemoved(tag: SearchTagViewModel)
        fun onTagAdded(tag: SearchTagViewModel)
    }
}
