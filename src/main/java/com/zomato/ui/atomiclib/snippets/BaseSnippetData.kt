package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.TrackableItem
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The base of every snippet's data: its tracking lists, how many cards of it show across the
 * screen, and whether the list drops the usual offset around it.
 */
open class BaseSnippetData : BaseTrackingData(), TrackableItem {
    @Expose
    @SerializedName("visible_cards")
    override var visibleCards: Float? = null

    @Expose
    @SerializedName("should_remove_offset")
    var shouldRemoveOffset: Boolean? = null
}
