/*
 * Describes one tappable action: a type string, its parsed payload, and values for identity,
 * postback and trigger limits. Gson builds it through ActionItemJsonDeserializer, which the
 * annotation below attaches, and the companion constants name the JSON keys that deserializer
 * reads.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Constructor defaults leave actionIdentifier at Int.MIN_VALUE and maxTriggerCount at
 * Int.MAX_VALUE; the deserializer sets the identifier to -1 instead.
 */
@JsonAdapter(ActionItemJsonDeserializer::class)
open class ActionItemData(
        @Expose
        @SerializedName(TYPE)
        val actionType: String? = null,
        @Expose
        @SerializedName("data")
        val actionData: Any? = null,
        var actionIdentifier: Int = Int.MIN_VALUE,
        val postBackParams: String? = null,
        var interactionId: String? = null,
        val maxTriggerCount: Int = Int.MAX_VALUE) : Serializable {

    var snippetIdentifier: String? = null

    /** The list position a tap scrolls to, in place of running the action. */
    @Expose
    @SerializedName("autoscroll_to_index")
    var autoscrollToIndex: Int? = null

    /**
     * Builds a new instance from the six constructor values only, so snippetIdentifier and
     * autoscrollToIndex start as null on the copy.
     */
    fun copy(
            actionType: String? = this.actionType,
            actionData: Any? = this.actionData,
            actionIdentifier: Int = this.actionIdentifier,
            postBackParams: String? = this.postBackParams,
            interactionId: String? = this.interactionId,
            maxTriggerCount: Int = this.maxTriggerCount
    ): ActionItemData = ActionItemData(actionType, actionData, actionIdentifier, postBackParams, interactionId, maxTriggerCount)

    companion object {
        const val TYPE_REMOVE_SNIPPET: String = "remove_snippet"
        const val POSTBACK_PARAMS = "postback_params"
        const val TYPE_DEEPLINK: String = "deeplink"
        const val TYPE: String = "type"
        const val INTERACTION_ID: String = "interaction_id"
        const val MAX_TRIGGER_COUNT = "max_trigger_count"
        const val DESERIALIZER_TYPE = "deserializer_type"
    }
}
