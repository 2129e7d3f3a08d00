/*
 * Abstract binding for a layout with four rounded images and a title text, holding those view
 * references and an ImageCollageViewModel that a subclass sets through setSnippetData; inflate
 * builds it from R.layout.snippet_image through DataBindingUtil.
 */
package com.zomato.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.ui.android.snippets.ImageCollageViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class SnippetImageBinding
  extends ViewDataBinding
{
  public static final int DEFAULT_VALUE = 0;
  public final ZRoundedImageView image1;
  public final ZRoundedImageView image2;
  public final ZRoundedImageView image3;
  public final ZRoundedImageView image4;
  public ImageCollageViewModel snippetData;
  public final ZTextView titleText;
  
  public SnippetImageBinding(Object bindingComponent, View view, ZRoundedImageView image1, ZRoundedImageView image2, ZRoundedImageView image3, ZRoundedImageView image4, ZTextView titleText)
  {
    // The 1 is the number of local fields this binding can observe.
    super(bindingComponent, view, 1);
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.titleText = titleText;
  }
  
  public abstract void setSnippetData(ImageCollageViewModel snippetData);

  /** Inflates R.layout.snippet_image and binds it. */
  public static SnippetImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    // DataBindingUtil picks the concrete binding class for the layout, so the result is a subclass
    // of this abstract type.
    return DataBindingUtil.inflate(inflater, R.layout.snippet_image, root, attachToRoot);
  }
}
