/*
 * Serializable holder of a nullable list, which Java serialization can write only if each
 * IconLabelModel is serializable.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

data class IconLabelListData(val iconLabelModel: List<IconLabelModel>?) : Serializable
