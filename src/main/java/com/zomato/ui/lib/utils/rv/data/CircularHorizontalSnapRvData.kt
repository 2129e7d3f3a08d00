package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A horizontal snapping list that wraps round, so its first item follows its last.
 */
open class CircularHorizontalSnapRvData(
    items: ArrayList<UniversalRvData>? = null,
    snapHelper: androidx.recyclerview.widget.SnapHelper? = null
) : BaseHorizontalSnapRvData(items, snapHelper)
