package com.zomato.android.book.nitro.seatedflow;

import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionVM;

/**
 * The host of a reason row in the seated flow: a tap on the row records that reason and shows its
 * confirmation in this flow's view model.
 */
public final class ReasonClickListener implements ReasonSelectionVM.ReasonSelectionHost {
    public final SeatedFlowViewModel viewModel;

    public ReasonClickListener(SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
