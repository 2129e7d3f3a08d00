/*
 * Item view model for a current-location row that holds the row data and a click listener,
 * notifying bound views by property id as each one is set.
 */
package com.zomato.ui.android.nitro.itemcurrentlocation;

import android.view.View;

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

final public class CurrentLocationVM extends ItemViewModel {
    public CurrentLocationRvData locationItem;
    public View.OnClickListener clickListener;

    public CurrentLocationVM(View.OnClickListener clickListener) {
        this.clickListener=clickListener;
        notifyPropertyChanged(237);
    }

    @Override
    public final void setItem(Object item) {
        locationItem = (CurrentLocationRvData) item;
        // Notifies only this one property id rather than all bindings; a non-CurrentLocationRvData
        // item throws ClassCastException.
        notifyPropertyChanged(88);
    }
}
