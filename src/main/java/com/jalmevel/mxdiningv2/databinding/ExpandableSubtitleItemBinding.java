/*
 * Gives typed access to every view of an expandable list item: a title, tag and right image,
 * eleven subtitle text views, an expandable section with three text lines and a chevron, dividers,
 * left and right buttons, a progress button and a switch. A subclass finds the views and passes
 * them to the constructor, which stores each one in a final field and declares zero observed
 * fields to ViewDataBinding. No inflate helper is declared here; as the class is abstract, every
 * instance comes from a subclass constructor.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.ProgressButtonView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ExpandableSubtitleItemBinding extends ViewDataBinding {
    /**
     * Local field count handed to ViewDataBinding; zero means no observables are tracked.
     */
    public static final int DEFAULT_INDEX = 0;
    public final LinearLayout expandedLayout;
    public final ZTextView expandedTextOne;
    public final ZTextView expandedTextThree;
    public final ZTextView expandedTextTwo;
    public final ZIconFontTextView iconChevron;
    public final ZButton leftButton;
    public final View llSeparator3;
    public final View llSeparator4;
    public final ZButton rightButton;
    public final ZRoundedImageView rightImage;
    public final ProgressButtonView rightProgressViewButton;
    /**
     * Expected to be the layout root; the subclass clears this view's plain tag after this
     * constructor returns.
     */
    public final ConstraintLayout rootContainer;
    public final View separator;
    public final View separator2;
    public final View separator3;
    public final ZTextView subtitle;
    public final ZTextView subtitle10;
    public final ZTextView subtitle11;
    public final ZTextView subtitle2;
    public final ZTextView subtitle3;
    public final ZTextView subtitle4;
    public final ZTextView subtitle5;
    public final ZTextView subtitle6;
    public final ZTextView subtitle7;
    public final ZTextView subtitle8;
    public final ZTextView subtitle9;
    public final View subtitlesSeparator;
    public final MaterialSwitch switchView;
    public final ZTag tag;
    public final ZTextView title;
    public final LinearLayout verticalSubtitlesLL;

    /**
     * Parameters mostly follow field order, which sorts names as text: subtitle, subtitle10,
     * subtitle11, then subtitle2 through subtitle9. The expanded texts are the exception and
     * arrive as one, two, three. All the subtitles are ZTextView, so passing them in numeric order
     * would compile but put, for example, subtitle2's view into subtitle10.
     */
    public ExpandableSubtitleItemBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3, ZIconFontTextView zIconFontTextView, ZButton zButton, View view, View view2, ZButton zButton2, ZRoundedImageView zRoundedImageView, ProgressButtonView progressButtonView, ConstraintLayout constraintLayout, View view3, View view4, View view5, ZTextView zTextView4, ZTextView zTextView5, ZTextView zTextView6, ZTextView zTextView7, ZTextView zTextView8, ZTextView zTextView9, ZTextView zTextView10, ZTextView zTextView11, ZTextView zTextView12, ZTextView zTextView13, ZTextView zTextView14, View view6, MaterialSwitch materialSwitch, ZTag zTag, ZTextView zTextView15, LinearLayout linearLayout2) {
        super(_bindingComponent, _root, DEFAULT_INDEX);
        this.expandedLayout = linearLayout;
        this.expandedTextOne = zTextView;
        this.expandedTextTwo = zTextView2;
        this.expandedTextThree = zTextView3;
        this.iconChevron = zIconFontTextView;
        this.leftButton = zButton;
        this.llSeparator3 = view;
        this.llSeparator4 = view2;
        this.rightButton = zButton2;
        this.rightImage = zRoundedImageView;
        this.rightProgressViewButton = progressButtonView;
        this.rootContainer = constraintLayout;
        this.separator = view3;
        this.separator2 = view4;
        this.separator3 = view5;
        this.subtitle = zTextView4;
        this.subtitle10 = zTextView5;
        this.subtitle11 = zTextView6;
        this.subtitle2 = zTextView7;
        this.subtitle3 = zTextView8;
        this.subtitle4 = zTextView9;
        this.subtitle5 = zTextView10;
        this.subtitle6 = zTextView11;
        this.subtitle7 = zTextView12;
        this.subtitle8 = zTextView13;
        this.subtitle9 = zTextView14;
        this.subtitlesSeparator = view6;
        this.switchView = materialSwitch;
        this.tag = zTag;
        this.title = zTextView15;
        this.verticalSubtitlesLL = linearLayout2;
    }
}
