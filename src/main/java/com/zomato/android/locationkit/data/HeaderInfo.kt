/*
 * Wraps one header title as TextData, read from the JSON "title" key and left null when missing.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class HeaderInfo(@SerializedName("title") @Expose val title: TextData? = null) : Serializable
