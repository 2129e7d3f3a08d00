/*
 * Adapter for a dining-preference list that starts with a DiningPrefHeader at position 0. It
 * builds holders for two view types: type 1 is a single-select, highlighted, divider-free response
 * row bound through data binding to a fresh ResponseItemVM, and type 2 is an empty spacer view.
 * The static hasSelectedOption tells callers whether a question already has a chosen
 * DiningPrefOption.
 */
package com.zomato.android.book.checkavailability.diningpref.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.book.checkavailability.diningpref.DiningPrefOption
import com.zomato.android.book.checkavailability.diningpref.recyclerview.data.QuestionData
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.ResponseItemBinding
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

class DiningPrefAdapter(val listener: DiningPrefListener) :
    RecyclerViewAdapter<RecyclerItem>() {


    /**
     * The header is added in the constructor, so every later item sits at position 1 or above.
     */
    init {
        items.add(DiningPrefHeader())
        notifyItemInserted(0)
    }

    interface DiningPrefListener

    /**
     * Creates a view holder for the given view type.
     */
    override fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder<*, *>? {
        // Any view type other than 1 or 2 gets no holder.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_response, parent, false)
                // Gives the row the same top and bottom padding from nitro_side_padding and no
                // side padding.
                view.setPadding(
                    0, ResourceUtils
                        .getDimensionPixelOffset(R.dimen.nitro_side_padding), 0,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
                )
                // Each type 1 holder gets its own view model, configured before it is bound, so
                // rows share no selection state.
                val responseItemVM = ResponseItemVM<DiningPrefOption>()
                responseItemVM.negative = false
                responseItemVM.notifyPropertyChanged(56)
                responseItemVM.multiSelect = false
                responseItemVM.notifyPropertyChanged(218)
                responseItemVM.showDivider = false
                responseItemVM.highlighted = true
                responseItemVM.notifyPropertyChanged(377)
                responseItemVM.selectionSet = DiningPrefListenerImpl(this)
                responseItemVM.notifyPropertyChanged(185)
                // The inflated item_response layout must be a data-binding layout, or the !!
                // throws here.
                val binding = DataBindingUtil.bind<ResponseItemBinding>(view)!!
                binding.setResponseItem(responseItemVM)
                RecyclerViewHolder<RecyclerItem, ResponseItemVM<DiningPrefOption>>(binding, responseItemVM)
            }
            2 -> {
                // The spacer is a bare full-width View with the nitro_dummy_bottom_space height,
                // and its holder carries no view model.
                val view = View(parent.context)
                view.setLayoutParams(
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space)
                    )
                )
                RecyclerViewHolder<RecyclerItem, Any>(view, null)
            }
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun hasSelectedOption(questionData: QuestionData?): Boolean {
            for (data in questionData!!.options) {
                if (data is DiningPrefOption) {
                    if (data.isSelected) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
