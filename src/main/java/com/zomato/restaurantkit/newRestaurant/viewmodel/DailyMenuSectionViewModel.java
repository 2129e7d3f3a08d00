/*
 * Holds one daily menu section's data for a list row, set either by the constructor or later
 * through setItem; both paths store it and then call notifyChange so bound views re-read it.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class DailyMenuSectionViewModel extends ItemViewModel {
    public DailyMenuSectionData sectionData;

    public DailyMenuSectionViewModel() {
    }

    @Override
    public final void setItem(Object dailyMenuSectionData) {
        // A non-null object of any other type throws ClassCastException here; null is stored as
        // is.
        this.sectionData = (DailyMenuSectionData) dailyMenuSectionData;
        notifyChange();
    }

    public DailyMenuSectionViewModel(DailyMenuSectionData sectionData) {
        this.sectionData = sectionData;
        notifyChange();
    }
}
