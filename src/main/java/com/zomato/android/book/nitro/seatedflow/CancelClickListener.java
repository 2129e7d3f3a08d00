/*
 * Handles the negative answer to the seated prompt: it submits feedback with success false, which
 * toasts the seated message and finishes the activity.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final SeatedFlowViewModel viewModel;

    public CancelClickListener(final SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(final View view) {
        viewModel.repository.submitFeedback(false);
    }
}
