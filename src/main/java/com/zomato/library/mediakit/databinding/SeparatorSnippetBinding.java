package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Three constructors for different layouts. root is typed View to fit each of them. data is only
 * set by the four-argument constructor.
 */
public abstract class SeparatorSnippetBinding extends ViewDataBinding {
    public final View root;
    public Object data;

    public SeparatorSnippetBinding(Object obj, View view2, NitroZSeparator nitroZSeparator) {
        super(obj, view2, 1);
        this.root = nitroZSeparator;
    }

    public SeparatorSnippetBinding(Object obj, View view2, View view3, View view4) {
        super(obj, view2, 0);
        this.root = view3;
        this.data = view4;
    }

    /**
     * Lets a subclass choose how many observed slots it declares.
     */
    public SeparatorSnippetBinding(Object obj, View view2, int i, View view3) {
        super(obj, view2, i);
        this.root = view3;
    }
}
