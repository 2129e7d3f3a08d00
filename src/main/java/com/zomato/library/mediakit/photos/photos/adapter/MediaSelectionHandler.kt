package com.zomato.library.mediakit.photos.photos.adapter

import androidx.recyclerview.widget.RecyclerView

/** A photo row's taps: the adapter that holds the row (for its preview holder) and the row itself (for its position). */
class MediaSelectionHandler(
    @JvmField val adapter: SelectedMediaAdapter,
    @JvmField val holder: RecyclerView.ViewHolder
) : SelectedMediaAdapter.SelectionListener
