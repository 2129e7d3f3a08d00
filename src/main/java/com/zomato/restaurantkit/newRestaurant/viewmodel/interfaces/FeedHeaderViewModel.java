/*
 * Observable contract for a feed header that supplies snippet data for binding and a refresh hook.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public interface FeedHeaderViewModel extends Observable {
    FeedHeaderSnippet.Data getHeaderData();

    void refresh();
}
