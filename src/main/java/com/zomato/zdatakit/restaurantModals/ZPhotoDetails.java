package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A photo: its id, its full-size url and its thumbnail's. */
public class ZPhotoDetails implements Serializable {
    @Expose
    @SerializedName("photo_id")
    private String imageID;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;

    public String getImageID() {
        return imageID;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
