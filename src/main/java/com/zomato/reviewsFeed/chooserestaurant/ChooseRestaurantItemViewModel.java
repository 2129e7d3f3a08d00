/*
 * Row view model holding one restaurant and the click callback its adapter assigns.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class ChooseRestaurantItemViewModel extends ItemViewModel {

    public ChooseRestaurant restaurant;
    public ChooseRestaurantAdapter.ItemCallback callback;

    @Override
    public final void setItem(Object obj) {
        // Non-ChooseRestaurant items throw ClassCastException; notifyChange refreshes every bound
        // field.
        restaurant = (ChooseRestaurant) obj;
        notifyChange();
    }
}
