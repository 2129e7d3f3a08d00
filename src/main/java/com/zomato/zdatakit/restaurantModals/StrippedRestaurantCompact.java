package com.zomato.zdatakit.restaurantModals;

import java.io.Serializable;

/**
 * The few fields of a restaurant that a screen hands to the next one: its id and name.
 */
public class StrippedRestaurantCompact implements Serializable {
    private final int id;
    private final String name;

    public StrippedRestaurantCompact(RestaurantCompact restaurant) {
        this.id = restaurant.getId();
        this.name = restaurant.getName();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
