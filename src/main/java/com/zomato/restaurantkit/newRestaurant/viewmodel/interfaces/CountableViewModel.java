/*
 * Observable view-model contract that exposes a count, an index and a header item that dispatches
 * clicks.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

import com.jalmevel.mxdiningv2.home.ui.ClickDispatcher;

public interface CountableViewModel extends Observable {
    int getCount();

    int getIndex();

    ClickDispatcher getHeaderItem();
}
