/*
 * Gson TypeToken subclass that keeps PhotoUserActionButtonData's type available at runtime.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

class PhotoUserActionButtonTypeToken : TypeToken<PhotoUserActionButtonData>()
