/*
 * Connects the home screen's search bar to its view model. Text typed while the bar has focus
 * becomes the search query and starts a refetch. When the text settles, the query is reset to
 * empty and data is refetched without the pre-selected post body values. Every other callback does
 * nothing.
 */
package com.jalmevel.mxdiningv2.tr.home.ui

import android.widget.FrameLayout
import com.jalmevel.mxdiningv2.tr.home.viewmodel.TRHomeViewModel
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.molecules.VSearchBar

class TRHomeSearchBarListener(private val fragment: TRHomeFragment) : VSearchBar.SearchBarListener {
    override fun onCleared() {
    }

    override fun onTextDeleted() {

    }

    override fun onFocusLost() {
    }

    override fun onTextChanged(newText: String) {
        // Changes reported while the bar lacks focus are ignored, so they neither touch the query
        // nor start a fetch.
        if (fragment.binding?.searchBar?.hasFocus() == true) {
            fragment.viewModel.searchParams = newText
            TRHomeViewModel.fetchData(
                fragment.viewModel,
                RequestType.PULL_TO_REFRESH
            )
        }

    }

    override fun onTextSettled(clearedText: String) {
        fragment.viewModel.searchParams = ""
        // Passing true removes every key that came from the initial post body and blanks that body
        // for later calls.
        TRHomeViewModel.fetchData(
            fragment.viewModel,
            RequestType.PULL_TO_REFRESH,
            true
        )
    }

    override fun onTypingStarted() {
    }

    override fun onActionItemSelected(actionItem: ActionItemData) {
    }

    override fun onRightContainerBound(container: FrameLayout, rightActionData: TooltipData) {
        super.onRightContainerBound(container, rightActionData)
    }
}
