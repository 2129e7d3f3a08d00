/*
 * Plain holder of restaurant snippet values, filled by hand through its setters or from a
 * RestaurantCompact by the two static factories. RestaurantSnippetViewModel.bindData copies most
 * display fields from it into bindable fields. resId, cityId, hasRestaurantReview, the browser
 * rating and review id, the phone, the offer tag, the image URL, the average time and both copy
 * strings are not kept there. Fields hold their declared defaults until set, and two pixel
 * dimensions are resolved from resources when an instance is created.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.text.TextUtils;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public class RestaurantSnippetData {
    private String restaurantName;
    private String restaurantAddress;
    private String restaurantLogoUrl;
    private String restaurantReviews;
    private String restaurantPhotos;
    private String restaurantCuisines;
    private UserRating restaurantRating;
    private int resId;
    private boolean hasRestaurantReview;
    private String restaurantObpImageUrl;
    private String restaurantOfferTagText;
    private String restaurantRightIcon;
    private boolean iconSelected;
    /**
     * By default the wishlist icon is hidden, while the background and the placeholder image are
     * shown.
     */
    private boolean showWishlistIcon = false;
    private boolean addBackground = true;
    private boolean showPlaceholderImage = true;
    /**
     * The default type 4 matches the view model's default; getFeedRestaurantData sets 3 instead.
     */
    private int restaurantSnippetType = 4;
    private String loyaltyImgUrl;
    private String restaurantStatusText;
    private String restaurantAvgTime;
    private int statusColor;
    private int cityId;
    private String restaurantPhone;
    private String browserReviewId;
    /**
     * Stored as a double, separate from the UserRating in restaurantRating; getFeedRestaurantData
     * fills it from getRating_user.
     */
    private double browserGivenRestaurantRating;
    private boolean showPaddingTop = true;
    private boolean showPaddingBottom = true;
    private String linkButtonText;
    private String copyStringOne;
    private String copyStringTwo;
    /**
     * Resolved through ResourceUtils at construction, so creating an instance needs the app's
     * resources to be reachable. sidePadding uses the same dimension, but the view model's
     * sidePadding is final and never takes this value.
     */
    private int topBottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    private List<RatingSnippetItemData> ratingSnippetItemDataList;
    private int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    private int ratingTopMargin = 0;
    private String exclusiveText;

    /**
     * Builds the feed data, then adds the rating snippet list; for a null product it returns the
     * blank instance from getFeedRestaurantData with the list left null.
     */
    public static RestaurantSnippetData get(RestaurantCompact product) {
        RestaurantSnippetData restaurantSnippetData = getFeedRestaurantData(product);
        if(product == null) return restaurantSnippetData;
        restaurantSnippetData.setRatingSnippetItemDataList(product.getRatingSnippetItemDataList());
        return restaurantSnippetData;
    }

    /**
     * A null product yields a new instance with every field at its declared default, never null.
     */
    public static RestaurantSnippetData getFeedRestaurantData(RestaurantCompact product) {
        RestaurantSnippetData restaurantSnippetData = new RestaurantSnippetData();

        if (product == null) {
            return restaurantSnippetData;
        }
        restaurantSnippetData.setResId(product.getId());
        restaurantSnippetData.setRestaurantName(product.getName());
        // Prefers the verbose locality and uses the plain locality when it is null or empty, e.g.
        // a verbose value of "" and a locality of "Central" give "Central".
        restaurantSnippetData.setRestaurantAddress(TextUtils.isEmpty(product.getLocalityVerbose()) ?
                product.getLocality() : product.getLocalityVerbose());
        restaurantSnippetData.setRestaurantLogoUrl(product.getThumbimage());
        // Feed snippets are always marked type 3, overriding the default of 4.
        restaurantSnippetData.setRestaurantSnippetType(3);
        restaurantSnippetData.setRestaurantPhone(product.getPhone());
        // The wishlist state becomes iconSelected, which bindData turns into the view model's
        // selected flag.
        restaurantSnippetData.setIconSelected(product.isUserWishlist());
        restaurantSnippetData.setRestaurantRating(product.getUserRating());
        restaurantSnippetData.setHasRestaurantReview(product.isHasMyReview());
        restaurantSnippetData.setCityId(product.getCityId());
        restaurantSnippetData.setBrowserGivenRestaurantRating(product.getRating_user());
        // When isHasMyReview is false, the id is an empty string rather than null.
        restaurantSnippetData.setBrowserReviewId
                (product.isHasMyReview() ? product.getMyReviewId() : "");
        // Only the fields above come from the product; reviews, photos, cuisines, status text and
        // the other display fields keep their defaults.
        restaurantSnippetData.setLoyaltyImgUrl(product.getLoyaltyImage());
        return restaurantSnippetData;
    }

    public double getBrowserGivenRestaurantRating() {
        return browserGivenRestaurantRating;
    }

    public void setBrowserGivenRestaurantRating(double browserGivenRestaurantRating) {
        this.browserGivenRestaurantRating = browserGivenRestaurantRating;
    }

    public String getBrowserReviewId() {
        return browserReviewId;
    }

    public void setBrowserReviewId(String browserReviewId) {
        this.browserReviewId = browserReviewId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getRestaurantSnippetType() {
        return restaurantSnippetType;
    }

    /**
     * No range check is made; any int is stored and passed through bindData unchanged.
     */
    public void setRestaurantSnippetType(int restaurantSnippetType) {
        this.restaurantSnippetType = restaurantSnippetType;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getRestaurantLogoUrl() {
        return restaurantLogoUrl;
    }

    public void setRestaurantLogoUrl(String restaurantLogoUrl) {
        this.restaurantLogoUrl = restaurantLogoUrl;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public String getRestaurantReviews() {
        return restaurantReviews;
    }

    public void setRestaurantReviews(String restaurantReviews) {
        this.restaurantReviews = restaurantReviews;
    }

    public String getRestaurantPhotos() {
        return restaurantPhotos;
    }

    public void setRestaurantPhotos(String restaurantPhotos) {
        this.restaurantPhotos = restaurantPhotos;
    }

    public UserRating getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(UserRating restaurantRating) {
        this.restaurantRating = restaurantRating;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isHasRestaurantReview() {
        return hasRestaurantReview;
    }

    public void setHasRestaurantReview(boolean hasRestaurantReview) {
        this.hasRestaurantReview = hasRestaurantReview;
    }

    public boolean isShowWishlistIcon() {
        return showWishlistIcon;
    }

    public void setShowWishlistIcon(boolean showWishlistIcon) {
        this.showWishlistIcon = showWishlistIcon;
    }

    /**
     * Copied to the view model's selected field, which SelectToggleClickListener then flips on
     * each tap.
     */
    public boolean isIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(boolean iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getRestaurantOfferTagText() {
        return restaurantOfferTagText;
    }

    public void setRestaurantOfferTagText(String restaurantOfferTagText) {
        this.restaurantOfferTagText = restaurantOfferTagText;
    }

    public String getRestaurantRightIcon() {
        return restaurantRightIcon;
    }

    public void setRestaurantRightIcon(String restaurantRightIcon) {
        this.restaurantRightIcon = restaurantRightIcon;
    }

    public String getRestaurantObpImageUrl() {
        return restaurantObpImageUrl;
    }

    public void setRestaurantObpImageUrl(String restaurantObpImageUrl) {
        this.restaurantObpImageUrl = restaurantObpImageUrl;
    }

    public boolean isAddBackground() {
        return addBackground;
    }

    public void setAddBackground(boolean addBackground) {
        this.addBackground = addBackground;
    }

    /**
     * bindData copies this flag and notifies its property on its own before the final full change
     * notification.
     */
    public boolean isShowPlaceholderImage() {
        return showPlaceholderImage;
    }

    public void setShowPlaceholderImage(boolean showPlaceholderImage) {
        this.showPlaceholderImage = showPlaceholderImage;
    }

    public String getRestaurantCuisines() {
        return restaurantCuisines;
    }

    public void setRestaurantCuisines(String restaurantCuisines) {
        this.restaurantCuisines = restaurantCuisines;
    }

    public String getRestaurantStatusText() {
        return restaurantStatusText;
    }

    public void setRestaurantStatusText(String restaurantStatusText) {
        this.restaurantStatusText = restaurantStatusText;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public String getRestaurantPhone() {
        return restaurantPhone;
    }

    public void setRestaurantPhone(String restaurantPhone) {
        this.restaurantPhone = restaurantPhone;
    }

    public String getLoyaltyImgUrl() {
        return loyaltyImgUrl;
    }

    public void setLoyaltyImgUrl(String loyaltyImgUrl) {
        this.loyaltyImgUrl = loyaltyImgUrl;
    }

    public void setShowPaddingTop(boolean showPaddingTop) {
        this.showPaddingTop = showPaddingTop;
    }

    public void setShowPaddingBottom(boolean showPaddingBottom) {
        this.showPaddingBottom = showPaddingBottom;
    }

    public boolean isShowPaddingTop() {
        return showPaddingTop;
    }

    public boolean isShowPaddingBottom() {
        return showPaddingBottom;
    }

    /**
     * Defaults to null here, and bindData copies it as is, so an unset value replaces the view
     * model's empty-string default with null.
     */
    public void setLinkButtonText(String linkButtonText) {
        this.linkButtonText = linkButtonText;
    }

    public String getLinkButtonText() {
        return linkButtonText;
    }

    /**
     * The value is in pixels, like the getDimensionPixelOffset default, and bindData copies it to
     * the view model.
     */
    public void setTopBottomMargin(int topBottomMargin) {
        this.topBottomMargin = topBottomMargin;
    }

    public int getTopBottomMargin() {
        return topBottomMargin;
    }

    public String getRestaurantAvgTime() {
        return restaurantAvgTime;
    }

    public void setRestaurantAvgTime(String restaurantAvgTime) {
        this.restaurantAvgTime = restaurantAvgTime;
    }

    public String getCopyStringOne() {
        return copyStringOne;
    }

    public void setCopyStringOne(String copyStringOne) {
        this.copyStringOne = copyStringOne;
    }

    public String getCopyStringTwo() {
        return copyStringTwo;
    }

    public void setCopyStringTwo(String copyStringTwo) {
        this.copyStringTwo = copyStringTwo;
    }

    /**
     * The list is stored by reference, not copied, so later changes to it are seen by anyone
     * holding it, including the view model after bindData.
     */
    public void setRatingSnippetItemDataList(List<RatingSnippetItemData> ratingSnippetItemDataList) {
        this.ratingSnippetItemDataList = ratingSnippetItemDataList;
    }

    public List<RatingSnippetItemData> getRatingSnippetItemDataList() {
        return ratingSnippetItemDataList;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    /**
     * Set here only; bindData does not copy it, because the view model's sidePadding is final.
     */
    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    public int getRatingTopMargin() {
        return ratingTopMargin;
    }

    /**
     * Defaults to 0 and is copied to the view model by bindData.
     */
    public void setRatingTopMargin(int ratingTopMargin) {
        this.ratingTopMargin = ratingTopMargin;
    }

    public String getExclusiveText() {
        return exclusiveText;
    }

    public void setExclusiveText(String exclusiveText) {
        this.exclusiveText = exclusiveText;
    }
}
