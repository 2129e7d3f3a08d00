/*
 * Observable contract for an item with index-addressed entries, covering selection state, click
 * handling, per-index text and a bottom caption.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

public interface SelectableItemViewModel extends Observable {

    boolean isSelectable();

    boolean isSelectedAt(int index);

    void onItemClick(int index);

    String getTextAt(int index);

    String getBottomText();
}
