/*
 * Offer action payload that inherits the offer code, type and id fields, adds a nullable list of
 * success actions, and is typed as an ActionData.
 */
package com.zomato.commons.actions.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

open class OffersDataAction (
    @Expose @SerializedName("success_action_list") val successActionList : List<ActionItemData>? = null
) : OfferActionBaseData(), ActionData
