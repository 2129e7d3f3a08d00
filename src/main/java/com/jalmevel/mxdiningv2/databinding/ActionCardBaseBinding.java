/*
 * Holds typed references to the views of an action card layout, so callers reach each view through
 * a field instead of a lookup. A concrete subclass finds each view in the inflated tree and passes
 * it to the constructor, which only stores it in a final field. inflate hands the work to
 * DataBindingUtil, which builds the binding registered for that layout and returns it as this
 * type. There are no binding variables, so these fields are the whole public surface of a card.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ActionCardBaseBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the count of observed local fields; zero means no observable
     * values are tracked, so no field change can trigger a rebind.
     */
    public static final int DEFAULT_INDEX = 0;
    public final LinearLayout bottomButtonContainer;
    public final LinearLayout bottomContainer;
    public final ZButton leftButton;
    public final LinearLayout middleContainer;
    public final ZTextView middleContainerSubtitle1;
    public final ZTextView middleContainerSubtitle2;
    public final ZTextView middleContainerSubtitle3;
    public final ZTextView middleContainerTitle1;
    public final ZTextView middleContainerTitle2;
    public final ZTextView middleContainerTitle3;
    public final ZButton rightButton;
    public final ZIconFontTextView rightIcon;
    public final View separator2;
    public final ZTextView subtitle;
    public final ZTextView subtitle2;
    public final ZTag subtitleTag;
    public final ZTextView title;
    public final ZButton topRightAction;

    /**
     * The parameter order is fixed by this signature, not by the layout: the three subtitle views
     * come before the three title views. Every one of the six is a ZTextView, so a subclass that
     * passes them in another order still compiles but fills the wrong fields.
     */
    public ActionCardBaseBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, LinearLayout linearLayout2, ZButton zButton, LinearLayout linearLayout3, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3, ZTextView zTextView4, ZTextView zTextView5, ZTextView zTextView6, ZButton zButton2, ZIconFontTextView zIconFontTextView, View view, ZTextView zTextView7, ZTextView zTextView8, ZTag zTag, ZTextView zTextView9, ZButton zButton3) {
        super(_bindingComponent, _root, DEFAULT_INDEX);
        this.bottomButtonContainer = linearLayout;
        this.bottomContainer = linearLayout2;
        this.leftButton = zButton;
        this.middleContainer = linearLayout3;
        this.middleContainerSubtitle1 = zTextView;
        this.middleContainerSubtitle2 = zTextView2;
        this.middleContainerSubtitle3 = zTextView3;
        this.middleContainerTitle1 = zTextView4;
        this.middleContainerTitle2 = zTextView5;
        this.middleContainerTitle3 = zTextView6;
        this.rightButton = zButton2;
        this.rightIcon = zIconFontTextView;
        this.separator2 = view;
        this.subtitle = zTextView7;
        this.subtitle2 = zTextView8;
        this.subtitleTag = zTag;
        this.title = zTextView9;
        this.topRightAction = zButton3;
    }

  /** Inflates {@code layout_dmx_snippet_type_2}; its views are bound through the app's DataBinderMapperImpl. */
  public static ActionCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // view itself. The generic return is cast to this type, so a layout bound to another binding
    // class fails here with a ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.layout_dmx_snippet_type_2, root, attachToRoot);
  }
}
