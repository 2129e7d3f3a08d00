/*
 * Holds one form field parsed from JSON: its type, id, icon and hidden flag, plus a type-specific
 * payload.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import java.io.Serializable

/**
 * Makes Gson build this class through FormFieldDeserializer instead of reflection.
 */
@JsonAdapter(FormFieldDeserializer::class)
class FormField(
    @SerializedName(TYPE_KEY)  @Expose val type: String?,
    @SerializedName(ID)  @Expose val id: String?,
    @SerializedName(ICON)  @Expose var iconData: IconData?,
    @SerializedName(IS_HIDDEN)  @Expose var isHidden: Boolean?,
    var formFieldData: Any?
) : Serializable,UniversalRvData,RvItemHelper{
    /**
     * These key names are shared with FormFieldDeserializer.
     */
    companion object {
        const val TYPE_KEY = "type"
        const val ID = "id"
        const val ICON = "icon"
        const val IS_HIDDEN = "is_hidden"
    }
}
