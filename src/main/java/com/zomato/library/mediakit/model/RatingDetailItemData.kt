/*
 * Gson-mapped, Serializable holder for one rating detail row: a leading title, a trailing title
 * and a progress bar. Each is read from its snake_case JSON key and is null when that key is
 * absent.
 */
package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

data class RatingDetailItemData(
    @SerializedName(
        value = "leading_title"
    )
    @Expose
    val leadingTitle: TextData? = null,

    @SerializedName(
        value = "trailing_title"
    )
    @Expose
    val trailingTitle: TextData? = null,

    @SerializedName(
        value = "progress_bar"
    )
    @Expose
    val progressBarData: ProgressBarData? = null
): Serializable
