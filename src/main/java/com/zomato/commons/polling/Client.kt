/*
 * Gson fills the private username and password from their serialized names; each stays null when
 * absent, and the two getters are the only way to read them.
 */
package com.zomato.commons.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The credentials a subscriber channel connects with.
 */
class Client : Serializable {
    @SerializedName("username")
    @Expose
    private var username: String? = null

    @SerializedName("password")
    @Expose
    private var password: String? = null

    fun getUsername(): String? {
        return username
    }

    fun getPassword(): String? {
        return password
    }
}
