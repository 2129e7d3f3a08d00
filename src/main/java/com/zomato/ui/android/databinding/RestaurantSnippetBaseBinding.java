/*
 * Holds the views of the restaurant snippet layout and the view model bound to them, for a
 * concrete binding to fill and update. Fourteen views come in through the constructor, each kept
 * in a public final field in parameter order. setViewModel is the one method a subclass must
 * supply.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.lib.atom.ZLinkButton;

/**
 * The restaurant snippet's views (layout nitro_restaurant_snippet), in the order the binding hands
 * them over, and the view model it binds.
 */
public abstract class RestaurantSnippetBaseBinding extends ViewDataBinding {
    public final ZTextView address;
    public final ZTextView exclusiveTag;
    public final ZLinkButton linkButton;
    public final RelativeLayout container;
    public final ZIconFontTextView overflowButton;
    public final RatingSnippetItem ratingSnippetView;
    public final ZRatingView ratingView;
    public final RoundedImageView restaurantImage;
    public final LinearLayout actionsContainer;
    public final ZLinkButton secondLinkButton;
    public final ZTextButton actionButton;
    public final ZTextView subtext;
    public final ZTextView tvStatus;
    public final ZTextView restaurantName;
    /**
     * Public and mutable; null until a view model is set.
     */
    public RestaurantSnippetViewModel viewModel;

    /**
     * Every view arrives already found, and the constructor only stores it, so a null passed in
     * stays null in its field.
     */
    public RestaurantSnippetBaseBinding(Object bindingComponent, View root, ZTextView address, ZTextView exclusiveTag,
            ZLinkButton linkButton, RelativeLayout container, ZIconFontTextView overflowButton,
            RatingSnippetItem ratingSnippetView, ZRatingView ratingView, RoundedImageView restaurantImage,
            LinearLayout actionsContainer, ZLinkButton secondLinkButton, ZTextButton actionButton, ZTextView subtext,
            ZTextView tvStatus, ZTextView restaurantName) {
        // The last argument is ViewDataBinding's count of observable local fields; one slot is
        // reserved here.
        super(bindingComponent, root, 1);
        this.address = address;
        this.exclusiveTag = exclusiveTag;
        this.linkButton = linkButton;
        this.container = container;
        this.overflowButton = overflowButton;
        this.ratingSnippetView = ratingSnippetView;
        this.ratingView = ratingView;
        this.restaurantImage = restaurantImage;
        this.actionsContainer = actionsContainer;
        this.secondLinkButton = secondLinkButton;
        this.actionButton = actionButton;
        this.subtext = subtext;
        this.tvStatus = tvStatus;
        this.restaurantName = restaurantName;
    }

    /**
     * Left to the concrete binding; this class only holds the views and the viewModel field.
     */
    public abstract void setViewModel(RestaurantSnippetViewModel viewModel);
}
