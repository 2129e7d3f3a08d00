/*
 * Sealed states for a typed, labelled payload, so a when over all three subclasses needs no else
 * branch.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

sealed class ResItemBase(val type: String?, val label: String?, val payload: Any?) {
    /**
     * Each subclass requires a non-null type, though the base field is nullable.
     */
    class Failure(type: String, label: String?, payload: Any?) : ResItemBase(type, label, payload)
    class Uploading(type: String, label: String?, payload: Any?) : ResItemBase(type, label, payload)
    class Success(type: String, label: String?, payload: Any?) : ResItemBase(type, label, payload)
}
