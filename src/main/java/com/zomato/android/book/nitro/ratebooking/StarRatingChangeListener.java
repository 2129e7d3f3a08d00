/*
 * Rebuilds the reason checklist for a new star value from the visited-rating details in the
 * repository. Ratings count from 1: rating r reads entry r-1 of the rating details list. Reasons
 * chosen under an earlier rating carry over by matching their description text, and their ids are
 * added back to the selected ids that were cleared first. The new ResponseItemVM replaces the
 * rating item's response, and submitEnabled is then recomputed from the rebuilt ids.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.text.TextUtils;

import com.zomato.android.book.models.FeedbackReasons;
import com.zomato.android.book.models.RatingDetails;
import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

import java.util.ArrayList;

public final class StarRatingChangeListener implements ZStarRatingBar.OnRatingChangeListener {

    public final RateBookingViewModel model;
    public final RatingItemViewModel ratingItem;

    public StarRatingChangeListener(RateBookingViewModel model, RatingItemViewModel item) {
        this.model = model;
        this.ratingItem = item;
    }

    @Override
    public boolean onRatingChanged(int rating) {
        // The rebuild runs only when the value changes; tapping the same rating again only
        // re-stores the value and notifies.
        if (rating != ratingItem.rating) {
            // Ids are cleared but selected texts are kept, so the texts carry earlier choices
            // across ratings. Say text X with id 4 was picked under 2 stars; moving to 3 stars
            // clears [4], and X's id for 3 stars is added back if that rating lists X.
            model.state.selectedIds.clear();
            RateBookingRepository state = model.state;
            ArrayList<FeedbackReasons> reasons = null;
            if(state.bookingDetails != null && state.bookingDetails.getVisitedRatingDetails() != null) {
                ArrayList<? extends RatingDetails> details = state.bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
                // A rating above the number of entries leaves reasons null, so the else branch
                // marks the item not selected.
                if(!ListUtils.isEmpty(details) && rating <=  details.size()) {
                    RatingDetails ratingDetails = details.get(rating - 1);
                    if(ratingDetails != null) {
                        reasons = ratingDetails.getFeedbackReasons();
                    }
                }
            }
            if(!ListUtils.isEmpty(reasons)){
                int size = reasons.size();
                ArrayList<CheckItemVM> checkBoxes = new ArrayList<>(size);
                // Becomes true when any carried-over reason is not of the normal type; the
                // response's checked state is set from it later.
                boolean tempFlagged = false;
                CheckItemVM checkboxItemVM;
                for(int i = 0 ; i< size ; i++){
                    checkboxItemVM = new CheckItemVM();
                    checkboxItemVM.title = reasons.get(i).getReasonDescription();
                    checkboxItemVM.count = reasons.get(i).getReasonId();
                    checkboxItemVM.flagged = reasons.get(i).isReasonTypeNormal();
                    boolean isSelected = false;
                    String selectedText = reasons.get(i).getReasonDescription();
                    ArrayList<String> selectedReasons = state.selectedTexts;
                    if((!ListUtils.isEmpty(selectedReasons))){
                        int selectedSize = selectedReasons.size();
                        for(int j=0; j< selectedSize; j++){
                            // The match is on exact description text, so a reason worded
                            // differently under another rating is not carried over even when its
                            // id is the same.
                            if(selectedText.equals(selectedReasons.get(j))){
                                isSelected = true;
                                break;
                            }
                        }
                    }
                    // A carried-over reason starts checked, and its id is added back once.
                    if(isSelected){
                        checkboxItemVM.checked = true;
                        Integer selectedId = reasons.get(i).getReasonId();
                        ArrayList<Integer> selectedIds = state.selectedIds;
                        if(selectedIds != null && !selectedIds.contains(selectedId)){
                            selectedIds.add(selectedId);
                        }
                        if(!reasons.get(i).isReasonTypeNormal())
                            tempFlagged = true;
                    }
                    checkBoxes.add(checkboxItemVM);
                }

                // The question text and multipleSelection come from the same rating entry, r-1,
                // and default to empty and false.
                String feedbackQuestion = "";
                if(state.bookingDetails != null && state.bookingDetails.getVisitedRatingDetails() != null) {
                    ArrayList<? extends RatingDetails> details = state.bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
                    if(!ListUtils.isEmpty(details) && rating <= details.size() && !TextUtils.isEmpty(details.get(rating - 1).getRatingFeedbackQuestion()))
                        feedbackQuestion = details.get(rating - 1).getRatingFeedbackQuestion();
                }
                boolean multipleSelection = false;
                if(state.bookingDetails != null && state.bookingDetails.getVisitedRatingDetails() != null) {
                    ArrayList<? extends RatingDetails> details = state.bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
                    if(!ListUtils.isEmpty(details) && rating <= details.size())
                        multipleSelection = details.get(rating - 1).getMultipleSelection();
                }
                // hasNoOptions is false because this branch runs only with a non-empty reason
                // list. Its listeners are CheckItemSelectionListener and ReasonCheckListener, not
                // the ones the not-visited list uses.
                ResponseItemVM vm = new ResponseItemVM<>(feedbackQuestion, checkBoxes, multipleSelection, null, false, null);
                vm.selectionSet = new CheckItemSelectionListener(model, vm);
                vm.notifyPropertyChanged(70);
                vm.checkboxGroup = new ReasonCheckListener(model, vm);
                vm.notifyPropertyChanged(185);
                vm.initialized = false;
                vm.notifyPropertyChanged(56);
                String errorText = "";
                if(state.bookingDetails != null && state.bookingDetails.getVisitedRatingDetails() != null && !TextUtils.isEmpty(state.bookingDetails.getVisitedRatingDetails().getFeedbackPlaceholder()) )
                    errorText = state.bookingDetails.getVisitedRatingDetails().getFeedbackPlaceholder();
                vm.errorText = errorText;
                vm.notifyPropertyChanged(290);
                // The checked state is restored from tempFlagged so the response matches the
                // carried-over non-normal reasons.
                vm.setChecked(tempFlagged);
                model.ratingItem.responseItem = vm;
                model.ratingItem.notifyPropertyChanged(301);
                model.ratingItem.selected = true;
                model.ratingItem.notifyPropertyChanged(371);
            }else {
                // With no reasons for this rating, the previous response item stays in place and
                // only selected changes to false.
                model.ratingItem.selected = false;
                model.ratingItem.notifyPropertyChanged(371);
            }
            // 282 is the id buildContent uses after assigning ratingItem, so views bound to the
            // model's rating item refresh.
            model.notifyPropertyChanged(282);
            // Runs after the ids are rebuilt. If no earlier text matches, the ids stay empty and
            // submit turns off.
            RateBookingViewModel.updateSubmitEnabled(model);
        }
        // The value is stored after the comparison at the top, so the next call compares against
        // this rating.
        ratingItem.rating = rating;
        ratingItem.notifyPropertyChanged(92);

        return true;
    }
}
