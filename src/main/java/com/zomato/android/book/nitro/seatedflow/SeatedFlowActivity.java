/*
 * Hosts the seated feedback screen: it inflates the data-bound layout, builds a
 * SeatedFlowViewModel from the launching intent's extras with a Navigator that points back to this
 * activity, and binds the two in setupViews. The view model, the repository and the listeners
 * reach the activity through that Navigator to show toasts, start the summary, add the reason form
 * or finish.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.fragments.SeatedBookFragment;
import com.zomato.android.book.models.UserSeated;
import com.zomato.android.book.databinding.ActivitySeatedFlowBinding;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class SeatedFlowActivity extends ViewModelActivity {
    public static final int DEFAULT_STATE = 0;
    public ActivitySeatedFlowBinding binding;
    public SeatedFlowViewModel viewModel;

    @Override
    public final ViewDataBinding inflateBinding() {
        ActivitySeatedFlowBinding activitySeatedFlowBinding =
                 (ActivitySeatedFlowBinding) DataBindingUtil.setContentView(this, R.layout.activity_seated_flow);
       binding = activitySeatedFlowBinding;
        return activitySeatedFlowBinding;
    }

    @Override
    public final ViewModel createViewModel(Bundle bundle) {
        Bundle extras;
        // A missing intent gives null extras, and the view model then neither shows nor loads
        // anything.
        if(getIntent() != null) {
            extras = getIntent().getExtras();
        } else {
            extras = null;
        }
        SeatedFlowViewModel seatedFlowViewModel = new SeatedFlowViewModel(extras, new Navigator(this));
        viewModel = seatedFlowViewModel;
        return seatedFlowViewModel;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The toolbar gets the chat support string together with a ChatSupportClickListener for
        // this activity.
        setUpToolbar("", ResourceUtils.getString(R.string.book_chat_support), new ChatSupportClickListener(this), null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void setupViews() {
        // Needs binding and viewModel from inflateBinding and createViewModel; either field is
        // null until those have run.
        binding.setViewModel(viewModel);
    }

    /** Opens the seated fragment's form of reasons over the page; back closes it. */
    public final void showSeatedReasons(UserSeated userSeated) {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SeatedBookFragment.newInstance(userSeated, true))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Other classes cast SeatedFlowViewModel's navigator to this type to reach the activity, so a
     * navigator of any other type would fail those casts.
     */
    public static final class Navigator implements SeatedFlowViewModel.SeatedFlowNavigator {
        public final SeatedFlowActivity activity;

        Navigator(SeatedFlowActivity activity) {
            this.activity = activity;
        }
    }
}
