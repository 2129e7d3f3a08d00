package com.zomato.ui.android.simpleRvActivity

import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * What a list screen's binding needs from its view model: the overlay shown over the list
 * (progress or no-content), the set-up of the list itself, and a refresh.
 */
interface RecyclerViewModelContract : Observable {
    fun getOverlayData(): NitroOverlayData?

    fun setupRecyclerView(recyclerView: RecyclerView)

    fun onRefresh()
}
