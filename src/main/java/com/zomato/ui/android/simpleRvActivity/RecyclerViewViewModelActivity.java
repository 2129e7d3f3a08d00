/*
 * Hosts a NitroOverlayRecyclerViewViewModel in a screen inflated through data binding, sets up a
 * toolbar on create and hands the view model to the layout binding.
 */
package com.zomato.ui.android.simpleRvActivity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.databinding.SimpleRvBinding;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;

public abstract class RecyclerViewViewModelActivity<T extends NitroOverlayRecyclerViewViewModel> extends AeroBarViewModelActivity<ViewDataBinding, T> {
    public SimpleRvBinding binding;

    @Override
    public final ViewDataBinding createBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nitro_recycler_view);
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is only assigned in createBinding, so this line relies on that having run during
        // super.onCreate; otherwise binding is null here.
        setupToolbar(binding.toolbar, "", true);
    }

    @Override
    public final void bindViewModel() {
        binding.setSimpleRvItem(viewModel);
    }
}
