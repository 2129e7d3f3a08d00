package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A pay cart refresh ("gdp_refresh_cart"): the form value it sends (under formKey), whether the
 * value only rides along with the next pay tap (piggyBackRequest 1), the loader it shows and on
 * which rows, and whether it waits a moment first (shouldDebounce 1). Keys guessed.
 */
class ZomatoPayRefreshCartActionData(
    @Expose @SerializedName("form_key") val formKey: String? = null,
    @Expose @SerializedName("form_value") val formValue: String? = null,
    @Expose @SerializedName("piggyback_request") val piggyBackRequest: Int? = null,
    @Expose @SerializedName("loader_type") val loaderType: ZomatoPayLoaderType? = null,
    @Expose @SerializedName("loader_indexes") val loaderIndexes: Set<String>? = null,
    @Expose @SerializedName("should_debounce") val shouldDebounce: Int? = null
) : Serializable
