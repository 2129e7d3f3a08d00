package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * The restaurant page's action bar: the buttons it shows ([itemData]) and the page's interaction
 * their taps go to. The screen binds one [ActionButtonViewModel] per button and hears through
 * [listener] when the bound buttons must be redrawn.
 */
class RestaurantInfoBarViewModel(
    val interaction: RestaurantAdapterInteractionImpl?,
    val listener: Listener?
) : ViewModel() {

    var itemData: ItemRestaurantInfoBarData? = null

    /** A button's action (a bookmark toggled) has changed its data: the bound buttons redraw. */
    val callbacks: ActionButtonViewModel.Callbacks = object : ActionButtonViewModel.Callbacks {
        override fun onActionComplete() {
            listener?.onPageLoaded()
        }
    }

    interface Listener {
        /** Redraw the buttons already bound from their view models. */
        fun onPageLoaded()

        /** [itemData] has changed: bind the buttons anew. */
        fun onButtonDataUpdated()
    }
}
