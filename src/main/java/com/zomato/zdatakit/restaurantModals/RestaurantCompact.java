/*
 * Gson fills every field from the restaurant's JSON, and the class has no setters, so outside
 * parsing it is only read through its getters. StrippedRestaurantCompact copies just its id and
 * name. Primitive fields fall back to 0, 0.0 or false when the JSON omits them, so a missing key
 * cannot be told from a real zero.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.List;

/**
 * The short form of a restaurant that reviews, photos and bookings carry: what its card shows,
 * the signed-in user's own rating and review of it, and which table-booking provider serves it.
 */
public class RestaurantCompact implements Serializable {
    /**
     * Zero when the JSON has no id, which then also passes into any StrippedRestaurantCompact
     * built from this object.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("locality")
    private String locality;

    @Expose
    @SerializedName("locality_verbose")
    private String localityVerbose;

    @Expose
    @SerializedName("thumbimage")
    private String thumbimage;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Zero when absent, like the other int fields.
     */
    @Expose
    @SerializedName("city_id")
    private int cityId;

    @Expose
    @SerializedName("user_wishlist")
    private boolean userWishlist;

    /**
     * An object, so it stays null when absent, unlike the primitive rating fields beside it.
     */
    @Expose
    @SerializedName("user_rating")
    private UserRating userRating;

    @Expose
    @SerializedName("rating_snippets")
    private List<RatingSnippetItemData> ratingSnippetItemDataList;

    /**
     * Read as a JSON number here, whereas UserRating carries its colour as a hex string. Zero when
     * absent.
     */
    @Expose
    @SerializedName("rating_color")
    private int ratingColor;

    @Expose
    @SerializedName("rating_editor_overall")
    private double ratingEditorOverall;

    /**
     * Read together with myReviewId: when the JSON omits them, the flag is false and the id is
     * null.
     */
    @Expose
    @SerializedName("has_my_review")
    private boolean hasMyReview;

    @Expose
    @SerializedName("my_review_id")
    private String myReviewId;

    /**
     * Holds the value under rating_user, 0.0 when absent. Its getter keeps the underscore in its
     * name.
     */
    @Expose
    @SerializedName("rating_user")
    private double rating_user;

    @Expose
    @SerializedName("loyalty_image")
    private String loyaltyImage;

    /**
     * Like mezzoSupport, reads false whenever the JSON leaves it out.
     */
    @Expose
    @SerializedName("medio_support")
    private boolean medioSupport;

    @Expose
    @SerializedName("mezzo_support")
    private boolean mezzoSupport;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocality() {
        return locality;
    }

    public String getLocalityVerbose() {
        return localityVerbose;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public String getPhone() {
        return phone;
    }

    public int getCityId() {
        return cityId;
    }

    public boolean isUserWishlist() {
        return userWishlist;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public List<RatingSnippetItemData> getRatingSnippetItemDataList() {
        return ratingSnippetItemDataList;
    }

    public int getRatingColor() {
        return ratingColor;
    }

    public double getRatingEditorOverall() {
        return ratingEditorOverall;
    }

    public boolean isHasMyReview() {
        return hasMyReview;
    }

    public String getMyReviewId() {
        return myReviewId;
    }

    public double getRating_user() {
        return rating_user;
    }

    public String getLoyaltyImage() {
        return loyaltyImage;
    }

    public boolean isMedioSupport() {
        return medioSupport;
    }

    public boolean isMezzoSupport() {
        return mezzoSupport;
    }
}
