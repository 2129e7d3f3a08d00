/*
 * Gson-mapped, Serializable holder that pairs an optional API action with the state strings to use
 * on success and on failure. It is open so that config types such as polling can extend it.
 */
package com.zomato.android.zcommons.data.apiaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiActionData
import java.io.Serializable

open class ApiActionDataWithState(
    @Expose @SerializedName("api") val apiData: ApiActionData? = null,
    @Expose @SerializedName("success_state") val successState: String? = null,
    @Expose @SerializedName("failure_state") val failureState: String? = null
) : Serializable
