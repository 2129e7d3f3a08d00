/*
 * Carries an optional modal header title that Gson fills from the JSON key "title".
 */
package com.jalmevel.mxdiningv2.tr.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ModalHeader(
    @SerializedName("title")
    @Expose
    val title: TextData? = null
) : Serializable
