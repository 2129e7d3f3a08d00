/*
 * Checkbox listener for the not-visited reasons, attached as selectionSet in
 * RateBookingViewModel.buildContent. Each check or uncheck updates the repository's selected ids
 * and texts through the view model's static helpers, then recomputes submitEnabled.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class NotVisitedReasonCheckListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {

    public final RateBookingViewModel model;
    public final ResponseItemVM reasonsVm;

    public NotVisitedReasonCheckListener(RateBookingViewModel model, ResponseItemVM reasonsVm) {
        this.model = model;
        this.reasonsVm = reasonsVm;
    }

    @Override
    public void onItemChecked(ZCheckLabel.CheckableItem reasonItem) {
        CheckItemVM item = (CheckItemVM) reasonItem;
        RateBookingViewModel.addSelectedReason(model, item.count, item.getTitle());
        RateBookingViewModel.updateSubmitEnabled(model);
        // flagged is built from isReasonTypeNormal, so only reasons that are not of the normal
        // type toggle the response's checked state; normal ones leave it as it is.
        if (!item.flagged)
            reasonsVm.setChecked(true);
    }

    @Override
    public void onItemUnchecked(ZCheckLabel.CheckableItem reasonItem) {
        CheckItemVM item = (CheckItemVM) reasonItem;
        RateBookingViewModel.removeSelectedReason(model, item.count, item.getTitle());
        RateBookingViewModel.updateSubmitEnabled(model);
        if (!item.flagged)
            reasonsVm.setChecked(false);
    }
}
