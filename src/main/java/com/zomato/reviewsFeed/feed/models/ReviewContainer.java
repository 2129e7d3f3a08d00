/*
 * Holds the raw "response" JSON object of a reviews payload and turns it into a list of Review
 * objects on demand. It parses that object again as a Container, whose "reviews" entries each
 * yield one Review through getReview().
 */
package com.zomato.reviewsFeed.feed.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewContainer implements Serializable {

    @Expose
    @SerializedName("response")
    JsonObject expert;

    public ArrayList<Review> getReviews(){
        // A null expert becomes the text "null" here. A null parse result then gives an empty list
        // on the next line.
        Container container = MxDiningHelper.getGson3().fromJson(String.valueOf(expert), Container.class);
        return container == null ? new ArrayList<Review>() : container.getReviews();
    }

    public static class Container implements Serializable{

        @Expose
        @SerializedName("reviews")
        ArrayList<Review.Container> reviewContainers;

        public ArrayList<Review> getReviews(){
            ArrayList<Review> reviews = new ArrayList<>();
            // A missing "reviews" array leaves this field null, so an empty list comes back.
            // Otherwise each entry adds exactly one element, in array order.
            if(reviewContainers != null)
                for(Review.Container container : reviewContainers){
                    reviews.add(container.getReview());
                }
            return reviews;
        }
    }

}
