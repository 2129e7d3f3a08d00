/*
 * Holds the Gson-mapped data for a radio button snippet: an optional container config, the list of
 * radio buttons from "items", and the "title" text, which is kept as placeholder.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * selectedItem has no Expose or SerializedName annotation, so Gson skips it when only Expose
 * fields are used; because it is a mutable constructor property, it also takes part in equals and
 * hashCode.
 */
data class DmxRadioSnippetType1Data(
    @SerializedName(value = "container_config")
    @Expose
    val containerConfig: ContainerConfig? = null,
    @SerializedName(value = "items")
    @Expose
    val radioButtonList: List<RadioButtonData>? = null,
    @SerializedName(value = "title")
    @Expose
    val placeholder: TextData? = null,
    var selectedItem: String? = null
) : MxBaseSnippetData(), UniversalRvData
