/*
 * Immutable value of three non-null strings, with generated equals and copy.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

data class FoodDeliveryItemData (val title: String, val subtitile: String, val actionText: String)
