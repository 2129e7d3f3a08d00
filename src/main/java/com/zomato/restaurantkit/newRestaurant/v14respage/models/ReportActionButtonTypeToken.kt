/*
 * Gson TypeToken subclass that keeps ReportActionButtonData's type available at runtime.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

class ReportActionButtonTypeToken : TypeToken<ReportActionButtonData>()
