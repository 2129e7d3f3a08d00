/*
 * Models a dropdown list item: a header, a placeholder, a list of OptionItem choices and error
 * text come from JSON, while span layout and the current selection are mutable properties.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class DmxDropdownSnippetType1Data(
    @SerializedName("header") @Expose val header: String? = null,
    @SerializedName("placeholder") @Expose val placeholder:TextData?=null,
    @SerializedName("options") @Expose val options: List<OptionItem>? = null,
    @SerializedName("error_text") @Expose val errorText: TextData?=null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    var selectedItem: String? = null
) : MxBaseSnippetData(), UniversalRvData,RvItemHelper, SpanLayoutProvider
