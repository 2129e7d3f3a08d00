/*
 * An image row for a recycler list. It fills the width, centers itself and adds base spacing above
 * and below, then binds a drawable and scales it by the item's alpha value.
 */
package com.zomato.library.locations.search.recyclerview.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.search.recyclerview.data.DrawableImageData
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ScaledImageView : ZImageView, DataBindable<DrawableImageData> {
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        AtomicViewUtils.setLayoutGravity(this, Gravity.CENTER)
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(
                paddingLeft,
                padding,
                paddingRight,
                padding
        )
    }

    override fun setData(data: DrawableImageData?) {
        // The alpha value sets both scale axes, not transparency; for example, 0.5 draws the image
        // at half size. Null data or a null alpha resets the scale to 1, and null data also clears
        // the image.
        scaleX = data?.alpha ?: 1f
        scaleY = data?.alpha ?: 1f
        setImageDrawable(data?.image)
    }
}
