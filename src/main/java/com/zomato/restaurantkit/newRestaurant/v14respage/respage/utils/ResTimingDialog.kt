package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.app.Dialog
import android.content.Context

/** The dialog that shows the restaurant's timings popup. */
class ResTimingDialog(context: Context) : Dialog(context)
