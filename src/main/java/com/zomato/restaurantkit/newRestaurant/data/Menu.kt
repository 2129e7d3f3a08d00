package com.zomato.restaurantkit.newRestaurant.data

import java.io.Serializable

/** A restaurant's menu, as its menus.json answers it ([com.zomato.restaurantkit.newRestaurant.v14respage.utils.MenuFetchTask]); nothing reads its fields. */
class Menu : Serializable
