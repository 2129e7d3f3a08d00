/*
 * Holds the settings of one text-input snippet as read from JSON by Gson: its placeholder, error
 * and bottom texts, input type, starting value and character limit. It also holds a grid span
 * setting used when the snippet sits in a recycler list.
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

/**
 * Mapped keys are read-only vals. spanLayoutConfig and enteredText carry no Gson annotations and
 * are mutable, and spanLayoutConfig has no default, so a Kotlin caller must pass it.
 */
data class MxInputSnippetType1Data(
    @SerializedName("placeholder")
    @Expose
    val hint : TextData? = null,

    @SerializedName("error_text")
    @Expose
    val errorText : TextData? = null,

    @SerializedName("bottom_text")
    @Expose
    val bottomText : TextData? = null,

    @SerializedName("input_type")
    @Expose
    val inputType : String? = null,

    @SerializedName("value")
    @Expose
    val value : TextData? = null,

    @SerializedName("max_char_limit")
    @Expose
    val maxCharLimit : Int? = null,

    override var spanLayoutConfig: SpanLayoutConfig?,

    var enteredText : String? = null
) : MxBaseSnippetData(), UniversalRvData, RvItemHelper, SpanLayoutProvider {

    /**
     * Hands this item and the list's total span count to adjustSpan, so the width the item takes
     * follows spanLayoutConfig.
     */
    override fun getItemSpan(spans: Int): Int = SpanLayoutProvider.SpanLayoutUtils.adjustSpan(this, spans)
}
