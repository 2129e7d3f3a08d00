package com.zomato.dining.diningOfferWall.view

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** The toolbar's shadow shows once the promo code bar has scrolled away under it. */
class OfferWallPageListener(val fragment: DiningOfferWallFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange > 0 && abs(verticalOffset) >= appBarLayout.totalScrollRange
        fragment.binding.shadow.visibility = if (collapsed) View.VISIBLE else View.GONE
    }
}
