/*
 * Shows one booking's summary and carries out the actions chosen on it. createViewModel builds a
 * BookingSummaryViewModel from the launch extras and places its image-text snippet into a
 * container that stays hidden until a snippet arrives. onCreate sets up a toolbar with chat
 * support and back, finds that container and gets a BookingViewModel for cancellations.
 * onActivityResult turns the cancellation popup's result into a CancelBookingRequest sent through
 * BookingViewModel. onRequestPermissionsResult calls the restaurant once permission is granted.
 */
package com.zomato.android.book.nitro.summary.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.databinding.NitroBookingSummaryBinding;
import com.zomato.android.book.models.CancelBookingRequest;
import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.android.book.viewmodels.ZBookingViewModelFactory;
import com.zomato.android.zcommons.permissions.PermissionDialogHelper;
import com.zomato.android.zcommons.permissions.PermissionRequest;
import com.zomato.android.zcommons.zcaller.PhoneCaller;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13;

public class NitroBookingSummaryActivity extends ViewModelActivity {
    /** What the summary's view model tells its screen through: the screen itself. */
    public static final class BookingSummaryActivityListener implements BookingSummaryViewModel.BookingSummaryListener {
        /**
         * Holds the screen so the view model's callbacks can reach it.
         */
        public final NitroBookingSummaryActivity activity;

        public BookingSummaryActivityListener(NitroBookingSummaryActivity activity) {
            this.activity = activity;
        }
    }

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in createViewModel; the adapter and click listeners read its repository for the
     * restaurant and booking data.
     */
    public BookingSummaryViewModel viewModel;
    /**
     * Handles cancellation requests; set at the end of onCreate.
     */
    public BookingViewModel bookingViewModel;
    public NitroBookingSummaryBinding binding;
    public LinearLayout containerLayout;

    @Override
    public final ViewDataBinding inflateBinding() {
        // binding must be set before onCreate looks up the container, which reads
        // binding.getRoot().
        binding = (NitroBookingSummaryBinding) DataBindingUtil.setContentView(this, R.layout.nitro_booking_summary);
        return binding;
    }

    @Override
    public final ViewModel createViewModel(final Bundle bundle) {
        // The launch intent's extras seed the view model, and the listener gives it a way back to
        // this screen.
        viewModel = new BookingSummaryViewModel(getIntent()
                .getExtras(), new BookingSummaryActivityListener(this));
        // The booking's snippet shows in the container, which starts hidden; a tap opens its deep
        // link.
        viewModel.imageTextSnippetLiveData.observe(this, snippet -> {
            ZImageTextSnippetType13 snippetView = new ZImageTextSnippetType13(this);
            snippetView.setData(snippet);
            snippetView.setOnClickListener(new DeeplinkClickListener(this, snippet));
            // Clearing first keeps only the latest snippet when the live data emits more than
            // once.
            containerLayout.removeAllViews();
            containerLayout.addView(snippetView);
            containerLayout.setVisibility(View.VISIBLE);
        });
        return viewModel;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar's chat support action goes through ChatClickListener, and its back action
        // behaves like the system back.
        setUpToolbar("", ResourceUtils.getString(R.string.book_chat_support),
                new ChatClickListener(this), new View.OnClickListener() {
                    @Override
                    public final void onClick(final View v) {
                        onBackPressed();
                    }
                }, null);
        containerLayout = (LinearLayout) binding.getRoot().findViewById(R.id.container_layout);
        // Hidden until the snippet observer adds a view and shows it.
        containerLayout.setVisibility(View.GONE);

        // Built through ZBookingViewModelFactory and scoped to this activity, so the same instance
        // serves every cancellation result while the screen lives.
        bookingViewModel = new ViewModelProvider(this,
                new ZBookingViewModelFactory()).get(BookingViewModel.class);
    }

    @Override
    public final void setupViews() {
        binding.setViewModel(viewModel);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, @NonNull final String[]
            permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 6 is handled: on a grant the restaurant is dialled, and on a denial
        // the permission dialog is shown for the first permission.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Assumes the repository and its restaurant are non-null, unlike onActivityResult,
                // which checks them.
                String phoneNumber = viewModel.repository.restaurant.getPhone();
                int resId = viewModel.repository.restaurant.getId();
                PhoneCaller phoneCaller = new PhoneCaller(this, phoneNumber, resId);
                phoneCaller.dial();
            } else if (permissions.length > 0) {
                PermissionDialogHelper.showPermissionDialog(new PermissionRequest(permissions[0], this),
                        this,
                        requestCode,
                        null);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 44 is the cancellation popup started from SummaryOptionsAdapter; a null result
            // intent sends no request.
            case 44:
                if (data == null)
                    return;

                String orderId = "";
                if (data.hasExtra("order_id"))
                    orderId = data.getStringExtra("order_id");

                // Missing extras fall back to an empty order id, empty reason fields and a medio
                // flag of true.
                boolean isMedio = true;
                if (data.hasExtra("is_medio_support"))
                    isMedio = data.getBooleanExtra("is_medio_support", true);

                String reasonId = "";
                if (data.hasExtra("reason_id"))
                    reasonId = data.getStringExtra("reason_id");

                String reasonText = "";
                if (data.hasExtra("reason_text"))
                    reasonText = data.getStringExtra("reason_text");

                // The restaurant id is sent as text and stays empty when no restaurant is loaded.
                String resId = "";
                if (viewModel != null && viewModel.repository != null && viewModel.repository.restaurant != null)
                    resId = String.valueOf(viewModel.repository.restaurant.getId());

                CancelBookingRequest request = new CancelBookingRequest();
                request.orderId = orderId;
                request.reasonId = reasonId;
                request.reasonText = reasonText;
                request.isMedioSupport = isMedio;
                request.resId = resId;

                bookingViewModel.cancelBooking(request);
                // Old observers are dropped before a new one is added, so a second cancellation
                // does not leave two CancelBookingObservers answering the same result.
                bookingViewModel.getCancelBookingResult().removeObservers(this);
                bookingViewModel.getCancelBookingResult().observe(this, new CancelBookingObserver(this, request));
                break;
        }
    }

    /**
     * Picks the toast text by connectivity: with no network it shows the no-internet message,
     * otherwise a generic try-again message.
     */
    public static void showNetworkError(NitroBookingSummaryActivity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.emptycases_no_internet), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
