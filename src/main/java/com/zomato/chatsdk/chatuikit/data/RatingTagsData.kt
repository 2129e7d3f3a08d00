/*
 * One selectable answer option for a question, read from JSON by Gson, whose selected and
 * mandatory flags can change.
 */
package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData

import java.io.Serializable

data class RatingTagsData(
    @Expose @SerializedName("id")
    val id: Int,
    @Expose @SerializedName("tag")
    val tag: TagData,
    @Expose @SerializedName("question_id")
    val questionID: Int,
    @Expose @SerializedName("selected")
    var selected: Boolean,
    @Expose @SerializedName("mandatory")
    var mandatory: Boolean
) : Serializable {
    /**
     * All five fields must match, mutable flags included, so toggling selected makes an instance
     * unequal to a copy taken earlier; the generated hashCode covers the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingTagsData) return false

        val otherData = other as RatingTagsData

        // Fields are compared in order, and the first mismatch returns false.
        return when {
            this.id != otherData.id -> false
            this.tag != otherData.tag -> false
            this.questionID != otherData.questionID -> false
            this.selected != otherData.selected -> false
            this.mandatory != otherData.mandatory -> false
            else -> true
        }
    }
}
