/*
 * RecyclerView holder for page header rows that passes its PageHeaderLayoutBinding and
 * PageHeaderViewModel straight to RecyclerViewHolder and adds no members of its own.
 */
package com.zomato.ui.android.nitro.pageheader.viewholder

import com.zomato.ui.android.databinding.PageHeaderLayoutBinding
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

class PageHeaderViewHolder(binding: PageHeaderLayoutBinding, viewModel: PageHeaderViewModel) : RecyclerViewHolder<PageHeaderItem, PageHeaderViewModel>(binding, viewModel) {

    companion object
}
