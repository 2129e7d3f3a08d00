/*
 * Gson TypeToken subclass that keeps ShareUserActionButtonData's type available at runtime.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

class ShareUserActionButtonTypeToken : TypeToken<ShareUserActionButtonData>()
