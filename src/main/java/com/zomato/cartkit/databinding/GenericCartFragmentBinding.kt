package com.zomato.cartkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader

/** The generic cart page's views (layout generic_cart_fragment): the cart's items and its checkout button. */
class GenericCartFragmentBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val checkoutButton: ZButtonWithLoader = root.findViewById(R.id.checkout_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): GenericCartFragmentBinding =
            GenericCartFragmentBinding(inflater.inflate(R.layout.generic_cart_fragment, parent, false))
    }
}
