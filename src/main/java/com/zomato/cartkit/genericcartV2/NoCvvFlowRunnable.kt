/*
 * Runnable that removes the no-CVV flow fragment held in noCvvFlowContainer, using the cart
 * fragment's child fragment manager.
 */
package com.zomato.cartkit.genericcartV2

import com.application.zomato.partner.dining.R
import com.zomato.cartkit.removeNoCvvFragment

class NoCvvFlowRunnable(private val fragment: GenericCartFragment) : Runnable {
    override fun run() {
        removeNoCvvFragment(
            fragment,
            fragment.childFragmentManager,
            R.id.noCvvFlowContainer
        )
    }
}
