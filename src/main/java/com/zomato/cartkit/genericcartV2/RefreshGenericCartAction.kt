package com.zomato.cartkit.genericcartV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import java.io.Serializable

/**
 * A refresh of the whole generic cart: each sub-cart's refresh data, keyed by the sub-cart's id.
 * Keys guessed.
 */
class RefreshGenericCartAction(
    @Expose @SerializedName("sub_cart_map") val subCartMap: HashMap<String, RefreshGenericCartData>? = null
) : Serializable
