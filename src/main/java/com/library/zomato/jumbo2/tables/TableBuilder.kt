package com.library.zomato.jumbo2.tables

import com.google.gson.Gson
import org.json.JSONObject

/**
 * A builder of one row of a Jumbo table: build() gives an event of that table whose fields are the
 * builder's fields that are set.
 */
abstract class TableBuilder(@Transient private val tableName: String) {

    fun build(): JumboEvent = JumboEvent(tableName, JSONObject(Gson().toJson(this)))
}
