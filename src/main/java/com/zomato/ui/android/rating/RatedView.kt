package com.zomato.ui.android.rating

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.android.customViews.ZRatingView

/** The rating a user gave, shown in the same rounded box as any rating. */
class RatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZRatingView(context, attrs, defStyleAttr)
