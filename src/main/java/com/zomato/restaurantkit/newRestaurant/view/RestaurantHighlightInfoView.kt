package com.zomato.restaurantkit.newRestaurant.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.IconLabelData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A restaurant's highlights (icon-label entries), laid out by the data's layout config; the row is
 * hidden when there are none.
 */
class RestaurantHighlightInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), DataBindable<IconLabelData> {

    init {
        orientation = VERTICAL
    }

    override fun setData(data: IconLabelData?) {
        AtomicViewUtils.applyLayoutConfig(this, data?.layoutConfigData)
        visibility = if (data?.iconLabelListData?.iconLabelModel.isNullOrEmpty()) GONE else VISIBLE
    }
}
