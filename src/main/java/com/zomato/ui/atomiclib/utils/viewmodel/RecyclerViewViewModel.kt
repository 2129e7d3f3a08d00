package com.zomato.ui.atomiclib.utils.viewmodel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The view model of a screen showing a list: its layout manager, scroll listener, adapter and errors. */
abstract class RecyclerViewViewModel : ViewModel() {
    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)
    open fun createScrollListener(): RecyclerView.OnScrollListener? = null
    open fun getRecyclerAdapter(): RecyclerView.Adapter<*>? = null
    open fun onError() {}

    /** Gives the list its layout manager, adapter and scroll listener. */
    open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = createLayoutManager(recyclerView.context)
        recyclerView.adapter = getRecyclerAdapter()
        createScrollListener()?.let { recyclerView.addOnScrollListener(it) }
    }
}
