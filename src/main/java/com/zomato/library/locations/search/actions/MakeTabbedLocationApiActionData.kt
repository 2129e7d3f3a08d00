/*
 * Carries an action payload whose only field is a post body string, read from "post_body_params"
 * and null when absent.
 */
package com.zomato.library.locations.search.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class MakeTabbedLocationApiActionData(
    @SerializedName("post_body_params")
    @Expose
    val postBodyParams: String? = null
) : ActionData
