package com.zomato.android.zcommons.location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable

/**
 * The delivery location shown on a cart or form's sticky bottom: where the order goes (title,
 * subtitle), an info row that opens the location, the primary button and a check box row below.
 */
class CartLocationData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("info_container") val infoContainer: InfoContainer? = null,
    @Expose @SerializedName("primary_action") val primaryaction: ButtonData? = null,
    @Expose @SerializedName("bottom_checkbox_container") val bottomCheckboxContainer: ImageTextCheckBox3Data? = null,
) : Serializable {

    class InfoContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    ) : Serializable
}
