/*
 * Submits feedback as a positive answer, the same call ConfirmClickListener makes when no popup is
 * needed: the seated mark is sent and the activity finishes without a toast.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {

    public final SeatedFlowViewModel viewModel;

    public SubmitClickListener(final SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(final View view) {
        viewModel.repository.submitFeedback(true);
    }
}
