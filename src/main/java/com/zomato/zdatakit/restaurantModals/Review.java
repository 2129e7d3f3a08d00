package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** A user's review of a restaurant: its text, rating, photos and when it was written. */
public class Review extends BaseReview {
    @Expose
    @SerializedName("id")
    private int reviewId;

    @Expose
    @SerializedName("review_text")
    private String reviewText;

    @Expose
    @SerializedName("rating")
    private int rating;

    @Expose
    @SerializedName("review_uuid")
    private String reviewUUId;

    @Expose
    @SerializedName("review_time_friendly")
    private String reviewTimeFriendly;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("experience")
    private String experience;

    @Expose
    @SerializedName("rating_id")
    private String ratingId;

    @Expose
    @SerializedName("photos")
    private ArrayList<ZPhotoDetails> photos;

    @Expose
    @SerializedName("review_last_updated_time_friendly")
    private String reviewLastUpdatedTimeFriendly;

    /** The review's full post on the writer's blog, if any. */
    @Expose
    @SerializedName("external_url")
    private String externalUrl;

    /** The rating as its snippet draws it (stars, colour, label). */
    @Expose
    @SerializedName("rating_snippet")
    private RatingSnippetItemData ratingSnippetItemData;

    /** 1 for a positive verdict, 2 for a negative one, 0 for none. */
    @Expose
    @SerializedName("urbanspoon_status")
    private int urbanspoonStatus;

    /** The review's tags, grouped by the question they answer. */
    @Expose
    @SerializedName("review_tags")
    private HashMap<String, ArrayList<ReviewTag>> reviewTags;

    private LinkedHashMap<Integer, String> reviewTagMap;

    @Expose
    @SerializedName("translation_allowed")
    private boolean translationAllowed;

    /** The label of the action that switches between the review and its translation. */
    @Expose
    @SerializedName("show_org_trans")
    private String showOrgTrans;

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getReviewUUId() {
        return reviewUUId;
    }

    public void setReviewUUId(String reviewUUId) {
        this.reviewUUId = reviewUUId;
    }

    public String getReviewTimeFriendly() {
        return reviewTimeFriendly;
    }

    public void setReviewTimeFriendly(String reviewTimeFriendly) {
        this.reviewTimeFriendly = reviewTimeFriendly;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public ArrayList<ZPhotoDetails> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<ZPhotoDetails> photos) {
        this.photos = photos;
    }

    public int getUrbanspoonStatus() {
        return urbanspoonStatus;
    }

    public HashMap<String, ArrayList<ReviewTag>> getReviewTags() {
        return reviewTags;
    }

    public void setReviewTags(HashMap<String, ArrayList<ReviewTag>> reviewTags) {
        this.reviewTags = reviewTags;
    }

    /** The ids tagged in the written text, each with the text its tag covers. */
    public LinkedHashMap<Integer, String> getReviewTagMap() {
        return reviewTagMap;
    }

    public void setReviewTagMap(LinkedHashMap<Integer, String> reviewTagMap) {
        this.reviewTagMap = reviewTagMap;
    }

    public boolean isTranslationAllowed() {
        return translationAllowed;
    }

    public String getShowOrgTrans() {
        return showOrgTrans;
    }

    /** The review as lists of reviews wrap it ({"review": {...}}). */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("review")
        private Review review;

        public Review getReview() {
            return review;
        }
    }

    public RatingSnippetItemData getRatingSnippetItemData() {
        return ratingSnippetItemData;
    }

    /** The review's id as text, the form the review calls take. */
    public String getId() {
        return String.valueOf(reviewId);
    }

    public String getReviewLastUpdatedTimeFriendly() {
        return reviewLastUpdatedTimeFriendly;
    }

    public String getExternalUrl() {
        return externalUrl;
    }
}
