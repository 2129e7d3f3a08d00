/*
 * Row model for the review-highlights section. It keeps the page interaction callback given at
 * construction. Whenever the list binds a data item, it copies that item's highlight list, user
 * rating and rating-visibility flag, then notifies observers.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewHighlightsData;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public final class ReviewHighlightsViewModel extends ItemViewModel
{

    public final RestaurantPageInteraction callback;
    public UserRating rating;
    public boolean showUserRating;
    public List<ReviewHighlightViewModel> highlights;

    public ReviewHighlightsViewModel(RestaurantPageInteraction callback)
    {
        this.callback = callback;
    }

    @Override
    public final void setItem(Object obj)
    {
        // Any bound object that is not highlights data throws ClassCastException here.
        RestaurantReviewHighlightsData data = (RestaurantReviewHighlightsData)obj;
        highlights = data.getReviewHighlightViewModels();
        rating = data.getRating();
        showUserRating = data.isShowUserRating();
        notifyChange();
    }
}
