package com.zomato.android.book.data;

import com.zomato.android.book.models.Restaurant;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The restaurant a booking is made at, as the booking screens show and track it: its name,
 * locality, cuisines, dining rating, phone numbers and who takes its bookings (a partner's own
 * system, medio, or the named provider).
 */
public class BookingItemModelData implements Serializable {
    private int id;
    private String name;
    private String localityVerbose;
    private String cuisineType;
    private RatingSnippetItemData diningRating;
    private ArrayList<String> phoneList;
    private boolean medioSupport;
    private String mezzoProvider;
    private boolean mezzoSupport;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocalityVerbose() {
        return localityVerbose;
    }

    public String getCuisineType() {
        return cuisineType;
    }

    public RatingSnippetItemData getDiningRating() {
        return diningRating;
    }

    public ArrayList<String> getPhoneList() {
        return phoneList;
    }

    public boolean isMedioSupport() {
        return medioSupport;
    }

    public String getMezzoProvider() {
        return mezzoProvider;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocalityVerbose(String localityVerbose) {
        this.localityVerbose = localityVerbose;
    }

    public void setCuisineType(String cuisineType) {
        this.cuisineType = cuisineType;
    }

    public void setDiningRating(RatingSnippetItemData diningRating) {
        this.diningRating = diningRating;
    }

    public void setMedioSupport(boolean medioSupport) {
        this.medioSupport = medioSupport;
    }

    /** Whether the restaurant takes bookings through its provider (mezzo). */
    public boolean isMezzoSupport() {
        return mezzoSupport;
    }

    public void setMezzoSupport(boolean mezzoSupport) {
        this.mezzoSupport = mezzoSupport;
    }

    public void setMezzoProvider(String mezzoProvider) {
        this.mezzoProvider = mezzoProvider;
    }

    /**
     * Fills this model from a restaurant (its id, name, locality, whether it books through medio
     * and, for a booking's restaurant, its provider) and returns it.
     */
    public BookingItemModelData init(RestaurantCompact restaurant) {
        id = restaurant.getId();
        name = restaurant.getName();
        localityVerbose = restaurant.getLocalityVerbose();
        medioSupport = restaurant.isMedioSupport();
        if (restaurant instanceof Restaurant) {
            mezzoProvider = ((Restaurant) restaurant).getMezzoProvider();
        }
        return this;
    }
}
