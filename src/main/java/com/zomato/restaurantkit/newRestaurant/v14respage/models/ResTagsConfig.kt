/*
 * Holds an optional list of tag strings and a selection flag.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

class ResTagsConfig(val items: List<String>?, val isSelected: Boolean)
