package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import java.io.Serializable

/**
 * One pill of the menu search's blank state (`pill_data`); no caller reads a field of it yet.
 */
class PillData : Serializable
