/*
 * Declares the views of a section header row and holds the SectionHeaderRvVM that a subclass
 * stores through setViewModel. The views arrive already resolved through the constructor.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    /**
     * Fixed at 0 by the static block and never reassigned, since it is final.
     */
    public static final int DEFAULT_VALUE;
    public final ZButton actionButton;
    public final ZImageView image;
    public final LinearLayout layout;
    public final NitroZSeparator separator;
    public final ZTextView subtitle;
    public final ZTextView title;
    public SectionHeaderRvVM viewModel;

    public abstract void setViewModel(SectionHeaderRvVM sectionHeaderRvVM);

    static {
        DEFAULT_VALUE = 0;
    }

    public SectionHeaderBinding(Object _bindingComponent, View _root, ZButton actionButton, ZImageView image, LinearLayout layout, ZTextView title, NitroZSeparator separator, ZTextView subtitle) {
        // Reserves one observable slot, which lets a subclass watch a bound object for field
        // changes.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.image = image;
        this.layout = layout;
        this.title = title;
        this.separator = separator;
        this.subtitle = subtitle;
    }
}
