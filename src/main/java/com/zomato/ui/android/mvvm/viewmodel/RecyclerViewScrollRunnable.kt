package com.zomato.ui.android.mvvm.viewmodel

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list to position once it runs (posted, so that the list is set up first). */
class RecyclerViewScrollRunnable(private val position: Int, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        recyclerView.scrollToPosition(position)
    }
}
