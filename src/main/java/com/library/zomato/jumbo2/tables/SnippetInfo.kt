package com.library.zomato.jumbo2.tables

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Table keeping the snippet info
data class SnippetInfo(
    @Expose @SerializedName("snippet_name") val snippetName: String?
)
