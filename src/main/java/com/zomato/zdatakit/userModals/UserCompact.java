/*
 * Gson fills a user's fields from JSON. The name and thumbnail are public fields read directly
 * without getters, while the rest are private with getters only, so after parsing only those two
 * can be changed. The nested ProfileImage is a separate model with its own thumbnail url.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A user as lists show them: name, picture, counts and how they relate to the signed-in user. */
public class UserCompact implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Public with no getter, so callers read and write it directly. It is null when the JSON has
     * no name.
     */
    @Expose
    @SerializedName("name")
    public String _name;

    @Expose
    @SerializedName("thumb_image")
    public String _thumb_image;

    /**
     * The three counts read 0 when absent, so a missing count looks the same as none.
     */
    @Expose
    @SerializedName("reviews_count")
    private int reviewsCount;

    @Expose
    @SerializedName("followers_count")
    private int followersCount;

    @Expose
    @SerializedName("blogs_count")
    private int blogsCount;

    @Expose
    @SerializedName("is_verified_user")
    private boolean verifiedUser;

    /**
     * Read through getFollowedByBrowser rather than an is-prefixed getter, and false when absent.
     */
    @Expose
    @SerializedName("followed_by_browser")
    private boolean followedByBrowser;

    public int getId() {
        return id;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getBlogsCount() {
        return blogsCount;
    }

    public boolean isVerifiedUser() {
        return verifiedUser;
    }

    public boolean getFollowedByBrowser() {
        return followedByBrowser;
    }

    /** A user's picture, by its thumbnail's url. */
    public static class ProfileImage implements Serializable {
        /**
         * ProfileImage's only field. Its setter lets a caller replace the url after parsing.
         */
        @Expose
        @SerializedName("thumb_url")
        private String thumbUrl;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }
}
