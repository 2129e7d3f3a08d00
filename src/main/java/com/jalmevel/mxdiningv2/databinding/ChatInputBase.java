/*
 * Holds typed references to the views of the fragment_review_reply layout and inflates that layout
 * through DataBindingUtil. ChatInputBinding in this package extends it, resolves each view from
 * the mapped view array and passes them to this constructor, which stores them in final fields.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public abstract class ChatInputBase extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its local field count, so zero means no observable fields are
     * tracked.
     */
    public static final int defaultBindingId = 0;

    /**
     * ChatInputBinding sets this to the view with id editTextBackground, not to the layout root.
     */
    public final FrameLayout rootLayout;
    public final RatingHeaderBinding ratingHeader;
    public final NoContentView noContentView;
    public final ZTouchInterceptRecyclerView recyclerView;
    public final FrameLayout sendIconFrame;
    public final AppCompatEditText editText;
  public ChatInputBase(Object _bindingComponent, View _root, FrameLayout rootLayout, RatingHeaderBinding ratingHeader, NoContentView noContentView, ZTouchInterceptRecyclerView recyclerView, FrameLayout sendIconFrame, AppCompatEditText editText
) {
    super(_bindingComponent, _root, defaultBindingId);
    this.rootLayout = rootLayout;
    this.ratingHeader = ratingHeader;
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
    this.sendIconFrame = sendIconFrame;
    this.editText = editText;
  }

  /** Inflates {@code fragment_review_reply}; its views are bound through the app's DataBinderMapperImpl. */
  public static ChatInputBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to ChatInputBase on return, so a binding of another type for this
    // layout would throw ClassCastException here.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_review_reply, root, attachToRoot);
  }
}
