/*
 * Switches the cart header on scroll: after each scroll event, the first visible adapter item
 * decides which header state the view model gets.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48

class CartScrollListener(val fragment: ZomatoPayV3CartFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager?.let {
            it as? SpanLayoutConfigGridLayoutManager
        }
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        // The position is -1 when the layout manager is missing or not a
        // SpanLayoutConfigGridLayoutManager, or when nothing is visible; such scrolls, and
        // positions past itemCount, leave the header unchanged.
        if (firstVisibleItemPosition > -1 && firstVisibleItemPosition < fragment.adapter.itemCount) {
            val item = ZomatoPayV3CartFragment.ZomatoPayCartCompanion.run {
                fragment.adapter.getItemAt(firstVisibleItemPosition)
            }
            // An ImageTextSnippetDataType48 at the top passes false, and any other item passes
            // true.
            if (item is ImageTextSnippetDataType48) {
                fragment.cartViewModel.updateHeaderState(false)
            } else {
                fragment.cartViewModel.updateHeaderState(true)
            }
        }
    }
}
