/*
 * Checkbox listener attached as the checkboxGroup of the not-visited reasons. Both check and
 * uncheck update the repository's selected ids and texts, then recompute submitEnabled.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class RatingReasonCheckListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {

    public final ResponseItemVM reasonsVm;
    public final RateBookingViewModel model;

    public RatingReasonCheckListener(RateBookingViewModel model, ResponseItemVM reasonsVm) {
        this.model = model;
        this.reasonsVm = reasonsVm;
    }

    @Override
    public void onItemChecked(ZCheckLabel.CheckableItem reasonItem) {
        CheckItemVM item = (CheckItemVM) reasonItem;
        RateBookingViewModel.addSelectedReason(model, item.count, item.getTitle());
        RateBookingViewModel.updateSubmitEnabled(model);
        // The checked state becomes the inverse of flagged, which comes from isReasonTypeNormal.
        // Checking a normal reason sets it false, and checking any other reason sets it true.
        // Unchecking leaves the checked state as it was.
        reasonsVm.setChecked(!item.flagged);
    }

    @Override
    public void onItemUnchecked(ZCheckLabel.CheckableItem reasonItem) {
        CheckItemVM item = (CheckItemVM) reasonItem;
        RateBookingViewModel.removeSelectedReason(model, item.count, item.getTitle());
        RateBookingViewModel.updateSubmitEnabled(model);
    }
}
