package com.library.zomato.jumbo2.tables

import com.library.zomato.jumbo2.Jumbo
import org.json.JSONObject

/**
 * One tracking event: the table it goes to and its fields.
 */
open class JumboEvent(
    val tableName: String,
    val payload: JSONObject,
) {
    constructor(table: ULCTable) : this(table.event.tableName, table.event.payload)

    val eventName: String?
        get() = payload.optString("ename").takeIf { payload.has("ename") }

    /**
     * Builds an event of the app's event table from a tag and the details of one network call.
     */
    class JumboEventBuilder {
        private val builder = JumboTables.JumboEventBuilder()

        fun setTag(tag: String?) = apply { builder.eventName = tag }

        fun setEventName(name: String?) = apply { builder.firstValue = name }

        fun setUrl(url: String?) = apply { builder.secondValue = url }

        fun setException(exception: String?) = apply { builder.thirdValue = exception }

        fun setResponse(response: String?) = apply { builder.fourthValue = response }

        fun setCurlCommand(curl: String?) = apply { builder.fifthValue = curl }

        fun build(): JumboEvent = builder.build()

        fun send() = Jumbo.sendEvent(build())
    }
}
