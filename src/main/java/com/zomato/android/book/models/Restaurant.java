/*
 * Adds booking fields on top of RestaurantCompact, filled by Gson from a restaurant object. The
 * provider string and the two provider booleans are read from separate keys, and nothing here
 * keeps them in step.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;

/**
 * The restaurant a booking is for: its card, plus its address, phones, map and the provider that
 * takes its bookings ("ZOMATO_BOOK", "DIMMI" or another).
 */
public class Restaurant extends RestaurantCompact {
    @Expose
    @SerializedName("mezzo_provider")
    private String mezzoProvider;
    @Expose
    @SerializedName("is_zomato_book_res")
    private boolean zomatoBookRes;
    @Expose
    @SerializedName("is_dimmi_res")
    private boolean dimmiRes;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * All the phone numbers arrive as one string, and this class does not split them.
     */
    @Expose
    @SerializedName("phone_numbers")
    private String curatedPhoneList;
    @Expose
    @SerializedName("location")
    private Location location;

    public String getMezzoProvider() {
        return mezzoProvider;
    }

    public boolean isZomatoBookRes() {
        return zomatoBookRes;
    }

    /**
     * The flags can be changed after reading; changing one leaves mezzoProvider and the other flag
     * as they were.
     */
    public void setZomatoBookRes(boolean zomatoBookRes) {
        this.zomatoBookRes = zomatoBookRes;
    }

    public boolean isDimmiRes() {
        return dimmiRes;
    }

    public void setDimmiRes(boolean dimmiRes) {
        this.dimmiRes = dimmiRes;
    }

    public String getAddress() {
        return address;
    }

    public String getCuratedPhoneList() {
        return curatedPhoneList;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Only the map image URL is read from location, and getLocation returns null when that key is
     * absent.
     */
    public static class Location implements Serializable {
        @Expose
        @SerializedName("map_image_url")
        private String mapImageUrlWithoutSize;

        public String getMapImageUrlWithoutSize() {
            return mapImageUrlWithoutSize;
        }
    }
}
