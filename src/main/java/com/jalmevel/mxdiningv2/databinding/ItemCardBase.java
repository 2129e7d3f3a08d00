/*
 * Holds typed references to the image, separator, title and subtitle views of list_country_view
 * and inflates that layout through DataBindingUtil; ItemCardBinding in this package supplies the
 * views through this constructor.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ItemCardBase extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its local field count, so no observable fields are tracked.
     */
    public static final int defaultBindingId = 0;

    public final ZRoundedImageView image;
    public final ZSeparator separator;
    public final ZTextView titleText;
    public final ZTextView subtitleText;
  public ItemCardBase(Object _bindingComponent, View _root, ZRoundedImageView image, ZSeparator separator, ZTextView titleText, ZTextView subtitleText
) {
    super(_bindingComponent, _root, defaultBindingId);
    this.image = image;
    this.separator = separator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** Inflates {@code list_country_view}; its views are bound through the app's DataBinderMapperImpl. */
  public static ItemCardBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is cast to ItemCardBase on return; a binding of another type for this layout
    // throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.list_country_view, root, attachToRoot);
  }
}
