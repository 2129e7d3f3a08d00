/*
 * Serializable record of one stack frame; the annotations give Gson its JSON keys and mark each
 * field as exposed.
 */
package com.zomato.commons.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StackTrace(
    @field:Expose
    @field:SerializedName("file_path")
    val file_path: String,
    @field:Expose
    @field:SerializedName("function_name")
    val function_name: String,
    @field:Expose
    @field:SerializedName("line_number")
    val line_number: Int,
) : Serializable
