/*
 * Gson fills the photo's four string fields from JSON, each null when absent. Only the thumbnail
 * url has a setter, so it alone can be replaced after parsing.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A photo: its id, its full-size url, its thumbnail's and its caption. */
public class ZPhotoDetails implements Serializable {
    /**
     * Read from the photo_id key, while its getter keeps the name imageID.
     */
    @Expose
    @SerializedName("photo_id")
    private String imageID;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;

    @Expose
    @SerializedName("caption")
    private String caption;

    public String getImageID() {
        return imageID;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
