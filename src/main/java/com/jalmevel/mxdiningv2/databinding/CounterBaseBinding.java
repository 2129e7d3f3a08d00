/*
 * Declares the stepper layout's views and inflates that layout through DataBindingUtil. The views
 * are a count label between decrease and increase labels, inside a ConstraintLayout root.
 * CounterBinding fills these fields from its mapped view array.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class CounterBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final ZTextView countText;
    public final ZTextView decreaseText;
    public final ZTextView increaseText;
    public final ConstraintLayout rootLayout;

    public CounterBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3) {
        // Zero tells ViewDataBinding to allocate no field-change listeners for this binding.
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        // The three text views arrive as count, decrease, increase, which is not the order of
        // their slot numbers in CounterBinding.
        this.countText = zTextView;
        this.decreaseText = zTextView2;
        this.increaseText = zTextView3;
    }

  /** Inflates {@code layout_dmx_stepper_snippet_type_1}; its views are bound through the app's DataBinderMapperImpl. */
  public static CounterBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_dmx_stepper_snippet_type_1, root, attachToRoot);
  }
}
