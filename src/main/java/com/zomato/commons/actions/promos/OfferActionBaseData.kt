/*
 * Open Gson base holding an offer's code, type and id; every field defaults to null, so subclasses
 * can call the no-argument constructor.
 */
package com.zomato.commons.actions.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class OfferActionBaseData (

    @Expose @SerializedName("offer_code") val offerCode : String? = null,
    @Expose @SerializedName("offer_type") val offerType : String? = null,
    @Expose @SerializedName("offer_id") val offerId : String? = null

):Serializable
