/*
 * Holds one platform's flexible and immediate update settings, each parsed into the same
 * UpdateConfigData shape and left null when its key is absent.
 */
package com.zomato.appupdate.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlatformAppUpdateConfig(
    @SerializedName("flexible_update_config") @Expose val flexibleUpdateConfig: UpdateConfigData?,
    @SerializedName("immediate_update_config")
    @Expose
    val immediateUpdateConfig: UpdateConfigData?
) : Serializable
