/*
 * Gson fills one choice of the experience toggle. ReviewSectionItem parses a section's data as
 * this class when its type is "TOGGLE_OBJECT", and the getters read the choice's experience and
 * selected flag.
 */
package com.zomato.library.mediakit.reviews.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/** One choice of the experience toggle (dining or delivery): its title, id and experience. */
public class ToggleItemData implements Serializable {

    @Expose
    @SerializedName("title")
    public TextData title;

    @Expose
    @SerializedName("identifier")
    public String identifier;

    @Expose
    @SerializedName("experience")
    public String experience;

    /**
     * Because the field is a primitive, a missing "selected" key leaves it false.
     */
    @Expose
    @SerializedName("selected")
    public boolean selected;

    public String getExperience() {
        return experience;
    }

    public boolean isSelected() {
        return selected;
    }
}
