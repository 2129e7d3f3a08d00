/*
 * Wraps the Android update settings that Gson reads from the "android" key.
 */
package com.zomato.appupdate.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppUpdateConfig(
    @SerializedName("android") @Expose val androidAppConfig: PlatformAppUpdateConfig?
) : Serializable
