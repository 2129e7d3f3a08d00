package com.zomato.chatsdk.utils

import com.zomato.ui.atomiclib.data.ColorData

/** The colour of an error banner's title and icon, on the banner's red. */
fun getErrorTitleColor(): ColorData = ColorData("white", "500")
