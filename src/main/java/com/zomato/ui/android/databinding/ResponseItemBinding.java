/*
 * Abstract data-binding base that holds a comment edit text and the current ResponseItemVM,
 * leaving setResponseItem to a subclass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public abstract class ResponseItemBinding extends ViewDataBinding {
    public static final int viewIndex = 0;
    public final ZEditTextFinal commentEditText;
    public ResponseItemVM viewModel;

    public abstract void setResponseItem(ResponseItemVM responseItemVM);

    public ResponseItemBinding(Object _bindingComponent, View _root, ZEditTextFinal commentEditText) {
        // One observable slot is reserved for the subclass's registrations.
        super(_bindingComponent, _root, 1);
        this.commentEditText = commentEditText;
    }
}
