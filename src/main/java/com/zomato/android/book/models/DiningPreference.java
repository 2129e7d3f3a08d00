package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The dining preferences a restaurant asks about for a booking.
 */
public class DiningPreference implements Serializable {

    public static class ResponseContainer implements Serializable {
        @Expose
        @SerializedName("dining_preference")
        private DiningPreference diningPreference;

        public DiningPreference getDiningPreference() {
            return diningPreference;
        }
    }
}
