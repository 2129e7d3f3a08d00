package com.zomato.ui.lib

import com.application.zomato.partner.dining.R

/**
 * The attribute sets that the library's custom views read from XML, in the order their indices
 * are read.
 */
object MaterialAttrIds {
    @JvmField val zToolBarAttrs: IntArray = R.styleable.ZToolBar
    @JvmField val overflowIndicatorAttrs: IntArray = R.styleable.OverflowIndicator
    @JvmField val ZStarRatingBar: IntArray = R.styleable.ZStarRatingBar
}
