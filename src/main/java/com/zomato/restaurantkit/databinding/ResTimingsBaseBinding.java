/*
 * Shared shape of the opening hours binding: an icon, two titled containers of timing rows, two
 * separators and the view model field. The concrete ResTimingsBinding fills these from the view
 * model and supplies setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResOpeningHoursViewModel;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ResTimingsBaseBinding extends ViewDataBinding {
    public final ZIconFontTextView icon;
    /**
     * Set only through setViewModel, which also registers it for change callbacks.
     */
    public ResOpeningHoursViewModel viewModel;
    public final ZTextView titleView;
    public final LinearLayout firstContainer;
    public final ZTextView subtitleView;
    public final LinearLayout secondContainer;
    public final ZSeparator topSeparator;
    public final ZSeparator bottomSeparator;

    public ResTimingsBaseBinding(Object bindingComponent, View view, ZIconFontTextView zIconFontTextView, ZTextView zTextView, LinearLayout linearLayout, ZTextView zTextView2, LinearLayout linearLayout2, ZSeparator zSeparator, ZSeparator zSeparator2) {
        // One observable slot is reserved, and the subclass registers the view model in slot 0.
        super(bindingComponent, view, 1);
        this.icon = zIconFontTextView;
        this.titleView = zTextView;
        this.firstContainer = linearLayout;
        this.subtitleView = zTextView2;
        this.secondContainer = linearLayout2;
        this.topSeparator = zSeparator;
        this.bottomSeparator = zSeparator2;
    }

    public abstract void setViewModel(ResOpeningHoursViewModel vm);
}
