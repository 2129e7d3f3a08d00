package com.zomato.cartkit.genericcartV2

import androidx.fragment.app.Fragment

/**
 * The generic cart page: the refreshes that reach it (CartObserver case 0) go to its view model.
 */
class GenericCartFragment : Fragment() {
    var viewModel: GenericCartViewModel? = null
}
