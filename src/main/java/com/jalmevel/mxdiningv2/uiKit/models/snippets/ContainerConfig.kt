/*
 * Holds an optional background color and stroke color for a container, read from the JSON keys
 * bg_color and stroke_color through Gson.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class ContainerConfig(
 @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
@SerializedName("stroke_color") @Expose val strokeColor: ColorData? = null
) : Serializable
