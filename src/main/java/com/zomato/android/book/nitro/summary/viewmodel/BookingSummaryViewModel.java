/*
 * Holds the state bound by the booking summary screen and starts loading it when it is created.
 * The constructor wires a retry listener, creates the repository with a
 * BookingSummaryRepositoryCallback that fills this object's fields, and sets up two section
 * headers. It then either uses a booking passed in the bundle or asks the repository to fetch one
 * by order id. onDestroy detaches the listener and callback and stops polling and any pending
 * details request, so late results are not applied to a dead screen.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.asyncs.GetBookingDetails;
import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13;

import java.util.Timer;

import retrofit2.Call;

public final class BookingSummaryViewModel extends ViewModel {
    /**
     * Shared with the callback and with every click listener; all of them read the booking and
     * restaurant from it.
     */
    public final BookingSummaryRepository repository;
    public BaseTimeLineVM requestStatusTimeLine;
    public BaseTimeLineVM statusTimeLine;
    public String partySize;
    public String dinerName;
    public String dinerPhone;
    public String address;
    public String phoneList;
    public String bookingDateTime;
    public String notes;
    public String bookingPreferences;
    public String messageFromRestaurant;
    public String shareButtonText;
    public String mapImageUrl;
    public SectionHeaderRvVM summaryHeaderVM;
    public SectionHeaderRvVM detailsHeaderVM;
    public String bookingProviderImage;
    public String occasionTags;
    /**
     * Both flags start false. setProgressVisible and the callback change them, and onLoading
     * clears showError before a load.
     */
    public boolean showProgress = false;
    public boolean showError = false;

    public PageHeaderViewModel pageHeader;
    public MapDataViewModel mapViewModel;
    /**
     * Receives the first image-text snippet item posted by the callback during onDataLoaded.
     */
    public final MutableLiveData<ImageTextSnippetDataType13> imageTextSnippetLiveData = new MutableLiveData<>();
    public View.OnClickListener retryClickListener;
    public View.OnClickListener shareClickListener;

    public interface BookingSummaryListener {
    }

    /**
     * Null after onDestroy. Every click listener checks for null first and then casts it to
     * NitroBookingSummaryActivity.BookingSummaryActivityListener, so a non-null listener must be
     * of that type.
     */
    public BookingSummaryListener listener;

    public BookingSummaryViewModel(final Bundle bundle, BookingSummaryListener bookingSummaryListener) {
        listener = bookingSummaryListener;

        // The retry handler reads the repository field only when tapped, which is why it can be
        // created before that field is assigned below.
        retryClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                repository.fetchBookingDetails();
            }
        };
        notifyPropertyChanged(224);

        // The callback gets this object, and it reads repository from it, so it must not be
        // invoked before this assignment completes.
        repository = new BookingSummaryRepository(bundle, new BookingSummaryRepositoryCallback(this));

        // The two headers are set up before any load starts, so they exist when the direct
        // add-booking path builds the summary inside this constructor.
        detailsHeaderVM = new SectionHeaderRvVM();
        SectionHeaderRvData headerData = new SectionHeaderRvData();
        headerData.setTitle(ResourceUtils.getString(R.string.book_res_details));
        headerData.setShowSeparator(false);
        detailsHeaderVM.item = headerData;
        detailsHeaderVM.notifyChange();
        notifyPropertyChanged(10);

        summaryHeaderVM = new SectionHeaderRvVM();
        SectionHeaderRvData summaryData = new SectionHeaderRvData();
        summaryData.setTitle(ResourceUtils.getString(R.string.title_activity_booking_summary));
        summaryData.setShowSeparator(true);
        summaryHeaderVM.item = summaryData;
        summaryHeaderVM.notifyChange();
        notifyPropertyChanged(25);

        // Use the booking passed from the add-booking flow, otherwise load it by order id
        Bundle arguments = repository.bundle;
        // With no bundle, or with neither an AddBooking source carrying a response nor an order
        // id, nothing is loaded and the data fields stay null.
        if (arguments != null) {
            if (!TextUtils.isEmpty(arguments.getString("source")) && "AddBooking".equals(repository.bundle.getString("source"))) {
                if (repository.bundle.getSerializable("response") != null) {
                    AddBookingResponse response = (AddBookingResponse) repository.bundle.getSerializable("response");
                    if (response != null && response.getBookingDetails() != null) {
                        BookingDetails bookingDetails = response.getBookingDetails();
                        repository.bookingDetails = bookingDetails;
                        repository.orderId = bookingDetails.getOrderId();
                        repository.restaurant = repository.bookingDetails.getRestaurant();
                        // No request is made here, so the callback is called directly and the
                        // summary is built inside the constructor. onLoading never runs on
                        // this path, so progress stays hidden.
                        repository.updatePolling();
                        Repository.Listener callback = repository.getCallback();
                        if (callback != null) {
                            callback.onDataLoaded();
                        }
                    }
                }
            } else if (repository.bundle.getString("order_id") != null) {
                // The order id and booking source are taken from the bundle before the fetch, and
                // the result comes back through the callback.
                repository.orderId = repository.bundle.getString("order_id");
                repository.bookingSource = repository.bundle.getString("booking_source");
                repository.fetchBookingDetails();
            }
        }
    }

    /**
     * Sets the progress flag and notifies bound views of the change.
     */
    public final void setProgressVisible(boolean isLoading) {
        showProgress = isLoading;
        notifyPropertyChanged(129);
    }

    @Override
    public final void onDestroy() {
        // Dropping the listener makes every click handler a no-op from here on.
        super.onDestroy();
        listener = null;
        BookingSummaryRepository repository = this.repository;
        // The callback is detached first, so a result that arrives during teardown is not passed
        // to this view model.
        repository.setCallback(null);
        // The polling timer is cancelled, its queue purged and the field cleared, so polling
        // cannot resume on this repository.
        Timer timer = repository.pollingTimer;
        if (timer != null) {
            timer.cancel();
            repository.pollingTimer.purge();
            repository.pollingTimer = null;
        }
        if (repository.pollingTask != null) {
            repository.pollingTask = null;
        }
        GetBookingDetails bookingDetailsRequest = repository.detailsRequest;
        // The in-flight details request loses its callback, and its Retrofit call, if any, is
        // cancelled.
        if (bookingDetailsRequest != null) {
            bookingDetailsRequest.callback = null;
            Call<BookingDetails.ResponseContainer> call = bookingDetailsRequest.call;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
