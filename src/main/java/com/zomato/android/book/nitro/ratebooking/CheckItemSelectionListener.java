/*
 * Checkbox listener for a rating reason group: each check or uncheck adds or removes the item's
 * count and title in RateBookingViewModel's selection, then recomputes whether submit is enabled.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class CheckItemSelectionListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {
    public final ResponseItemVM responseItem;
    public final RateBookingViewModel viewModel;

    public CheckItemSelectionListener(RateBookingViewModel rateBookingViewModel, ResponseItemVM responseItemVM) {
        this.viewModel = rateBookingViewModel;
        this.responseItem = responseItemVM;
    }

    @Override
    public final void onItemChecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItemVM = (CheckItemVM) item;
        Integer num = checkItemVM.count;
        CharSequence title = checkItemVM.getTitle();
        RateBookingViewModel rateBookingViewModel = this.viewModel;
        RateBookingViewModel.addSelectedReason(rateBookingViewModel, num, title);
        // Submit state is recomputed after every change so it reflects the updated selection.
        RateBookingViewModel.updateSubmitEnabled(rateBookingViewModel);
        // Flagged items leave the response item's checked state alone; others mirror it, so
        // checking a plain reason checks the parent response item.
        if (!checkItemVM.flagged) {
            this.responseItem.setChecked(true);
        }
    }

    @Override
    public final void onItemUnchecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItemVM = (CheckItemVM) item;
        Integer num = checkItemVM.count;
        CharSequence title = checkItemVM.getTitle();
        RateBookingViewModel rateBookingViewModel = this.viewModel;
        RateBookingViewModel.removeSelectedReason(rateBookingViewModel, num, title);
        RateBookingViewModel.updateSubmitEnabled(rateBookingViewModel);
        // Unchecking a plain reason unchecks the parent response item even if other reasons stay
        // checked.
        if (!checkItemVM.flagged) {
            this.responseItem.setChecked(false);
        }
    }
}
