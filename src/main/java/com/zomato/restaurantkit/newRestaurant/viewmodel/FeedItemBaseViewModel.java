/*
 * Shared base for the feed row view models. Each instance builds one ClickDispatcher from itself
 * and the callbacks at construction. It also supplies default title and subtitle colors, and a
 * side padding that depends on the subclass's getCount.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.home.ui.ClickDispatcher;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.CountableViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.TitledItemViewModel;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public abstract class FeedItemBaseViewModel<T> extends ItemViewModel<T> implements CountableViewModel, TitledItemViewModel {

    public final ClickDispatcher snippetHolder;

    public interface FeedItemCallbacks {

    }

    public FeedItemBaseViewModel(FeedItemCallbacks callback) {
        super();
        // Created once per instance and never replaced, so getHeaderItem always returns this same
        // object.
        snippetHolder = new ClickDispatcher(17, this, callback);
    }

    @Override
    public int getSubtitleColor() {
        return ResourceUtils.getColor(R.color.z_red);
    }

    @Override
    public int getTitleColor() {
        // A fixed -1 by default; FeedMerchantPromoViewModel overrides it with a resource color.
        return -1;
    }

    @Override
    public final ClickDispatcher getHeaderItem() {
        return snippetHolder;
    }

    @Override
    public final int getIndex() {
        // Padding applies whenever getCount is non-zero. In the feed subclasses getCount gives 8
        // when data is missing or the share button is off, so those rows get the padding and rows
        // that show the button get 0.
        return getCount() != 0 ? ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding) : 0;
    }
}
