package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * This class is to ensure the renderer is able to cast the item to the concerned type
 * and is allowed to access the specific fields of the model Data that it needs to
 */
abstract class BaseViewRenderer<DATA : UniversalRvData, VH : RecyclerView.ViewHolder>(
    type: Class<out DATA>
) {
    /**
     * This is the runtime class of the data this renderer accepts. It is kept because DATA is
     * erased at runtime.
     */
    val dataType = type

    open fun onViewRecycled(holder: VH) {}

    abstract fun createViewHolder(parent: ViewGroup): VH
}
