package com.zomato.cartkit.genericcartV2

import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.anim.DineActionProgressHandler

/**
 * The generic cart page: the refreshes that reach it (CartObserver case 0) go to its view model.
 */
class GenericCartFragment : Fragment() {
    var viewModel: GenericCartViewModel? = null

    /** The cart's dine action progress (DispatchingObserver case 4 binds its data). */
    lateinit var dineActionProgressHandler: DineActionProgressHandler
}
