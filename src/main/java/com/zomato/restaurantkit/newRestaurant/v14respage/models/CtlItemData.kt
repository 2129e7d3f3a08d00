package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.restaurantkit.newRestaurant.models.CollectionData

/**
 * A tall collection card (its [CollectionData] of card type TALL) in a row of them, sized by
 * [com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.CtlViewHolder].
 */
class CtlItemData(@JvmField val collection: CollectionData?)
