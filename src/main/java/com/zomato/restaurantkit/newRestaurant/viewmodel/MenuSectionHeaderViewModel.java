/*
 * Holds a menu section header's data for a list row; setItem casts and stores it, then calls
 * notifyChange so bound views refresh.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class MenuSectionHeaderViewModel extends ItemViewModel {
    public MenuSectionHeaderData headerData;

    @Override
    public final void setItem(Object menuSectionHeaderData) {
        this.headerData = (MenuSectionHeaderData) menuSectionHeaderData;
        notifyChange();
    }
}
