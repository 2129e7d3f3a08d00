/*
 * Handles the positive answer to the seated prompt: it asks for reasons first when the loaded
 * booking requests a popup, and otherwise submits feedback at once.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final SeatedFlowViewModel viewModel;

    public ConfirmClickListener(final SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(final View view) {
        final SeatedFlowRepository repository = viewModel.repository;
        // A missing booking or a missing popup counts as no popup.
        final boolean shouldPopup = repository.userSeated != null && repository.userSeated.getReasonPopUp() != null ? repository.userSeated.getReasonPopUp().shouldShowPopup() : false;
        if (shouldPopup) {
            // A popup of several reasons (one may be typed too) is the seated fragment's form, over the page.
            if (repository.userSeated.getReasonPopUp().isMultiple() && viewModel.navigator instanceof SeatedFlowActivity.Navigator) {
                ((SeatedFlowActivity.Navigator) viewModel.navigator).activity.showSeatedReasons(repository.userSeated);
                return;
            }
            // Marks the inline popup as open; populateViewState sets it back to 0 under the same
            // property id.
            viewModel.popupState = 1;
            final int popupStateId = 470;
            viewModel.notifyPropertyChanged(popupStateId);
        } else {
            repository.submitFeedback(true);
        }
    }
}
