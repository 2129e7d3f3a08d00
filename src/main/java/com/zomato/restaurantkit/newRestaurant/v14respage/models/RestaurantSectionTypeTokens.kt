package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

/** The subclasses keep a section's parts readable to Gson despite type erasure. */
class RestaurantSectionHeaderTypeToken : TypeToken<RestaurantSectionHeader>()

class RestaurantSectionFooterTypeToken : TypeToken<RestaurantSectionFooter>()
