package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A rating the user gave, as a rate post's answer carries it. */
class Rate : Serializable {

    /** The rate post's answer ({"response": {"status", "message", "rate"}}), as the parser hands it on. */
    class Container(
        @Expose @SerializedName("response") val resp: Answer? = null
    ) : Serializable {
        val response: Array<Any?>
            get() = resp!!.let { arrayOf(it.status, it.message, it.rate) }
    }

    class Answer(
        @Expose @SerializedName("status") val status: String? = null,
        @Expose @SerializedName("message") val message: String? = null,
        @Expose @SerializedName("rate") val rate: Rate? = null
    ) : Serializable
}
