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

        private val values = sortedMapOf<Int, String?>()

        var firstValue: String?
            get() = values[1]
            set(value) { setValue(1, value) }

        var secondValue: String?
            get() = values[2]
            set(value) { setValue(2, value) }

        var thirdValue: String?
            get() = values[3]
            set(value) { setValue(3, value) }

        var fourthValue: String?
            get() = values[4]
            set(value) { setValue(4, value) }

        var fifthValue: String?
            get() = values[5]
            set(value) { setValue(5, value) }

        var sixthValue: String?
            get() = values[6]
            set(value) { setValue(6, value) }

        /**
         * Sets "var" + index; a null value leaves it out.
         */
        fun setValue(index: Int, value: String?): JumboEventBuilder {
            values[index] = value
            return this
        }

        fun build(): JumboEvent {
            val json = JSONObject()
            json.put("ename", eventName)
            for ((index, value) in values) {
                if (value != null) {
                    json.put("var$index", value)
                }
            }
            payload?.let { json.put("payload", it) }
            url?.let { json.put("url", it) }
            return JumboEvent(tableName, json)
        }

        fun send() = Jumbo.sendEvent(build())
    }

    companion object {
        const val EVENT_TABLE = "jevent"
    }
}
