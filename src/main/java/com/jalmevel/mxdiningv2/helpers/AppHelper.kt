package com.jalmevel.mxdiningv2.helpers

import com.jalmevel.mxdiningv2.BuildConfig
import com.jalmevel.mxdiningv2.app.communicators.UiKitCommunicatorImpl
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * App-wide values that MxDiningApp hands to the kits.
 */
object AppHelper {
    /** Set in MxDiningApp.onCreate. */
    var uiKitCommunicator: UiKitCommunicatorImpl? = null

    /** The parameters sent with every call of the app: the restaurant, the device and the app version. */
    fun getDefaultParams(): HashMap<String, String> = hashMapOf(
        "res_id" to BasePreferencesManager.getString("res_id", ""),
        "uuid" to BasePreferencesManager.getString("uuid", ""),
        "app_version" to BuildConfig.VERSION_CODE.toString(),
    )
}
