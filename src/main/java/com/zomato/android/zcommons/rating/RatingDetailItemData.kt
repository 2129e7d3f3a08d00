/*
 * Holds one rating detail row as parsed by Gson: optional leading and trailing texts and a
 * progress bar, each nullable, so a missing JSON key leaves that part null.
 */
package com.zomato.android.zcommons.rating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

data class RatingDetailItemData(
    @Expose
    @SerializedName("leading_title")
    val leadingTitle: TextData? = null,

    @Expose
    @SerializedName("trailing_title")
    val trailingTitle: TextData? = null,

    @Expose
    @SerializedName("progress_bar")
    val progressBarData: ProgressBarData? = null,
) : Serializable
