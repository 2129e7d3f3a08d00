package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView

/** Told which inner RecyclerView shows a horizontal row's items, when the row is bound. */
interface HorizontalRvRefsListener<T> {
    fun onRecyclerViewBound(data: T, recyclerView: RecyclerView)
}
