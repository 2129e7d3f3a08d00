package com.zomato.library.mediakit.photos.photos.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.library.mediakit.databinding.PhotoItemBinding
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel2
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

/**
 * The media preview's list: the header (type 4) and the selected photos (type 1), each with its
 * caption field when [editable]; a photo row's taps go to the [previewHolder].
 */
class SelectedMediaAdapter(private val editable: Boolean) : RecyclerViewAdapter<RecyclerItem>() {

    /** A photo row's handler of its delete and edit taps. */
    interface SelectionListener

    /** The screen that a photo row's taps open their dialog and editor on. */
    interface PreviewHolderListener

    var previewHolder: PreviewHolderListener? = null

    override fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder<*, *>? {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            4 -> {
                val binding = PageHeaderLayoutUikitBinding(null, inflater.inflate(R.layout.page_header_layout_uikit, parent, false))
                val viewModel = PageHeaderViewModel()
                binding.setPageHeader(viewModel)
                PageHeaderViewHolder(binding, viewModel)
            }
            1 -> {
                val binding = PhotoItemBinding(null, inflater.inflate(R.layout.item_selected_media, parent, false))
                val viewModel = PhotoItemViewModel2(editable)
                binding.setViewModel(viewModel)
                RecyclerViewHolder<RecyclerItem, PhotoItemViewModel2>(binding, viewModel).also {
                    viewModel.listener = MediaSelectionHandler(this, it)
                }
            }
            else -> null
        }
    }

    fun removeItemAt(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }
}
