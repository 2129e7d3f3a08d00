/*
 * Gson-mapped option with action, id, type and valueId keys; action is typed Any?, so its JSON
 * shape follows whatever runtime object it holds.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Options(@SerializedName("action") @Expose val action: Any?,
                        @SerializedName("id") @Expose val id: Long,
                        @SerializedName("type") @Expose val type: String,
                        @SerializedName("valueId") @Expose val valueId: String) : Serializable {
    /**
     * The constructor accepts any type string and never checks it against TYPE_NORMAL.
     */
    companion object {
        const val TYPE_NORMAL: String = "normal"
    }
}
