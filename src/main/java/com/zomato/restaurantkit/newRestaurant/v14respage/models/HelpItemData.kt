/*
 * Immutable value of three non-null strings, with generated equals and copy.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

data class HelpItemData (val title: String, val subtitle: String, val actionText: String)
