/*
 * Screen for rating a booking, built on ViewModelActivity: it inflates a data-binding layout,
 * creates a RateBookingViewModel from the launching intent's extras and binds the two together. It
 * also serves as the view model's navigator and adds a toolbar chat-support action.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.databinding.RateBookingBinding;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class RateBookingActivity extends ViewModelActivity implements RateBookingViewModel.RateBookingNavigator {
    public RateBookingBinding binding;
    public RateBookingViewModel viewModel;

    @Override
    public final ViewDataBinding inflateBinding() {
        this.binding = (RateBookingBinding) DataBindingUtil.setContentView(this, R.layout.activity_rate_booking);
        return this.binding;
    }

    @Override
    public final ViewModel createViewModel(Bundle bundle) {
        Bundle extras;
        // Without an intent, the view model gets null extras.
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        } else {
            extras = null;
        }
        this.viewModel = new RateBookingViewModel(extras, this);
        return this.viewModel;
    }

    @Override
    public final void setupViews() {
        // Reads both binding and viewModel, so inflateBinding and createViewModel must have run
        // first.
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The view model is told after the base class has finished its teardown.
        this.viewModel.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUpToolbar("", ResourceUtils.getString(R.string.book_chat_support), new ChatSupportClickListener(this), null, null);
    }
}
