package com.zomato.android.zcommons.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A server answer that carries its payload under "response", with its status and message. */
class BaseResponseContainer<T>(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("response") val data: T? = null,
) : Serializable
