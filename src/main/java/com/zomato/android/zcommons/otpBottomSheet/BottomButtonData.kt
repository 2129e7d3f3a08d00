/*
 * Gson maps the JSON keys "type" and "button" into this Serializable pair, so it can travel inside
 * bundles.
 */
package com.zomato.android.zcommons.otpBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

class BottomButtonData(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null
        ): Serializable
