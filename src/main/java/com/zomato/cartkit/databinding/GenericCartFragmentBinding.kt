package com.zomato.cartkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.atom.ZUnlockButton

/**
 * The generic cart page's views (layout generic_cart_fragment): the cart's items, the bottom
 * container with the checkout (or unlock) button, the footer with the payment's outcome, and the
 * no-CVV flow's container.
 */
class GenericCartFragmentBinding private constructor(val root: View) {
    val recyclerView: ZTouchInterceptRecyclerView = root.findViewById(R.id.recycler_view)
    val checkoutButton: ZButtonWithLoader = root.findViewById(R.id.checkout_button)
    val bottomContainer: LinearLayout = root.findViewById(R.id.bottom_container)
    val footerView: ZTextView = root.findViewById(R.id.footer_view)
    val unlockButton: ZUnlockButton = root.findViewById(R.id.unlock_button)
    val noCvvFlowContainer: FrameLayout = root.findViewById(R.id.noCvvFlowContainer)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): GenericCartFragmentBinding =
            GenericCartFragmentBinding(inflater.inflate(R.layout.generic_cart_fragment, parent, false))
    }
}
