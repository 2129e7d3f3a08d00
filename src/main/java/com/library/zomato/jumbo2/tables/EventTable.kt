package com.library.zomato.jumbo2.tables

import com.google.gson.annotations.SerializedName

/**
 * A row of the app's event table: the event's name and values, or the screen action it records
 * (category, action, label, value, page, mode, source).
 */
class EventTable(builder: Builder) {
    val event: JumboEvent = builder.build()

    class Builder : TableBuilder(JumboTables.EVENT_TABLE) {
        @SerializedName("ename") var eventName: String? = null
        @SerializedName("var1") var var1: String? = null
        @SerializedName("var2") var var2: String? = null
        @SerializedName("var3") var var3: String? = null
        @SerializedName("var4") var var4: String? = null
        @SerializedName("category") var category: String? = null
        @SerializedName("action") var action: String? = null
        @SerializedName("label") var label: String? = null
        @SerializedName("value") var value: String? = null
        @SerializedName("page") var page: String? = null
        @SerializedName("event_type") var eventType: String? = null
        @SerializedName("mode") var mode: String? = null
        @SerializedName("source") var source: String? = null
    }
}
