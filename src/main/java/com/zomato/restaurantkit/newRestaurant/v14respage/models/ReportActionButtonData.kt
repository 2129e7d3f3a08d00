package com.zomato.restaurantkit.newRestaurant.v14respage.models

/** The report-an-error button. */
class ReportActionButtonData : BaseUserActionButtonData()
