/*
 * Describes one stack frame as a serializable object. Gson annotations map its fields to
 * snake_case keys, and toJSONObject writes the same keys by hand with org.json.
 */
package com.library.zomato.jumbo2.tables

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

// Table keeping the Element info
class StackTrace @JvmOverloads constructor(
    @Expose @SerializedName("file_path") val filePath: String = "",
    @Expose @SerializedName("function_name") val functionName: String = "",
    @Expose @SerializedName("line_number") val lineNumber: Int = 0
) : Serializable {

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("file_path", filePath)
        jsonObject.put("function_name", functionName)
        // A default lineNumber of 0 is written as 0, not left out.
        jsonObject.put("line_number", lineNumber)
        return jsonObject
    }

}
