package com.zomato.appupdate.data

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.image.ImageData

/** What the update prompt shows where the server's dialog leaves a field out. */
class AppUpdateLocalData(val image: ImageData?, val titleText: Int, val subtitleText: Int) {
    companion object {
        val FLEXIBLE_LOCAL_DATA = AppUpdateLocalData(null, R.string.update_flexible_title, R.string.update_flexible_subtitle)
        val IMMEDIATE_LOCAL_DATA = AppUpdateLocalData(null, R.string.update_immediate_title, R.string.update_immediate_subtitle)
    }
}
