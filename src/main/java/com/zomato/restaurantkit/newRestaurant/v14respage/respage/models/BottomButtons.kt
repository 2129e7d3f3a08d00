/*
 * Pairs an optional action button with optional action text and extends BaseTrackingData; both
 * fields are mutable vars that default to null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class BottomButtons(
    @Expose
    @SerializedName("action_button")
    var actionButtonData: ButtonData? = null,
    @Expose
    @SerializedName("action_text")
    var actionTextData: ActionTextData? = null,
) : BaseTrackingData()
