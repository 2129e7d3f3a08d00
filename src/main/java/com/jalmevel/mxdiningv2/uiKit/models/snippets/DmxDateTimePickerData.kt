/*
 * Models a date-time picker list item: the title, error text and click action come from JSON,
 * while spanLayoutConfig and selectedText are mutable properties with no serialized name.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class DmxDateTimePickerData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("error_text") @Expose val errorText: TextData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    var selectedText: String? = null
) : MxBaseSnippetData(), UniversalRvData, SpanLayoutProvider, RvItemHelper
