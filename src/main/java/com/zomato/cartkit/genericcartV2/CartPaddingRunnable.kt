/*
 * Runnable that re-measures the footer view and changes the bottom container's bottom padding by
 * the amount the footer's height changed.
 */
package com.zomato.cartkit.genericcartV2

class CartPaddingRunnable(private val fragment: GenericCartFragment) : Runnable {
    override fun run() {
        fragment.binding?.bottomContainer?.let { bottomContainer ->
            val oldFooterHeight = fragment.footerHeight
            fragment.footerHeight = fragment.binding?.footerView?.measuredHeight ?: 0
            // Only the difference is applied, so other padding is kept: an old height of 100 and a
            // new height of 140 add 40px, and a missing footer counts as 0.
            bottomContainer.setPadding(
                bottomContainer.paddingStart,
                bottomContainer.paddingTop,
                bottomContainer.paddingEnd,
                bottomContainer.paddingBottom + fragment.footerHeight - oldFooterHeight
            )
        }
    }
}
