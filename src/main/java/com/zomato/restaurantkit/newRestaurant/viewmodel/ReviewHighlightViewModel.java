/*
 * Holds one review highlight's text and count, both fixed at construction, and notifies observers
 * once when it is built.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public final class ReviewHighlightViewModel extends ViewModel
{

    public final int count;
    public final String text;

    public ReviewHighlightViewModel(String text, int count)
    {
        this.text = text;
        this.count = count;
        notifyChange();
    }
}
