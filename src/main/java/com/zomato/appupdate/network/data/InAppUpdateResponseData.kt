/*
 * Top-level Gson model of the app-config response; its update settings sit under app_update_config
 * and may be null.
 */
package com.zomato.appupdate.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InAppUpdateResponseData(
    @SerializedName("app_update_config") @Expose val appUpdateConfig: AppUpdateConfig?
) : Serializable
