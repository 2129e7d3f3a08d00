/*
 * Checkbox listener for a rating reason group: every check or uncheck updates
 * RateBookingViewModel's selected reasons with the item's count and title and recomputes submit
 * state.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class ReasonCheckListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {
    public final ResponseItemVM responseItem;
    public final RateBookingViewModel viewModel;

    public ReasonCheckListener(RateBookingViewModel rateBookingViewModel, ResponseItemVM responseItemVM) {
        this.viewModel = rateBookingViewModel;
        this.responseItem = responseItemVM;
    }

    @Override
    public final void onItemChecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItemVM = (CheckItemVM) item;
        Integer num = checkItemVM.count;
        CharSequence title = checkItemVM.getTitle();
        RateBookingViewModel rateBookingViewModel = this.viewModel;
        // The selection changes before submit state is recomputed, so the recomputation sees the
        // new item.
        RateBookingViewModel.addSelectedReason(rateBookingViewModel, num, title);
        RateBookingViewModel.updateSubmitEnabled(rateBookingViewModel);
        // Checking a flagged item unchecks the response item; checking any other item checks it.
        this.responseItem.setChecked(!checkItemVM.flagged);
    }

    /**
     * Unlike checking, unchecking never changes the response item's checked state.
     */
    @Override
    public final void onItemUnchecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItemVM = (CheckItemVM) item;
        Integer num = checkItemVM.count;
        CharSequence title = checkItemVM.getTitle();
        RateBookingViewModel rateBookingViewModel = this.viewModel;
        RateBookingViewModel.removeSelectedReason(rateBookingViewModel, num, title);
        RateBookingViewModel.updateSubmitEnabled(rateBookingViewModel);
    }
}
