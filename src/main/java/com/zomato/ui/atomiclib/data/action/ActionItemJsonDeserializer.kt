/*
 * Turns an action JSON object into ActionItemData. parseActionItem reads the top-level keys, then
 * deserializeActionData resolves the payload class through the atomic provider and parses the
 * payload with that provider's Gson. Both provider lookups happen at parse time, so AtomicLibInit
 * must be set up before any action JSON is read, or payloads come back null.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.atomiclib.data.action.ActionItemData.Companion.DESERIALIZER_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData.Companion.INTERACTION_ID
import com.zomato.ui.atomiclib.data.action.ActionItemData.Companion.MAX_TRIGGER_COUNT
import com.zomato.ui.atomiclib.data.action.ActionItemData.Companion.POSTBACK_PARAMS
import com.zomato.ui.atomiclib.data.action.ActionItemData.Companion.TYPE
import com.zomato.ui.atomiclib.init.AtomicLibInit

import java.lang.reflect.Type

open class ActionItemJsonDeserializer : JsonDeserializer<ActionItemData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionItemData? {
        return parseActionItem(json, typeOfT, context)
    }

    /**
     * Expects json to be an object. Missing keys give null fields, a missing max_trigger_count
     * gives Int.MAX_VALUE, and this method sets actionIdentifier to -1 for every item.
     */
    open fun parseActionItem(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionItemData {
        val jsonObject = json?.asJsonObject
        val jsonInteractionId: JsonElement? = jsonObject?.get(INTERACTION_ID)
        val jsonElementForType: JsonElement? = jsonObject?.get(TYPE)
        val jsonElementForDeserializerType: JsonElement? = jsonObject?.get(DESERIALIZER_TYPE)
        val jsonElementForPostBackParams: JsonElement? = jsonObject?.get(POSTBACK_PARAMS)
        val jsonElementMaxTriggerCount: JsonElement? = jsonObject?.get(MAX_TRIGGER_COUNT)

        return ActionItemData(
                actionType = jsonElementForType?.asString,
                actionData = deserializeActionData(json?.asJsonObject, jsonElementForType?.asString, jsonElementForDeserializerType?.asString),
                actionIdentifier = -1,
                postBackParams = jsonElementForPostBackParams?.asString,
                interactionId = jsonInteractionId?.asString,
                maxTriggerCount = jsonElementMaxTriggerCount?.asInt ?: Int.MAX_VALUE)
    }

    /**
     * Returns null when there is no type name or when the provider maps the type to no class.
     */
    fun deserializeActionData(jsonObject: JsonObject?, typeName: String?, deserializerType: String?): Any? {
        var actionData: Any? = null

        if (typeName == null)  {
            return actionData
        }
        val actionItemClass = AtomicLibInit.atomicProvider?.getActionDataType(typeName, deserializerType)
        // The payload is looked up under a key equal to the type name, then data, then content;
        // for {"type":"deeplink","data":{...}} there is no deeplink key, so the data object is
        // parsed.
        var jsonElement = jsonObject?.get(typeName)
        if (jsonElement == null) {
            jsonElement = jsonObject?.get("data")
            if (jsonElement == null) {
                jsonElement = jsonObject?.get("content")
            }
        }

        if (actionItemClass == null) {
            return actionData
        }
        // If none of the three keys exists, jsonElement stays null and Gson's fromJson returns
        // null for it.
        AtomicLibInit.atomicProvider?.getGson()?.let {
            actionData = it.fromJson(jsonElement, actionItemClass)
        }

        return actionData
    }
}
