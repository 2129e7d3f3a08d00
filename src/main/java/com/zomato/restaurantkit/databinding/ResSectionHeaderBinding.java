package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.SectionHeaderVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of a restaurant page section's header row (item_res_section_header): its title and its
 * disclosure button. Slot 0 observes the SectionHeaderVM.
 */
public abstract class ResSectionHeaderBinding extends ViewDataBinding {
    public final ZTextView headerTitle;
    public final ZButton actionItem;
    public SectionHeaderVM viewModel;

    protected ResSectionHeaderBinding(Object bindingComponent, View root, ZTextView headerTitle, ZButton actionItem) {
        super(bindingComponent, root, 1);
        this.headerTitle = headerTitle;
        this.actionItem = actionItem;
    }

    public abstract void setViewModel(SectionHeaderVM viewModel);

    /** The binding of an inflated item_res_section_header. */
    public static ResSectionHeaderBinding bind(View view) {
        return new ResSectionHeaderBindingImpl(null, view);
    }
}
