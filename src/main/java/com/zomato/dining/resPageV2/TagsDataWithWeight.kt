/*
 * Gson-serializable holder for tag items under "items" alongside float weights under "weights";
 * both lists and their elements may be null.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TagsDataWithWeight(
    @SerializedName("items") @Expose val tagsList: List<CustomTagData?>? = null, @SerializedName("weights") @Expose val weights: List<Float?>? = null
) : Serializable
