package com.zomato.android.book.models;

/**
 * A booking's rating as the diner sends it: the order, whether it was booked through medio, the
 * rating, the picked reasons' ids (comma separated), the comment and whether the diner went.
 */
public class RateRestaurantRequest {
    public String orderId;
    public boolean isMedio;
    public String rating;
    public String tagIds;
    public String comment;
    public boolean userVisited;
}
