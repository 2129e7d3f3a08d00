/*
 * Holds the contents of a snippet dialog as Gson reads it from JSON, with each field mapped by its
 * SerializedName key.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Each field is nullable with a default, so any subset can be given. cancellableOnOutsideTouch
 * defaults to false and the rest default to null.
 */
data class GenericDialogData constructor(
    @SerializedName("snippets")
    @Expose
    val items: List<SnippetResponseData>? = null,

    @SerializedName("should_dismiss_on_tap")
    @Expose
    val cancellableOnOutsideTouch: Boolean? = false,

    @SerializedName("footer")
    @Expose
    val footer: BottomStickySnippetData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("height_ratio")
    @Expose
    val dialogHeightRatio: Float? = null
): BaseTrackingData()
