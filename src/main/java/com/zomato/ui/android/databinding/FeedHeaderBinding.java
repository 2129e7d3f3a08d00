/*
 * Abstract data-binding base for a feed header. It keeps final references to a restaurant snippet
 * and a user snippet, plus a mutable FeedHeaderSnippet.ViewModel. Subclasses implement
 * setFeedHeader, and getFeedHeader returns the viewModel field as it stands, which is null until
 * it is assigned.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class FeedHeaderBinding extends ViewDataBinding {
    public static final int viewIndex = 0;
    public final NitroRestaurantSnippet restaurantSnippet;
    public final NitroUserSnippet userSnippet;
    public FeedHeaderSnippet.ViewModel viewModel;

    public abstract void setFeedHeader(FeedHeaderSnippet.ViewModel viewModel);

    public FeedHeaderSnippet.ViewModel getFeedHeader() {
        return viewModel;
    }

    public FeedHeaderBinding(Object _bindingComponent, View _root, NitroRestaurantSnippet restaurantSnippet, NitroUserSnippet userSnippet) {
        // The 1 is the number of observable slots handed to ViewDataBinding.
        super(_bindingComponent, _root, 1);
        this.restaurantSnippet = restaurantSnippet;
        this.userSnippet = userSnippet;
    }
}
