/*
 * Describes a stepper list item: a title plus default, minimum and maximum counts, each read from
 * JSON and each nullable.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Extending MxBaseSnippetData and implementing UniversalRvData lets it sit in a universal recycler
 * list; nothing here relates the three counts.
 */
data class DMXStepperType1Data(
    @SerializedName("default_count") @Expose val defaultCount: Int? = null,
    @SerializedName("title") @Expose val title:TextData?=null,
    @SerializedName("min_count") @Expose val minCount: Int? = null,
    @SerializedName("max_count") @Expose val maxCount: Int? = null
): MxBaseSnippetData(), UniversalRvData
