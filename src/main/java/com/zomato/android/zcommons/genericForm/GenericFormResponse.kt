/*
 * Holds a generic form page's server response as Gson reads it from JSON: the form data, a status
 * string, and optional blocker items and a page-load action.
 */
package com.zomato.android.zcommons.genericForm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerItemData
import java.io.Serializable

data class GenericFormResponse(
                               @SerializedName("response")
                               @Expose
                               val response: GenericFormData?,
                               @SerializedName("status")
                               @Expose
                               val status: String?,
                               @SerializedName("blocker_items")
                               @Expose
                               val blockerItems: List<BlockerItemData>? = null,
                               @SerializedName("page_load_action")
                               @Expose
                               val pageLoadAction: ActionItemData? = null): Serializable
