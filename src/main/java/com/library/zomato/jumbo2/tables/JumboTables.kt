package com.library.zomato.jumbo2.tables

import com.library.zomato.jumbo2.Jumbo
import org.json.JSONObject

class JumboTables {

    /**
     * Builds an event of a Jumbo table (the app's event table unless told otherwise): its name
     * goes to "ename", the values to "var1", "var2"… and the payload, when set, to "payload".
     */
    open class JumboEventBuilder {
        @JvmField
        var tableName: String = EVENT_TABLE

        @JvmField
        var eventName: String? = null

        @JvmField
        var payload: String? = null

        /**
         * The URL the event is about, sent as "url".
         */
        @JvmField
        var url: String? = null

        /** What the event is about, sent as "entity_id" and "entity_type". */
        @JvmField
        var entityId: String? = null

        @JvmField
        var entityType: String? = null

        private val values = sortedMapOf<Int, String?>()

        // The first six slots are fields, which the Java trackers set directly.
        @JvmField var firstValue: String? = null
        @JvmField var secondValue: String? = null
        @JvmField var thirdValue: String? = null
        @JvmField var fourthValue: String? = null
        @JvmField var fifthValue: String? = null
        @JvmField var sixthValue: String? = null

        // The Kotlin trackers name the first six slots var1…var6 and set the others by setVar.
        var var1: String? get() = firstValue; set(value) { firstValue = value }
        var var2: String? get() = secondValue; set(value) { secondValue = value }
        var var3: String? get() = thirdValue; set(value) { thirdValue = value }
        var var4: String? get() = fourthValue; set(value) { fourthValue = value }
        var var5: String? get() = fifthValue; set(value) { fifthValue = value }
        var var6: String? get() = sixthValue; set(value) { sixthValue = value }

        fun setVar(index: Int, value: String?) = setValue(index, value)

        /**
         * Sets "var" + index; a null value leaves it out.
         */
        fun setValue(index: Int, value: String?): JumboEventBuilder {
            when (index) {
                1 -> firstValue = value
                2 -> secondValue = value
                3 -> thirdValue = value
                4 -> fourthValue = value
                5 -> fifthValue = value
                6 -> sixthValue = value
                else -> values[index] = value
            }
            return this
        }

        open fun build(): JumboEvent {
            val json = JSONObject()
            json.put("ename", eventName)
            val slots = sortedMapOf(1 to firstValue, 2 to secondValue, 3 to thirdValue,
                4 to fourthValue, 5 to fifthValue, 6 to sixthValue)
            slots.putAll(values)
            for ((index, value) in slots) {
                if (value != null) {
                    json.put("var$index", value)
                }
            }
            payload?.let { json.put("payload", it) }
            url?.let { json.put("url", it) }
            entityId?.let { json.put("entity_id", it) }
            entityType?.let { json.put("entity_type", it) }
            return JumboEvent(tableName, json)
        }

        fun send() = Jumbo.sendEvent(build())
    }

    /**
     * The older trackers' builder: an event of the event table with the named fields they set
     * (category, action, label…), each sent under its own key when set.
     */
    class Builder : JumboEventBuilder() {
        @JvmField var category: String? = null
        @JvmField var action: String? = null
        @JvmField var label: String? = null
        @JvmField var value: String? = null
        @JvmField var extra: String? = null
        @JvmField var details: String? = null
        @JvmField var eventType: String? = null
        @JvmField var state: String? = null
        @JvmField var resId: String? = null
        @JvmField var provider: String? = null
        @JvmField var kitName: String? = null
        @JvmField var errorMessage: String? = null

        override fun build(): JumboEvent {
            val event = super.build()
            val fields = mapOf(
                "category" to category, "action" to action, "label" to label, "value" to value,
                "extra" to extra, "details" to details, "event_type" to eventType, "state" to state,
                "res_id" to resId, "provider" to provider, "kit_name" to kitName,
                "error_message" to errorMessage,
            )
            for ((key, field) in fields) {
                if (field != null) event.payload.put(key, field)
            }
            return event
        }
    }

    companion object {
        const val EVENT_TABLE = "jevent"

        /** A new event of the app's event table. */
        @JvmStatic
        fun newEventBuilder() = JumboEventBuilder()

        /** A new event of the older trackers' builder, with its named fields. */
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
