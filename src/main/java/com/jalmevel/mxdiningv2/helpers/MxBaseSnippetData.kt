package com.jalmevel.mxdiningv2.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * What the data of every dmx snippet has: its tracking data and the id that actions find it by.
 */
open class MxBaseSnippetData : BaseTrackingData() {
    @Expose
    @SerializedName("id")
    var id: String? = null
}
