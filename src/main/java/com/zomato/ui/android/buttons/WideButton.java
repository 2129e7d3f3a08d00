/*
 * Inflates the wide-button layout into this frame with data binding and attaches one view model
 * that lives as long as the view. setData swaps the model's data and rebinds right away.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.databinding.WideButtonBinding2;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * A full-width button with an icon, a title and a subtitle, in its own colours or the defaults.
 */
public class WideButton extends FrameLayout {
    public final WideButtonViewModel viewModel = new WideButtonViewModel();
    public final WideButtonBinding2 binding;

    public WideButton(Context context) {
        this(context, null);
    }

    public WideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated layout becomes this frame's child. The model is
        // set at once so the binding has one before any setData call.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_wide_button, this, true);
        binding.setViewModel(viewModel);
    }

    /** Shows data; null shows an empty button. */
    public void setData(ButtonData data) {
        // A null becomes an empty ButtonData, so data is never null. executePendingBindings
        // applies the new values now instead of on the next frame.
        viewModel.data = data == null ? new ButtonData() : data;
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    public static class ButtonData {
        public String title;
        public String subtitle;
        public String iconText;
        public boolean useCustomColors;
        public int titleColor;
        public int subtitleColor;
        public int iconColor;
    }

    public static class WideButtonViewModel extends ViewModel {
        public ButtonData data = new ButtonData();
        /**
         * Opaque white, in ARGB.
         */
        public int defaultTextColor = 0xFFFFFFFF;
        public int defaultIconColor = 0xFFFFFFFF;
    }
}
