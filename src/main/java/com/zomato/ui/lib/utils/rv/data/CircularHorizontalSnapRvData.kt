package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.autoscroll.AutoScrollConfig

/**
 * A horizontal snapping list that wraps round, so its first item follows its last, and that can
 * scroll by itself.
 */
open class CircularHorizontalSnapRvData(
    items: ArrayList<UniversalRvData>? = null,
    snapHelper: SnapHelper? = null,
    @Expose @SerializedName("auto_scroll_enabled") override var autoScrollEnabled: Boolean? = null,
    @Expose @SerializedName("auto_scroll_duration") override var autoScrollDuration: Int? = null,
) : BaseHorizontalSnapRvData(items, snapHelper), AutoScrollConfig
