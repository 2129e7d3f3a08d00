/*
 * Bindable view model of a restaurant snippet, with public fields read by the layout and two
 * static helpers that set a view's top margin and top padding. bindData copies display values from
 * a RestaurantSnippetData. It notifies a few properties one by one and then all of them with
 * notifyChange, and setItem routes list items through the same path. The wishlist state lives in
 * selected, which SelectToggleClickListener flips and reports through wishlistClickListener.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.recyclerViews.universalRV.models.RestaurantSnippetRvData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public class RestaurantSnippetViewModel extends ItemViewModel {
    public boolean selected;
    /**
     * The logo URL and link text start as empty strings, but bindData overwrites them with
     * whatever the data holds, null included.
     */
    public String restaurantLogoUrl = "";
    public String restaurantPhotos;
    public String restaurantCuisines;
    public String restaurantReviews;
    public String restaurantName;
    public String restaurantAddress;
    public UserRating restaurantRating;
    public boolean showWishlistIcon = false;
    public boolean showPlaceholderImage = true;
    public int restaurantSnippetType = 4;
    public boolean addBackground = true;
    public boolean showPaddingTop = true;
    public boolean showPaddingBottom = true;
    public int topBottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    /**
     * Being final, it is never changed by bindData and keeps the dimension resolved when the model
     * is created.
     */
    public final int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    public int ratingTopMargin = 0;
    /**
     * ForwardingClickListener reads this at click time, so it may be set or replaced after
     * binding.
     */
    public View.OnClickListener photosClickListener;
    public String loyaltyImgUrl;
    public String restaurantStatusText;
    public int statusColor;
    public String linkButtonText = "";
    public String restaurantRightIcon;
    public List<RatingSnippetItemData> ratingSnippetItemDataList;
    public String exclusiveText;

    public WishlistClickListener wishlistClickListener;

    /**
     * Called with the selected state after it has been flipped.
     */
    public interface WishlistClickListener {

        void WishlistClick(boolean selected);
    }

    public final void bindData(RestaurantSnippetData restaurantSnippetData) {
        // Null data leaves every field unchanged and sends no notifications.
        if (restaurantSnippetData == null) return;

        restaurantName = restaurantSnippetData.getRestaurantName();
        restaurantAddress = restaurantSnippetData.getRestaurantAddress();
        restaurantReviews = restaurantSnippetData.getRestaurantReviews();
        restaurantRating = restaurantSnippetData.getRestaurantRating();
        restaurantPhotos = restaurantSnippetData.getRestaurantPhotos();
        restaurantCuisines = restaurantSnippetData.getRestaurantCuisines();
        // These values are read but not kept by this view model
        restaurantSnippetData.getRestaurantAvgTime();
        restaurantSnippetData.getCopyStringOne();
        restaurantSnippetData.getCopyStringTwo();
        restaurantSnippetData.getRestaurantObpImageUrl();
        restaurantLogoUrl = restaurantSnippetData.getRestaurantLogoUrl();
        notifyPropertyChanged(309);
        restaurantSnippetData.getRestaurantOfferTagText();
        restaurantRightIcon = restaurantSnippetData.getRestaurantRightIcon();
        showWishlistIcon = restaurantSnippetData.isShowWishlistIcon();
        selected = restaurantSnippetData.isIconSelected();
        notifyPropertyChanged(313);
        addBackground = restaurantSnippetData.isAddBackground();
        restaurantSnippetType = restaurantSnippetData.getRestaurantSnippetType();
        restaurantSnippetData.getRestaurantPhone();
        restaurantStatusText = restaurantSnippetData.getRestaurantStatusText();
        statusColor = restaurantSnippetData.getStatusColor();
        showPlaceholderImage = restaurantSnippetData.isShowPlaceholderImage();
        notifyPropertyChanged(369);
        showPaddingBottom = restaurantSnippetData.isShowPaddingBottom();
        showPaddingTop = restaurantSnippetData.isShowPaddingTop();
        topBottomMargin = restaurantSnippetData.getTopBottomMargin();
        ratingTopMargin = restaurantSnippetData.getRatingTopMargin();
        loyaltyImgUrl = restaurantSnippetData.getLoyaltyImgUrl();
        exclusiveText = restaurantSnippetData.getExclusiveText();
        ratingSnippetItemDataList = restaurantSnippetData.getRatingSnippetItemDataList();
        linkButtonText = restaurantSnippetData.getLinkButtonText();

        // One notifyChange after all assignments refreshes every binding, including the fields
        // assigned above without a notification of their own.
        notifyChange();

    }

    @Override
    public final void setItem(Object item) {
        // item must be a RestaurantSnippetRvData, which is passed on to bindData as restaurant
        // snippet data; any other type throws ClassCastException.
        RestaurantSnippetRvData data = (RestaurantSnippetRvData) item;
        bindData(data);
    }

    /**
     * Applies only when the view's layout params carry margins and leaves other views as they are.
     * The value is rounded and used as pixels with no dp conversion, e.g. 12.6 becomes a 13-pixel
     * top margin while the other three margins are kept.
     */
    public static void setTopMargin(View view, float topMarginDp) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, Math.round(topMarginDp),marginLayoutParams.rightMargin,marginLayoutParams.bottomMargin);
            // Setting the params again makes the view request a new layout with the changed
            // margin.
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /** The binding adapter of a view's top padding; the other paddings are kept. */
    public static void setTopPadding(View view, int topPadding) {
        view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
    }
}
