package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

/**
 * Handles the positive answer. If the booking asks for the reason popup, this opens it with
 * popupState 1 and leaves the submit to the popup. Otherwise it submits as confirmed right away.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final SeatedFlowViewModel viewModel;

    public ConfirmClickListener(final SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(final View view) {
        final SeatedFlowRepository repository = viewModel.repository;
        final boolean shouldPopup = repository.userSeated != null && repository.userSeated.getReasonPopUp() != null ? repository.userSeated.getReasonPopUp().shouldShowPopup() : false;
        if (shouldPopup) {
            viewModel.popupState = 1;
            final int popupStateId = 470;
            viewModel.notifyPropertyChanged(popupStateId);
        } else {
            repository.submitFeedback(true);
        }
    }
}
