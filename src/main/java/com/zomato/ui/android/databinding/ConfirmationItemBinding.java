/*
 * Abstract data-binding base for a confirmation item. It keeps the bound ConfirmationItemVM in a
 * public field, reserves one observed-field slot in ViewDataBinding, and leaves setViewModel to
 * the concrete binding.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;

public abstract class ConfirmationItemBinding extends ViewDataBinding {
    public ConfirmationItemVM viewModel;

    public ConfirmationItemBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(ConfirmationItemVM confirmationItemVM);
}
