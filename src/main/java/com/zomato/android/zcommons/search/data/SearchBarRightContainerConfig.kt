/*
 * Carries one optional flag, should_use_dynamic_data, for the search bar's right container; null
 * means the key was absent.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchBarRightContainerConfig(
    @SerializedName("should_use_dynamic_data")
    @Expose
    val shouldUseDynamicData: Boolean? = null
) : Serializable
