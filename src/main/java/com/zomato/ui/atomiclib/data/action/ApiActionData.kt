/*
 * Gson-mapped description of an API call: an id that satisfies Identifiable, a url, post_params
 * and a post_body, all nullable and defaulting to null.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.zomato.ui.android.baseClasses.CompletionListener
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable

/**
 * postBody is a var, so callers can replace the body after parsing; the other mapped fields are
 * fixed once built.
 */
open class ApiActionData(
        @Expose
        @SerializedName("id")
        override val id: String? = null,
        @Expose
        @SerializedName("url")
        val url: String? = null,
        @Expose
        @SerializedName("post_params")
        val params: String? = null,
        @Expose
        @SerializedName("post_body")
        var postBody: String? = null,
        completionListener: CompletionListener? = null
) : ActionData, Identifiable {
        // The listener is never kept: reads give null and writes are ignored.
        @get:JvmName("getCompletionListener")
        @set:JvmName("setCompletionListener")
        var completionListener: CompletionListener?
                get() = null
                set(value) {}
}
