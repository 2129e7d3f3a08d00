/*
 * Builds the view holders for the photo albums list from integer view types. Type 1 is the
 * restaurant page header and type 2 is the album count text; the view model tags these items with
 * setType. Type 3 is an album tile whose view model reports clicks to the listener. Any other type
 * yields no holder.
 */
package com.zomato.library.mediakit.photos.album

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.databinding.AlbumPhotoItemBinding
import com.zomato.ui.android.databinding.ItemNitrotextviewBinding
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewInteractionListener
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

class PhotoAlbumsAdapter(
    private val listener: AdapterListener
) : RecyclerViewAdapter<RecyclerItem>() {


    /**
     * Each branch inflates its layout without attaching it to the parent, because the RecyclerView
     * attaches item views itself.
     */
    override fun onCreateItemViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): RecyclerViewHolder<*, *>? =
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.page_header_layout,
                        parent,
                        false
                    )
                    .apply {
                        // Only bottom padding is set, using the nitro side padding dimension, so
                        // the header is spaced from the rows below it.
                        setPadding(
                            0, 0, 0,
                            ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding)
                        )
                    }
                // The same view model instance is bound to the layout and handed to the holder, so
                // both refer to one object.
                val viewModel = PageHeaderViewModel(PageHeaderItem())
                val binding = PageHeaderLayoutUikitBinding.bind(view)
                binding.setPageHeader(viewModel)
                PageHeaderViewHolder(binding, viewModel)
            }
            2 -> {
                val viewModel =
                    NitroTextViewRvWrapperVM(
                    )
                val binding = ItemNitrotextviewBinding(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_nitrotextview, parent, false)
                )
                binding.root.setPadding(0, 0, 0, 0)
                binding.setVm(viewModel)
                RecyclerViewHolder<RecyclerItem, NitroTextViewRvWrapperVM>(binding.root, binding, viewModel)
            }
            // Each tile gets its own view model holding the adapter listener. createAdapter passes
            // the PhotoAlbumsViewModel as that listener, so a tile click reaches its onItemClick.
            3 -> {
                val viewModel = PhotoTextItemViewModel(
                    listener
                )
                val binding = AlbumPhotoItemBinding(
                    null,
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_photo_text_view, parent, false)
                ).apply {
                    setViewModel(viewModel)
                }
                AlbumViewHolder(binding)
            }
            else -> {
                // Unknown view types return null rather than a holder.
                null
            }
        }

    /**
     * Combines tile clicks with the RecyclerView interaction callbacks, so one object,
     * PhotoAlbumsViewModel, can be the adapter's single listener.
     */
    interface AdapterListener: PhotoTextItemViewModel.ItemClickListener, RecyclerViewInteractionListener
}
