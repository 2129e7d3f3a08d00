package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

/**
 * A subclass is needed so Gson sees BaseUserActionButtonData at runtime; the generic, search, more
 * and unhide buttons share that shape.
 */
class GenericButtonDataType : TypeToken<BaseUserActionButtonData>()
