/*
 * Keeps the booking state of the seated flow and makes its network calls. loadUserSeated fetches
 * the unrated booking for orderId and, through the host's view model, switches the loading and
 * error flags and fills the view state. submitFeedback sends the seated mark with the chosen
 * reason ids, then toasts and finishes the activity without waiting for the reply. userSeated,
 * restaurant and orderId are set either by SeatedFlowViewModel's constructor from the intent
 * extras or by a successful load, and both methods read them.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.android.book.models.UnratedBookingsResponse;
import com.zomato.android.book.models.UserSeated;
import com.zomato.android.book.network.BookingService;
import com.zomato.android.book.nitro.seatedflow.network.SeatedFlowService;
import com.zomato.android.book.utils.CommonLib;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class SeatedFlowRepository extends Repository<Repository.Listener> {

    /**
     * Reason ids that submitFeedback joins into a comma list; the field is final, so the list is
     * filled in place and never replaced.
     */
    public final ArrayList<Integer> selectedReasonIds;
    /**
     * Every use casts this to SeatedFlowHostImpl to reach its viewModel; a null host skips all
     * view updates as well as the final toast and finish.
     */
    public final SeatedFlowHost host;
    public final Bundle arguments;
    public UserSeated userSeated;
    public RestaurantCompact restaurant;
    /**
     * Null until it is set from the extras or from a loaded booking; a successful load replaces it
     * with the booking's own order id.
     */
    public Integer orderId;
    /**
     * Sent only as the 1 or 0 flag of the load request; submitFeedback takes its booking source
     * from the restaurant instead.
     */
    public boolean isMedio;

    public SeatedFlowRepository(Bundle arguments, SeatedFlowHost host) {
        super();
        this.arguments = arguments;
        this.host = host;
        selectedReasonIds = new ArrayList<>();
    }

    public final void loadUserSeated() {
        final SeatedFlowHost host = this.host;
        if(host != null) {
            final SeatedFlowViewModel viewModel = ((SeatedFlowHostImpl)host).viewModel;
            // The error is hidden and loading is shown before the request is queued; the callbacks
            // below set both flags back.
            viewModel.showError = false;
            final int showErrorId = 366;
            viewModel.notifyPropertyChanged(showErrorId);
            viewModel.isLoading = true;
            final int isLoadingId = 129;
            viewModel.notifyPropertyChanged(isLoadingId);
        }
        // enqueue runs asynchronously, so this method returns before either callback runs.
        MxDiningHelper.createService(SeatedFlowService.class)
                .getUnratedBookings(orderId,  isMedio? 1: 0, NetworkUtils.getDefaultParams())
                .enqueue(new APICallback<UnratedBookingsResponse>() {
                    // Ends the loading state and shows the error, which lets RetryClickListener
                    // start another load.
                    @Override
                    public void handleError(Call<UnratedBookingsResponse> call, Throwable error) {
                        final SeatedFlowHost host = SeatedFlowRepository.this.host;
                        if (host != null) {
                            SeatedFlowViewModel viewModel = ((SeatedFlowHostImpl)host).viewModel;
                            viewModel.isLoading = false;
                            final int isLoadingId = 129;
                            viewModel.notifyPropertyChanged(isLoadingId);
                            viewModel.showError = true;
                            final int showErrorId = 366;
                            viewModel.notifyPropertyChanged(showErrorId);
                        }
                    }

                    @Override
                    public void handleSuccess(Call<UnratedBookingsResponse> call, Response<UnratedBookingsResponse> response) {
                        // A result counts only when the response is successful, has a body and
                        // that body carries a userSeated; every other case, including a body
                        // without userSeated, falls through to onFailure.
                        if(response.isSuccessful()) {
                            Object body = response.body();
                            if(body != null) {
                                UnratedBookingsResponse responses = (UnratedBookingsResponse) body;
                                if(responses.getUserSeated() != null) {
                                    UserSeated userSeated = responses.getUserSeated();
                                    SeatedFlowRepository.this.userSeated = userSeated;
                                    SeatedFlowRepository.this.restaurant = userSeated.getRestaurant();
                                    // The order id is taken from the loaded booking and replaces
                                    // the one the request was made with.
                                    SeatedFlowRepository.this.orderId = SeatedFlowRepository.this.userSeated.getOrderId();
                                    final SeatedFlowHost host = SeatedFlowRepository.this.host;
                                    if (host != null) {
                                        SeatedFlowViewModel viewModel = ((SeatedFlowHostImpl)host).viewModel;
                                        viewModel.showError = false;
                                        final int showErrorId = 366;
                                        viewModel.notifyPropertyChanged(showErrorId);
                                        viewModel.isLoading = false;
                                        final int isLoadingId = 129;
                                        viewModel.notifyPropertyChanged(isLoadingId);
                                        // The flags are updated before populateViewState rebuilds
                                        // the header, the prompt and the reason list.
                                        SeatedFlowViewModel.populateViewState(viewModel);
                                    }
                                    return;
                                }
                            }
                        }
                        // A failed response or a missing body is reported as an error
                        onFailure(call, new Throwable());
                    }
                });
    }

    /**
     * Sends the seated mark for orderId and closes the screen at once; success false, which comes
     * from the cancel button, also sends showMessage as true and toasts the seated message.
     */
    public final void submitFeedback(final boolean success) {
        final RestaurantCompact restaurant = SeatedFlowRepository.this.restaurant;
        // A missing restaurant counts as not medio, so the source below becomes "zmezzo".
        final boolean isMedio = restaurant != null ? restaurant.isMedioSupport() : false;
        final boolean showMessage = !success;
        final ArrayList<Integer> selectedReasonIds = SeatedFlowRepository.this.selectedReasonIds;
        final String reasonIds;
        // Example: ids [3, null, 7] become "3,,7", and a null or empty list sends an empty string.
        if (!ListUtils.isNullOrEmpty(selectedReasonIds)) {
            // Comma-separated list of the selected reason ids
            StringBuilder builder = new StringBuilder();
            String separator = "";
            for (Integer reasonId : selectedReasonIds) {
                builder.append(separator);
                builder.append(reasonId != null ? reasonId.toString() : "");
                separator = ",";
            }
            reasonIds = builder.toString();
        } else {
            reasonIds = "";
        }
        final String bookingSource = isMedio ? "medio" : "zmezzo";
        // The user id comes from the stored "uid" preference, defaults to 0 and is sent as text.
        final String userId = String.valueOf(BasePreferencesManager.getInt("uid", 0));
        // NoOpBookingCallback ignores the reply, so the screen closes below whether or not the
        // mark succeeds.
        MxDiningHelper.createService(BookingService.class)
                .markSeated(bookingSource, String.valueOf(orderId), userId, reasonIds, String.valueOf(showMessage), null, CommonLib.getCommonParams())
                .enqueue(new NoOpBookingCallback());
        final SeatedFlowHost host = SeatedFlowRepository.this.host;
        String message = "";
        if (host != null) {
            SeatedFlowViewModel viewModel = ((SeatedFlowHostImpl)host).viewModel;
            UserSeated userSeated = SeatedFlowRepository.this.userSeated;
            // Without a seated message the toast text stays empty.
            if (userSeated != null && !TextUtils.isEmpty(userSeated.getSeatedMessage())) {
                message = SeatedFlowRepository.this.userSeated.getSeatedMessage();
            }

            SeatedFlowViewModel.SeatedFlowNavigator navigator = viewModel.navigator;
            if(navigator != null) {
                // Assumes the navigator is a SeatedFlowActivity.Navigator; a navigator of any
                // other type throws ClassCastException here.
                SeatedFlowActivity.Navigator activitynav = (SeatedFlowActivity.Navigator)navigator;
                Activity activity = activitynav.activity;
                if (showMessage) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                // The activity finishes on both answers, so each submit ends the flow.
                activity.finish();
            }
        }
    }

    public interface SeatedFlowHost {

    }
}
