/*
 * Holds a group template's type string and its loosely typed payload, keyed by the constants
 * below. Gson reads it through ResGroupTemplateJsonDeserializer rather than through its default
 * field binding.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(ResGroupTemplateJsonDeserializer::class)
data class ResTemplateConfig(@SerializedName(GROUP_TEMPLATE_TYPE_KEY) @Expose val groupTemplateType: String? = null,
                             @SerializedName(GROUP_TEMPLATE_DATA_KEY) @Expose val groupTemplateData: Any? = null) : Serializable {
    companion object {
        const val GROUP_TEMPLATE_TYPE_KEY = "group_template_type"
        const val GROUP_TEMPLATE_DATA_KEY = "data"
    }
}
