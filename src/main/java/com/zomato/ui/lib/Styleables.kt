package com.zomato.ui.lib

import com.application.zomato.partner.dining.R

/**
 * The attribute sets of the cart button and the payments page's no-content view.
 */
object Styleables {
    @JvmField val genericCartButton: IntArray = R.styleable.GenericCartButton
    @JvmField val PaymentsNoContentView: IntArray = R.styleable.PaymentsNoContentView
}
