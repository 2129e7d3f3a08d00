/*
 * Holds typed references to the error text, two loader buttons, the list and the no-content view
 * of the fragment_tr_config layout, and inflates that layout through DataBindingUtil.
 * ErrorSubmitBinding in this package extends it and supplies each view to this constructor.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public abstract class ErrorSubmitBase extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its local field count; zero means no observable fields are
     * watched.
     */
    public static final int defaultBindingId = 0;

    public final ZTextView errorText;
    public final ZButtonWithLoader rejectButton;
    public final ZTouchInterceptRecyclerView recyclerView;
    public final ZButtonWithLoader submitButton;
    public final NoContentView noContentView;
  public ErrorSubmitBase(Object _bindingComponent, View _root, ZTextView errorText, ZButtonWithLoader rejectButton, ZTouchInterceptRecyclerView recyclerView, ZButtonWithLoader submitButton, NoContentView noContentView
) {
    super(_bindingComponent, _root, defaultBindingId);
    this.errorText = errorText;
    this.rejectButton = rejectButton;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.noContentView = noContentView;
  }

  /** Inflates {@code fragment_tr_config}; its views are bound through the app's DataBinderMapperImpl. */
  public static ErrorSubmitBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is cast to ErrorSubmitBase on return, so a binding of another type for this
    // layout throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tr_config, root, attachToRoot);
  }
}
