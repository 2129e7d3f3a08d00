/*
 * Gson TypeToken subclass that keeps BookmarkUserActionButtonData's type available at runtime.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

class BookmarkUserActionButtonTypeToken : TypeToken<BookmarkUserActionButtonData>()
