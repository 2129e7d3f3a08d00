package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The signed-in user. */
data class LoginUser(
    @Expose @SerializedName("id") val id: Int? = null,
) : Serializable
