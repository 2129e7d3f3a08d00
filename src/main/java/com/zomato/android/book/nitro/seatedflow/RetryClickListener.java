/*
 * Retry handler for the error state; loadUserSeated clears the error, shows loading and fetches
 * the booking again.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final SeatedFlowViewModel viewModel;

    public RetryClickListener(final SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(final View view) {
        viewModel.repository.loadUserSeated();
    }
}
