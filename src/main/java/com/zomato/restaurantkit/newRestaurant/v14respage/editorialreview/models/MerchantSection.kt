/*
 * Serializable Gson model for a merchant prompt. It has accept and reject button texts, a warning
 * text and an optional confirmation dialog for each button.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MerchantSection : Serializable {

    /**
     * The button and warning texts default to empty strings, while both dialogs default to null.
     */
    @SerializedName("button_accept_text")
    @Expose
    var acceptButtonText: String = ""

    @SerializedName("button_reject_text")
    @Expose
    var rejectButtonText: String = ""

    @SerializedName("warning_text")
    @Expose
    var warningText: String = ""

    @SerializedName("button_reject_dialog")
    @Expose
    var rejectButtonDialog: DialogData? = null

    @SerializedName("button_accept_dialog")
    @Expose
    var acceptButtonDialogData: DialogData? = null

    /**
     * Dialog content for one button: a title, a description and the negative and positive button
     * labels, each nullable.
     */
    class DialogData : Serializable {

        @SerializedName("title")
        @Expose
        var title: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("negative_button_text")
        @Expose
        var negativeButtonText: String? = null

        @SerializedName("positive_button_text")
        @Expose
        var positiveButtonText: String? = null
    }
}
