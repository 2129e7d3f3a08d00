/*
 * Gson model for the reply to a manually applied promo: a status, a message and an optional action
 * to run on success, all nullable and defaulting to null.
 */
package com.zomato.commons.actions.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class ManualPromoAppliedResponse (

	@Expose @SerializedName("status") val status : String? = null,
	@Expose @SerializedName("message") val message : String? = null,
    @Expose @SerializedName("success_action") val successAction : ActionItemData? = null
): Serializable
