/*
 * Holds the bindable state of the booking rating screen: page header, visited/not-visited
 * question, star rating item, not-visited reason list, and submit and retry handlers. The
 * constructor creates the repository with a callback and starts loading booking details.
 * buildContent later builds every child view model from state.bookingDetails and state.restaurant,
 * falling back to empty text and no reasons when they are null. The static helpers are shared by
 * the checkbox and rating listeners to keep the repository's selected ids and texts in step with
 * the UI. Each field change is followed by notifyPropertyChanged with a numeric id so bound views
 * refresh.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.FeedbackReasons;
import com.zomato.android.book.models.UnratedBookingDetails;
import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

public final class RateBookingViewModel extends ViewModel {

    public PageHeaderViewModel pageHeader;

    public String title;

    public View.OnClickListener summaryClickListener;

    public QaBinaryViewModel visitQuestion;

    public RatingItemViewModel ratingItem;

    public ResponseItemVM reasonsResponse;

    /**
     * True only when at least one reason id is selected. updateSubmitEnabled recomputes it, and
     * buildContent resets it to false.
     */
    public boolean submitEnabled;

    public View.OnClickListener retryClickListener;

    public View.OnClickListener submitClickListener;

    public boolean isBusy;

    // 0 = visit question, 1 = star rating, 2 = not-visited reasons
    public int selectedOption;

    /**
     * Repository holding booking details, restaurant, and the selected reason ids and texts; every
     * listener reaches it through this model.
     */
    public final RateBookingRepository state;

    /**
     * Cleared in onDestroy. The listeners check it for null before casting it to the activity.
     */
    public RateBookingNavigator navigator;

    public boolean hasPendingChanges;

    /**
     * Loading starts as soon as the model is built; the retry listener runs the same load again.
     */
    public RateBookingViewModel(Bundle extras, RateBookingNavigator navigator) {
        state = new RateBookingRepository(extras, new RateBookingViewModelCallback(this, navigator));
        this.navigator = navigator;
        state.loadBookingDetails();
        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state.loadBookingDetails();
            }
        };
        notifyPropertyChanged(224);
    }

    /**
     * Adds the id and the title only when absent, so checking the same reason twice keeps one
     * entry; null lists are skipped. The title must be a String because it is cast.
     */
    public static void addSelectedReason(RateBookingViewModel model, Integer reasonId, CharSequence reasonTitle) {
        RateBookingRepository state = model.state;
        ArrayList<Integer> selectedIds = state.selectedIds;
        if (selectedIds != null && !selectedIds.contains(reasonId)) {
            selectedIds.add(reasonId);
        }
        String reason = (String) reasonTitle;
        ArrayList<String> selectedTexts = state.selectedTexts;
        if ((selectedTexts != null) && !selectedTexts.contains(reason)) {
            selectedTexts.add(reason);
        }
    }

    /**
     * reasonId is an Integer object, so ArrayList.remove(Object) removes by value, not by index:
     * ids [5, 7] minus 7 leave [5]. Each list is touched only when ListUtils.isEmpty is false.
     */
    public static void removeSelectedReason(RateBookingViewModel model, Integer reasonId, CharSequence reasonTitle) {
        RateBookingRepository state = model.state;
        ArrayList<Integer> selectedIds = state.selectedIds;
        if (!ListUtils.isEmpty(selectedIds)) {
            selectedIds.remove(reasonId);
        }
        String reason = (String) reasonTitle;
        ArrayList<String> selectedTexts = state.selectedTexts;
        if (!ListUtils.isEmpty(selectedTexts)) {
            selectedTexts.remove(reason);
        }
    }

    public static void buildContent(RateBookingViewModel model) {
        RateBookingRepository state = model.state;

        // showFirstPopup picks the starting option: 0 shows the visit question, and 1 goes
        // straight to the star rating.
        if (state.showFirstPopup) {
            model.selectedOption = 0;
            model.notifyPropertyChanged(470);
        } else {
            model.selectedOption = 1;
            model.notifyPropertyChanged(470);
        }

        PageHeaderItem item = new PageHeaderItem();
        // The page title falls back to an empty string when the restaurant or its name is missing.
        item.setPageTitle(state.restaurant != null && !TextUtils.isEmpty(state.restaurant.getName()) ? state.restaurant.getName() : "");

        model.pageHeader = new PageHeaderViewModel(item);
        model.notifyPropertyChanged(246);

        model.title = ResourceUtils.getString(R.string.book_view_booking_details);
        model.notifyPropertyChanged(2);

        model.summaryClickListener = new BookingSummaryClickListener(model);
        model.notifyPropertyChanged(1);

        // The visit question uses the pre-rating feedback description and falls back to the
        // visit_the_restaurant string when that is missing or empty.
        String qaBinaryTitle = "";
        if (state.bookingDetails != null && state.bookingDetails.getPreRatingPopDetails() != null
                && !TextUtils.isEmpty(state.bookingDetails.getPreRatingPopDetails().getFeedbackDescription())) {
            qaBinaryTitle = state.bookingDetails.getPreRatingPopDetails().getFeedbackDescription();
        }

        if (TextUtils.isEmpty(qaBinaryTitle)) {
            qaBinaryTitle = ResourceUtils.getString(R.string.visit_the_restaurant);
        }

        // The not-visited answer sets option 2 and the visited answer sets option 1.
        model.visitQuestion = new QaBinaryViewModel(qaBinaryTitle, new NotVisitedOptionClickListener(model), new VisitedOptionClickListener(model));
        model.notifyPropertyChanged(273);

        String title = ResourceUtils.getString(R.string.book_rate_your_experience);
        String desc = "";
        if (state.bookingDetails != null && state.bookingDetails.getVisitedRatingDetails() != null
                && !TextUtils.isEmpty(state.bookingDetails.getVisitedRatingDetails().getFeedbackDescription()))
            desc = state.bookingDetails.getVisitedRatingDetails().getFeedbackDescription();

        // The star rating allows up to 8. Its response starts as an uninitialized empty
        // ResponseItemVM with selected false, and StarRatingChangeListener replaces it when a
        // rating has reasons.
        RatingItemViewModel ratingItem = new RatingItemViewModel(title, desc, false);
        ratingItem.maxRating = 8;
        ratingItem.notifyPropertyChanged(300);
        ratingItem.ratingListener = new StarRatingChangeListener(model, ratingItem);
        ratingItem.notifyPropertyChanged(93);
        ResponseItemVM emptyResponse = new ResponseItemVM<>();
        emptyResponse.initialized = false;
        emptyResponse.notifyPropertyChanged(56);
        ratingItem.responseItem = emptyResponse;
        ratingItem.notifyPropertyChanged(301);
        ratingItem.selected = false;
        ratingItem.notifyPropertyChanged(371);
        model.ratingItem = ratingItem;
        model.notifyPropertyChanged(282);

        model.submitEnabled = false;
        model.notifyPropertyChanged(404);

        String text = "";
        if (state.bookingDetails != null && state.bookingDetails.getNotVisitedRatingDetails() != null
                && !TextUtils.isEmpty(state.bookingDetails.getNotVisitedRatingDetails().getRatingFeedbackQuestion())) {
            text = state.bookingDetails.getNotVisitedRatingDetails().getRatingFeedbackQuestion();
        }

        ArrayList<FeedbackReasons> feedbackReasonsList = null;
        if(state.bookingDetails != null && state.bookingDetails.getNotVisitedRatingDetails() != null){
            feedbackReasonsList = state.bookingDetails.getNotVisitedRatingDetails().getFeedbackReasons();
        }

        // Each FeedbackReasons becomes a CheckItemVM: title from the description, count holding
        // the reason id, flagged from isReasonTypeNormal. The listeners later pass count as the id
        // to add/removeSelectedReason. A missing or empty list gives no items and hasNoOptions
        // true.
        boolean hasNoOptions = false;
        ArrayList<CheckItemVM> checkItemVMs;
        if (!ListUtils.isEmpty(feedbackReasonsList)) {
            int size = feedbackReasonsList.size();
            checkItemVMs = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                CheckItemVM vm = new CheckItemVM();
                vm.title = feedbackReasonsList.get(i).getReasonDescription();
                vm.count = feedbackReasonsList.get(i).getReasonId();
                vm.flagged = feedbackReasonsList.get(i).isReasonTypeNormal();
                checkItemVMs.add(vm);
            }
        } else {
            checkItemVMs = new ArrayList<>(0);
            hasNoOptions = true;
        }

        // multipleSelection is false when the not-visited details are missing.
        ResponseItemVM reasonsResponse = new ResponseItemVM<>(text, checkItemVMs,
                (state.bookingDetails != null && state.bookingDetails.getNotVisitedRatingDetails() != null) ?
                        state.bookingDetails.getNotVisitedRatingDetails().getMultipleSelection(): false,
                null, hasNoOptions, null);
        // Two listeners go on the same response: NotVisitedReasonCheckListener as selectionSet and
        // RatingReasonCheckListener as checkboxGroup. Both update the same selected ids and texts.
        reasonsResponse.selectionSet = new NotVisitedReasonCheckListener(model, reasonsResponse);
        reasonsResponse.notifyPropertyChanged(70);
        reasonsResponse.checkboxGroup = new RatingReasonCheckListener(model, reasonsResponse);
        reasonsResponse.notifyPropertyChanged(185);
        reasonsResponse.initialized = false;
        reasonsResponse.notifyPropertyChanged(56);

        // The placeholder becomes the response's error text and is empty when absent.
        String errorText = "";
        if(state.bookingDetails != null && state.bookingDetails.getNotVisitedRatingDetails() != null && !TextUtils.isEmpty(state.bookingDetails.getNotVisitedRatingDetails().getFeedbackPlaceholder()))
            errorText = state.bookingDetails.getNotVisitedRatingDetails().getFeedbackPlaceholder();

        reasonsResponse.errorText = errorText;
        reasonsResponse.notifyPropertyChanged(290);
        model.reasonsResponse = reasonsResponse;
        model.notifyPropertyChanged(301);

        // submitEnabled is set false again after the reasons are built, so a newly built screen
        // starts with submit off whatever ids the repository holds.
        model.submitEnabled = false;
        model.notifyPropertyChanged(404);

        // Submission goes through RatingSubmitClickListener, which branches on selectedOption.
        model.submitClickListener = new RatingSubmitClickListener(model);
        model.notifyPropertyChanged(403);

    }


    /**
     * Submit is enabled exactly when the repository has a selected id: [] gives false and [3]
     * gives true. The star value itself is not checked.
     */
    public static void updateSubmitEnabled(RateBookingViewModel model) {
        model.submitEnabled = !ListUtils.isEmpty(model.state.selectedIds);
        model.notifyPropertyChanged(404);
    }

    /**
     * Clears both repository callbacks and the navigator, dropping references to this model and
     * the activity. Listeners that check navigator for null then do nothing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        state.unratedBookingsCallback = null;
        state.callback = null;
        navigator = null;
    }

    /**
     * Empty marker type; the listeners cast it to RateBookingActivity to use it.
     */
    public interface RateBookingNavigator {
    }

}
