/*
 * Declares a binding base class that holds a public NitroTextViewRvWrapperVM, with an abstract
 * setVm for subclasses to fill.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM;

public abstract class NitroTextViewRvWrapperBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public NitroTextViewRvWrapperVM vm;

    static {
        DEFAULT_VALUE = 0;
    }

    public NitroTextViewRvWrapperBinding(View decorView, Object component) {
        // The arguments are reordered into ViewDataBinding's order, component first, and 1 is the
        // count of observed local fields.
        super(component, decorView, 1);
    }

    public abstract void setVm(NitroTextViewRvWrapperVM vm);
}
