package com.zomato.restaurantkit.newRestaurant.v14respage.models

/** A screen's page header: its title and subtitle. */
class PageHeaderData(val title: String?, val subtitle: String?)
