/*
 * Describes a polling subscription mapped by Gson: channel names, client credentials, qos and
 * time, all readable only through getters.
 */
package com.zomato.commons.polling

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubscriberChannel : Serializable {
    @SerializedName("name")
    @Expose
    private var name: ArrayList<String>? = null

    @SerializedName("client")
    @Expose
    private var client: Client? = null

    @SerializedName("qos")
    @Expose
    private var qos = 0

    @SerializedName("time")
    @Expose
    private var time: Long = 0

    fun getName(): ArrayList<String>? {
        return name
    }

    fun getClient(): Client? {
        return client
    }

    fun getQos(): Int {
        return qos
    }

    fun getTime(): Long {
        return time
    }

    /**
     * True only when a client is present and both its username and password are non-null and
     * non-empty; a null client gives false.
     */
    fun isClientValid(): Boolean {
        return !TextUtils.isEmpty(client?.getUsername()) && !TextUtils.isEmpty(client?.getPassword())
    }
}
