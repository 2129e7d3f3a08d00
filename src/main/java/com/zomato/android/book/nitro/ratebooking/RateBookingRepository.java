/*
 * Holds the state of the rate-booking screen and makes its two network calls. loadBookingDetails
 * reads the launch Bundle, then either builds the content at once or fetches the unrated booking,
 * with UnratedBookingsCallback storing the result back into a repository. submitRating turns the
 * chosen reason ids, stars and comment into a rating request, enqueues it with RateSubmitCallback,
 * and logs a Jumbo event. selectedIds and selectedTexts are created empty here, and submitRating
 * reads only selectedIds.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.commonskit.MxDiningHelper;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.book.models.RateRestaurantRequest;
import com.zomato.android.book.models.UnratedBookingDetails;
import com.zomato.android.book.network.BookingService;
import com.zomato.android.book.nitro.seatedflow.network.SeatedFlowService;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.Iterator;

public final class RateBookingRepository extends Repository<Repository.Listener> {
    public final Bundle arguments;
    public UnratedBookingDetails bookingDetails;
    /**
     * Set from the constructor's RateBookingViewModelCallback; code here casts it back to that
     * type.
     */
    public RepositoryCallback callback;
    public UnratedBookingsCallback unratedBookingsCallback;
    public boolean isMedio;
    public int orderId;
    public RestaurantCompact restaurant;
    public boolean showFirstPopup;
    public final ArrayList<Integer> selectedIds;
    public final ArrayList<String> selectedTexts;

    public interface RepositoryCallback {
    }

    public RateBookingRepository(Bundle bundle, RateBookingViewModelCallback rateBookingViewModelCallback) {
        this.arguments = bundle;
        this.callback = rateBookingViewModelCallback;
        this.selectedIds = new ArrayList<>();
        this.selectedTexts = new ArrayList<>();
    }

    /**
     * Does nothing unless bookingDetails and restaurant are both set.
     */
    public final void submitRating(int rating, String comment, boolean userVisited) {
        if (this.bookingDetails != null) {
            RestaurantCompact restaurantCompact = this.restaurant;
            if (restaurantCompact != null) {
                String source;
                // Mezzo is used only when the restaurant supports Mezzo but not Medio
                boolean useMedio = true;
                // Example: Mezzo and Medio both supported gives Medio; Mezzo only gives Mezzo;
                // neither gives Medio.
                if (restaurantCompact.isMezzoSupport() && !this.restaurant.isMedioSupport()) {
                    useMedio = false;
                }
                // Selected reason ids, comma-separated
                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<Integer> arrayList = this.selectedIds;
                // Joins ids with commas and no trailing separator: [4, 9, 12] becomes "4,9,12",
                // and an empty list leaves an empty string.
                if (!ListUtils.isEmpty(arrayList)) {
                    Iterator<Integer> it = arrayList.iterator();
                    boolean appended = false;
                    while (it.hasNext()) {
                        Integer num = it.next();
                        if (appended) {
                            stringBuilder.append(",");
                            int intValue = num.intValue();
                            stringBuilder.append(intValue);
                        } else {
                            int intValue = num.intValue();
                            stringBuilder.append(intValue);
                            appended = true;
                        }
                    }
                }
                // Null or empty comments are sent as an empty string.
                if (TextUtils.isEmpty(comment)) {
                    comment = "";
                }
                RateRestaurantRequest rateRestaurantRequest = new RateRestaurantRequest();
                rateRestaurantRequest.orderId = this.bookingDetails.getOrderId();
                rateRestaurantRequest.isMedio = useMedio;
                rateRestaurantRequest.rating = String.valueOf(rating);
                rateRestaurantRequest.tagIds = stringBuilder.toString();
                rateRestaurantRequest.comment = comment;
                rateRestaurantRequest.userVisited = userVisited;
                // The path segment is medio or zmezzo and userVisited goes as 1 or 0; the call is
                // asynchronous, and RateSubmitCallback closes the screen on success.
                MxDiningHelper.createService(BookingService.class).rateBooking(rateRestaurantRequest.isMedio ? "medio" : "zmezzo", rateRestaurantRequest.orderId, userVisited ? "1" : "0", rateRestaurantRequest.rating, rateRestaurantRequest.tagIds, rateRestaurantRequest.comment, NetworkUtils.getDefaultParams()).enqueue(new RateSubmitCallback(this));
                String restaurantId = String.valueOf(this.restaurant.getId());
                String orderId = this.bookingDetails.getOrderId();
                String selectedIdsText = stringBuilder.toString();
                if (useMedio) {
                    source = "Medio";
                } else {
                    source = "Mezzo";
                }
                // The analytics event is sent right after enqueueing, before the rating call has
                // any result, so it is logged whatever the request's outcome.
                JumboTables.JumboEventBuilder jumboEventBuilder = new JumboTables.JumboEventBuilder();
                jumboEventBuilder.tableName = "tableRes";
                jumboEventBuilder.eventName = "book_rating_submit";
                jumboEventBuilder.firstValue = orderId;
                jumboEventBuilder.secondValue = restaurantId;
                jumboEventBuilder.thirdValue = selectedIdsText;
                jumboEventBuilder.fourthValue = source;
                Jumbo.sendEvent(jumboEventBuilder.build(), "");
            }
        }
    }

    /**
     * Without arguments nothing is loaded and no callback runs.
     */
    public final void loadBookingDetails() {
        Bundle bundle = this.arguments;
        if (bundle != null) {
            // A serialized booking takes precedence, and restaurant comes from it.
            this.bookingDetails = (UnratedBookingDetails) bundle.getSerializable("booking_details");
            this.showFirstPopup = bundle.getBoolean("show_first_popup");
            if (this.bookingDetails != null) {
                this.restaurant = this.bookingDetails.getRestaurant();
            } else {
                // Without a booking, order_id and is_medio identify the booking to fetch, and
                // show_first_popup is replaced by the negation of user_visited: user_visited true
                // gives false.
                this.orderId = bundle.getInt("order_id");
                this.isMedio = bundle.getBoolean("is_medio");
                this.showFirstPopup = !bundle.getBoolean("user_visited");
            }
            RepositoryCallback repositoryCallback = this.callback;
            if (repositoryCallback != null) {
                RateBookingViewModel rateBookingViewModel = ((RateBookingViewModelCallback) repositoryCallback).viewModel;
                // The check and the request read the repository held in the view model's state
                // field.
                if (rateBookingViewModel.state.bookingDetails != null) {
                    RateBookingViewModel.buildContent(rateBookingViewModel);
                    return;
                }
                RepositoryCallback stateCallback = rateBookingViewModel.state.callback;
                if (stateCallback != null) {
                    RateBookingViewModel stateViewModel = ((RateBookingViewModelCallback) stateCallback).viewModel;
                    // Before fetching, isBusy is cleared and hasPendingChanges set, each followed
                    // by a property-change notification to bound views.
                    stateViewModel.isBusy = false;
                    stateViewModel.notifyPropertyChanged(366);
                    stateViewModel.hasPendingChanges = true;
                    stateViewModel.notifyPropertyChanged(129);
                }
                unratedBookingsCallback = new UnratedBookingsCallback(rateBookingViewModel.state);
                // isMedio is sent as 1 or 0; UnratedBookingsCallback later fills bookingDetails
                // and restaurant and builds the content.
                MxDiningHelper.createService(SeatedFlowService.class).getUnratedBookings(rateBookingViewModel.state.orderId, rateBookingViewModel.state.isMedio ? 1 : 0, NetworkUtils.getDefaultParams()).enqueue(unratedBookingsCallback);
            }
        }
    }
}
