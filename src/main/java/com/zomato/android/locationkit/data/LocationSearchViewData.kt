package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The search bar of the address form (LocationSearchView): title, hint, the text in the field, a
 * right button and an error that shows while shouldShowErrorText is set.
 */
data class LocationSearchViewData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("placeholder") val hint: TextData? = null,
    @Expose @SerializedName("text") var text: TextData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("error_text") val errorText: TextData? = null,
    var shouldShowErrorText: Boolean = false
) : UniversalRvData, Serializable
