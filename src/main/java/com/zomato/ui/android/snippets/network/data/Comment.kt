/*
 * Gson maps the JSON "id" field to id, which stays null when the field is absent.
 */
package com.zomato.ui.android.snippets.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A comment on a review. */
class Comment : Serializable {
    @SerializedName("id")
    @Expose
    var id: Long? = null
}
