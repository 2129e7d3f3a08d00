package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The booking option a table was picked under (its key and the chosen value), sent back with each
 * availability check and booking as mapping_key and mapping_value.
 */
public class Mapping implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("option_value")
    private String optionValue;

    public String getName() {
        return name;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
