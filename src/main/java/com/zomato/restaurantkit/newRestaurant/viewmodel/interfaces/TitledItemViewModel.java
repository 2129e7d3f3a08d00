/*
 * Observable contract for an item with a visibility flag, a title, a subtitle, button text, and
 * int title and subtitle colors.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

public interface TitledItemViewModel extends Observable {
    boolean isVisible();

    String getTitle();

    String getSubtitle();

    String getButtonText();

    int getTitleColor();

    int getSubtitleColor();
}
